/*
 * Serializable request body for creating a community: only name and description are required,
 * every other field is optional, and @SerialName gives the snake_case JSON keys where they differ
 * from the Kotlin names.
 */
package live.vync.features.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Optional fields default to null, but isNsfw defaults to false, and the Json encodeDefaults
 * setting decides whether default values are written.
 */
@Serializable
data class CreateCommunityRequest(
    val name: String,
    val description: String,
    @SerialName("short_name") val shortName: String? = null,
    val purpose: String? = null,
    val website: String? = null,
    val email: String? = null,
    @SerialName("is_nsfw") val isNsfw: Boolean? = false,
    val image: String? = null,
    val cover: String? = null,
    @SerialName("x_handle") val xHandle: String? = null,
    @SerialName("facebook_url") val facebookUrl: String? = null,
    @SerialName("instagram_handle") val instagramHandle: String? = null,
    @SerialName("discord_invite_url") val discordInviteUrl: String? = null,
    @SerialName("arattai_channel_url") val arattaiChannelUrl: String? = null,
    @SerialName("location_url") val locationUrl: String? = null,
    @SerialName("bluesky_handle") val blueskyHandle: String? = null
)
