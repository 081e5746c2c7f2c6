package live.vync.features.settings.models

import live.social.R

/**
 * Vocabulary for the audience-selector privacy fields: which values each selector offers and the
 * human label for each string value.
 */
object PrivacyAudience {
    /** Audience values. */
    const val EVERYONE = "everyone"
    const val FOLLOWING = "following"
    const val NONE = "none"
    const val VERIFIED = "verified"
    const val FOLLOWERS = "followers"

    /**
     * Groups and calls offer "following". Messaging instead offers "verified" and "followers".
     */
    val GROUPS_AND_CALLS = listOf(EVERYONE, FOLLOWING, NONE)
    val MESSAGING = listOf(EVERYONE, VERIFIED, FOLLOWERS, NONE)

    /** The selector options for [field] (only meaningful for the audience fields). */
    fun optionsFor(field: PrivacyField): List<String> =
        if (field == PrivacyField.ALLOW_MESSAGING) MESSAGING else GROUPS_AND_CALLS

    /** The label resource for a known value, or null for an unrecognised one. */
    fun labelRes(value: String?): Int? = when (value) {
        // Labels are shared across all selectors. Only "following" uses its own audience string,
        // and the rest reuse the messaging strings.
        EVERYONE -> R.string.account_privacy_messaging_everyone
        VERIFIED -> R.string.account_privacy_messaging_verified
        FOLLOWERS -> R.string.account_privacy_messaging_followers
        FOLLOWING -> R.string.account_privacy_audience_following
        NONE -> R.string.account_privacy_messaging_none
        else -> null
    }

    /** The label resource for the current value, falling back to the generic "other" label. */
    fun displayLabelRes(value: String?): Int = labelRes(value) ?: R.string.report_category_other
}
