package live.vync.features.settings.models

import live.vync.features.auth.models.User

/**
 * The state of the Account-settings Email row, derived from the user's account.
 *
 * [Verified] is any account that has a non-blank email at all.
 */
sealed interface AccountEmailState {
    /** No user available yet. */
    data object Unknown : AccountEmailState

    /** An email is on file → [masked] (via [maskedEmail]; never a full address). */
    data class Verified(val masked: String) : AccountEmailState

    /** Signed in but no email on file. */
    data object AddEmail : AccountEmailState

    companion object {
        fun derive(user: User?): AccountEmailState = when {
            user == null -> Unknown
            // A blank email counts as no email, so it offers AddEmail rather than masking
            // whitespace.
            user.email.isNullOrBlank() -> AddEmail
            else -> Verified(maskedEmail(user.email))
        }

        /**
         * Masks `local@domain` → `lo•••@domain` — keeps the domain and the first two local-part
         * characters so the account is distinguishable. Short local parts (≤2 chars) are shown
         * whole; a value without a local part before `@` is returned unchanged.
         */
        fun maskedEmail(email: String): String {
            val at = email.indexOf('@')
            // With no '@', or '@' as the first character, there is no local part to mask, so the
            // value is returned as given.
            if (at <= 0) return email
            val local = email.take(at)
            val domain = email.substring(at)
            if (local.length <= 2) return "$local$domain"
            val shown = local.take(2)
            return "$shown${DOT.repeat(local.length - 2)}$domain"
        }

        private const val DOT = "•"
    }
}
