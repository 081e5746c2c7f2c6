package live.social.features.rewards.models

/**
 * Reasons the redeem-referral path can refuse a claim.
 *
 *   - [ALREADY_ATTRIBUTED] — the caller is already attributed to a referrer.
 *   - [SELF_REFERRAL] — the caller submitted their own code.
 *   - [UNKNOWN_CODE] — the code is not recognised.
 *   - [CLAIM_FAILED] — the claim failed.
 *   - [ACCOUNT_NOT_NEW] — the caller's account is not new.
 *   - [UNRECOGNISED] — fallback for any other or missing reason value.
 */
enum class ClaimRefusal {
    ALREADY_ATTRIBUTED,
    SELF_REFERRAL,
    UNKNOWN_CODE,
    CLAIM_FAILED,
    ACCOUNT_NOT_NEW,
    UNRECOGNISED;

    companion object {
        /**
         * Maps the backend's raw `reason` string to the typed enum. Null and unknown values
         * resolve to [UNRECOGNISED].
         */
        fun fromCode(code: String?): ClaimRefusal = when (code) {
            "already_attributed" -> ALREADY_ATTRIBUTED
            "self_referral" -> SELF_REFERRAL
            "unknown_code" -> UNKNOWN_CODE
            "claim_failed" -> CLAIM_FAILED
            "account_not_new" -> ACCOUNT_NOT_NEW
            else -> UNRECOGNISED
        }
    }
}
