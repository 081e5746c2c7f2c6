/*
 * Maps each PrivacyField to its property on PrivacySettings, so callers can read or update one
 * field by enum instead of by property name. The fields fall into two disjoint groups. Three
 * audience fields are held as strings and handled by choice and withChoice; seventeen switches are
 * handled by flag and withFlag. A field outside a function's group lands in its else branch, so a
 * read yields null and an update returns the settings as passed. A new field must be added to both
 * the reader and the writer of its group.
 */
package live.vync.features.settings.models

import live.vync.features.settings.api.PrivacySettings

/** The audience chosen for [field], or null when the field is a switch or the server sent none. */
fun choice(settings: PrivacySettings, field: PrivacyField): String? = when (field) {
    // For example, choice(settings, SHOW_IN_SEARCH) is null even when that switch is set. So a
    // null here cannot tell an unset audience from a switch field.
    PrivacyField.ALLOW_MESSAGING -> settings.allowMessaging
    PrivacyField.ALLOW_GROUP_ADDS -> settings.allowGroupAdds
    PrivacyField.ALLOW_CALLING -> settings.allowCalling
    else -> null
}

/** The switch value of [field], or null when the field is an audience choice or the server sent none. */
fun flag(settings: PrivacySettings, field: PrivacyField): Boolean? = when (field) {
    PrivacyField.SHOW_IN_SEARCH -> settings.showInSearch
    PrivacyField.SHOW_IN_RECOMMENDATIONS -> settings.showInRecommendations
    PrivacyField.SHOW_FOLLOWERS -> settings.showFollowers
    PrivacyField.SHOW_FOLLOWING -> settings.showFollowing
    PrivacyField.SHOW_BIRTHDAY -> settings.showBirthday
    PrivacyField.SHOW_GENDER -> settings.showGender
    PrivacyField.SHOW_GIFTER_LEVEL -> settings.showGifterLevel
    PrivacyField.SHOW_HOST_LEVEL -> settings.showHostLevel
    PrivacyField.REQUIRE_FOLLOW_APPROVAL -> settings.requireFollowApproval
    PrivacyField.ALLOW_COOKIES -> settings.allowCookies
    PrivacyField.ALLOW_DATA_COLLECTION -> settings.allowDataCollection
    PrivacyField.SHARE_DEVICE_INFO -> settings.shareDeviceInfo
    PrivacyField.SHARE_LOCATION -> settings.shareLocation
    PrivacyField.THIRD_PARTY_SHARING -> settings.thirdPartySharing
    PrivacyField.MARKETING_EMAILS -> settings.marketingEmails
    PrivacyField.ALLOW_TAGGING -> settings.allowTagging
    PrivacyField.READ_RECEIPTS -> settings.readReceipts
    else -> null
}

/** [settings] with the audience of [field] set to [value]; a switch field leaves them unchanged. */
fun withChoice(settings: PrivacySettings, field: PrivacyField, value: String): PrivacySettings = when (field) {
    // Each branch calls copy with one named property, so only that property differs in the result.
    // The three cases mirror those in choice.
    PrivacyField.ALLOW_MESSAGING -> settings.copy(allowMessaging = value)
    PrivacyField.ALLOW_GROUP_ADDS -> settings.copy(allowGroupAdds = value)
    PrivacyField.ALLOW_CALLING -> settings.copy(allowCalling = value)
    else -> settings
}

/** [settings] with the switch [field] set to [value]; an audience field leaves them unchanged. */
fun withFlag(settings: PrivacySettings, field: PrivacyField, value: Boolean): PrivacySettings = when (field) {
    // withFlag(settings, ALLOW_MESSAGING, true) falls to the else branch and returns settings as
    // passed, with no error. A caller that picks the wrong writer therefore sees no change.
    PrivacyField.SHOW_IN_SEARCH -> settings.copy(showInSearch = value)
    PrivacyField.SHOW_IN_RECOMMENDATIONS -> settings.copy(showInRecommendations = value)
    PrivacyField.SHOW_FOLLOWERS -> settings.copy(showFollowers = value)
    PrivacyField.SHOW_FOLLOWING -> settings.copy(showFollowing = value)
    PrivacyField.SHOW_BIRTHDAY -> settings.copy(showBirthday = value)
    PrivacyField.SHOW_GENDER -> settings.copy(showGender = value)
    PrivacyField.SHOW_GIFTER_LEVEL -> settings.copy(showGifterLevel = value)
    PrivacyField.SHOW_HOST_LEVEL -> settings.copy(showHostLevel = value)
    PrivacyField.REQUIRE_FOLLOW_APPROVAL -> settings.copy(requireFollowApproval = value)
    PrivacyField.ALLOW_COOKIES -> settings.copy(allowCookies = value)
    PrivacyField.ALLOW_DATA_COLLECTION -> settings.copy(allowDataCollection = value)
    PrivacyField.SHARE_DEVICE_INFO -> settings.copy(shareDeviceInfo = value)
    PrivacyField.SHARE_LOCATION -> settings.copy(shareLocation = value)
    PrivacyField.THIRD_PARTY_SHARING -> settings.copy(thirdPartySharing = value)
    PrivacyField.MARKETING_EMAILS -> settings.copy(marketingEmails = value)
    PrivacyField.ALLOW_TAGGING -> settings.copy(allowTagging = value)
    PrivacyField.READ_RECEIPTS -> settings.copy(readReceipts = value)
    else -> settings
}
