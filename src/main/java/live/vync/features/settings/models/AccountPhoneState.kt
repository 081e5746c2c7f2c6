package live.vync.features.settings.models

import live.vync.features.auth.models.User

/**
 * The state of the Account-settings Phone Number row, derived from the user's account.
 */
sealed interface AccountPhoneState {
    /** No user available yet. */
    data object Unknown : AccountPhoneState

    /** A phone is on file and verified → show [masked]. */
    data class Verified(val masked: String) : AccountPhoneState

    /** Signed in but no verified phone on file. */
    data object AddPhone : AccountPhoneState

    companion object {
        fun derive(user: User?): AccountPhoneState = when {
            user == null -> Unknown
            // A number that is not verified is treated as absent, so it is never shown, even
            // masked.
            user.phone_number.isNullOrEmpty() || user.is_phone_verified != true -> AddPhone
            else -> Verified(maskedPhone(user.phone_number))
        }

        /**
         * Masks an E.164 number for safe display: keeps the leading `+`, the first two digits and
         * the last 4 digits, masking the middle. Short inputs (≤6 digits) show only the last two
         * digits, so a brief number is never fully revealed.
         */
        fun maskedPhone(e164: String): String {
            val plus = if (e164.startsWith("+")) "+" else ""
            // Spaces, dashes and brackets are dropped, so only digits are counted and shown.
            val digits = e164.filter { it.isDigit() }
            // For example, "12345" becomes "•••45". With fewer than two digits, coerceAtLeast
            // stops the repeat count going negative.
            if (digits.length <= 6) {
                val tail = digits.takeLast(2)
                return plus + DOT.repeat((digits.length - 2).coerceAtLeast(0)) + tail
            }
            val head = digits.take(2)
            val tail = digits.takeLast(4)
            // For example, "+4915112345678" has 13 digits, so it becomes "+49•••••••5678".
            val masked = digits.length - head.length - tail.length
            return plus + head + DOT.repeat(masked) + tail
        }

        private const val DOT = "•"
    }
}
