/*
 * Carries the JSON body for changing a community, where each field is optional so a request may
 * hold any subset of keys.
 */
package live.vync.features.communities.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so an omitted key and an explicit JSON null decode alike; the
 * nullable Booleans let a sent false differ from an absent flag, and keys such as x_handle reach
 * camelCase properties through SerialName.
 */
@Serializable
data class UpdateCommunityRequest(
    val name: String? = null,
    val description: String? = null,
    val overview: String? = null,
    val purpose: String? = null,
    val website: String? = null,
    val email: String? = null,
    @SerialName("x_handle") val xHandle: String? = null,
    @SerialName("facebook_url") val facebookUrl: String? = null,
    @SerialName("instagram_handle") val instagramHandle: String? = null,
    @SerialName("discord_invite_url") val discordInviteUrl: String? = null,
    @SerialName("arattai_channel_url") val arattaiChannelUrl: String? = null,
    @SerialName("location_url") val locationUrl: String? = null,
    @SerialName("bluesky_handle") val blueskyHandle: String? = null,
    val visibility: String? = null,
    @SerialName("allow_new_members") val allowNewMembers: Boolean? = null,
    @SerialName("require_approval") val requireApproval: Boolean? = null,
    @SerialName("post_approval") val postApproval: Boolean? = null,
    @SerialName("allow_anonymous_posts") val allowAnonymousPosts: Boolean? = null
)
