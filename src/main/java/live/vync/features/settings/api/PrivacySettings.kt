/*
 * Holds a user's privacy and communication preferences as one serializable value, with each
 * property mapped to a snake_case key for kotlinx.serialization.
 */
package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the input decodes to null
 * instead of failing, and a caller can build an instance with only some fields set.
 * allowMessaging, allowGroupAdds and allowCalling are strings and so can hold more than on or off,
 * while the other properties are booleans.
 */
@Serializable
data class PrivacySettings(
    @SerialName("show_in_search")
    val showInSearch: Boolean? = null,

    @SerialName("show_in_recommendations")
    val showInRecommendations: Boolean? = null,

    @SerialName("show_followers")
    val showFollowers: Boolean? = null,

    @SerialName("show_following")
    val showFollowing: Boolean? = null,

    @SerialName("show_birthday")
    val showBirthday: Boolean? = null,

    @SerialName("show_gender")
    val showGender: Boolean? = null,

    @SerialName("show_gifter_level")
    val showGifterLevel: Boolean? = null,

    @SerialName("show_host_level")
    val showHostLevel: Boolean? = null,

    @SerialName("require_follow_approval")
    val requireFollowApproval: Boolean? = null,

    @SerialName("allow_cookies")
    val allowCookies: Boolean? = null,

    @SerialName("allow_data_collection")
    val allowDataCollection: Boolean? = null,

    @SerialName("share_device_info")
    val shareDeviceInfo: Boolean? = null,

    @SerialName("share_location")
    val shareLocation: Boolean? = null,

    @SerialName("third_party_sharing")
    val thirdPartySharing: Boolean? = null,

    @SerialName("marketing_emails")
    val marketingEmails: Boolean? = null,

    // Communication settings
    @SerialName("allow_messaging")
    val allowMessaging: String? = null,

    @SerialName("allow_tagging")
    val allowTagging: Boolean? = null,

    @SerialName("allow_group_adds")
    val allowGroupAdds: String? = null,

    @SerialName("allow_calling")
    val allowCalling: String? = null,

    @SerialName("read_receipts")
    val readReceipts: Boolean? = null
)
