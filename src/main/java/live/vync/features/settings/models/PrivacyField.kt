/*
 * Lists each privacy setting with the string key that PrivacyPatch uses as the PATCH body's
 * property name and that PrivacySaveError looks up among backend field errors, so each key must
 * equal the server's name.
 */
package live.vync.features.settings.models

/** The privacy fields and their settings keys; [isChoice] marks the audience selectors rather
 * than on/off switches. */
enum class PrivacyField(val key: String, val isChoice: Boolean = false) {
    SHOW_IN_SEARCH("show_in_search"),
    SHOW_IN_RECOMMENDATIONS("show_in_recommendations"),
    SHOW_FOLLOWERS("show_followers"),
    SHOW_FOLLOWING("show_following"),
    SHOW_BIRTHDAY("show_birthday"),
    SHOW_GENDER("show_gender"),
    SHOW_GIFTER_LEVEL("show_gifter_level"),
    SHOW_HOST_LEVEL("show_host_level"),
    REQUIRE_FOLLOW_APPROVAL("require_follow_approval"),
    ALLOW_COOKIES("allow_cookies"),
    ALLOW_DATA_COLLECTION("allow_data_collection"),
    SHARE_DEVICE_INFO("share_device_info"),
    SHARE_LOCATION("share_location"),
    THIRD_PARTY_SHARING("third_party_sharing"),
    MARKETING_EMAILS("marketing_emails"),
    ALLOW_TAGGING("allow_tagging"),
    READ_RECEIPTS("read_receipts"),
    /**
     * Only these last three are choices; PrivacyAudience offers the four-value messaging list here
     * and the three-value list for the other two.
     */
    ALLOW_MESSAGING("allow_messaging", isChoice = true),
    ALLOW_GROUP_ADDS("allow_group_adds", isChoice = true),
    ALLOW_CALLING("allow_calling", isChoice = true),
}
