/*
 * Holds one community's profile as decoded from JSON with kotlinx.serialization, with the
 * snake_case wire keys mapped to camelCase properties through @SerialName. Only id and name are
 * required; every other property defaults to null, so a payload lacking a key still decodes, and a
 * null count or flag means the value was absent, not zero or false.
 */
package live.vync.features.profile.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class Community(
    val id: String,
    val name: String,
    val slug: String? = null,
    @SerialName("short_name")  val shortName: String? = null,
    val description: String? = null,
    val image: String? = null,
    val cover: String? = null,
    @SerialName("followers_count") val followersCount: Int? = null,
    @SerialName("member_count") val memberCount: Int? = null,
    @SerialName("feeds_count") val feedsCount: Int? = null,
    @SerialName("is_followed")   val isFollowed: Boolean? = null,
    @SerialName("is_owner")      val isOwner: Boolean? = null,
    @SerialName("sample_members") val sampleMembers: List<CommunityMember>? = null,
    val creator: CommunityCreator? = null,
    val overview: String? = null,
    val purpose: String? = null,
    val email: String? = null,
    val website: String? = null,
    @SerialName("x_handle")             val xHandle: String? = null,
    @SerialName("facebook_url")         val facebookUrl: String? = null,
    @SerialName("instagram_handle")     val instagramHandle: String? = null,
    @SerialName("discord_invite_url")   val discordInviteUrl: String? = null,
    @SerialName("arattai_channel_url")  val arattaiChannelUrl: String? = null,
    @SerialName("location_url")         val locationUrl: String? = null,
    @SerialName("bluesky_handle")       val blueskyHandle: String? = null,
    @SerialName("created_at")           val createdAt: String? = null,
    val nsfw: Boolean? = null,
    val category: String? = null,
    @SerialName("my_role")      val myRole: String? = null,
    @SerialName("owner_count")  val ownerCount: Int? = null,
    @SerialName("pending_count")         val pendingCount: Int? = null,
    val visibility: String? = null,
    @SerialName("allow_new_members")     val allowNewMembers: Boolean? = null,
    @SerialName("require_approval")      val requireApproval: Boolean? = null,
    @SerialName("post_approval")         val postApproval: Boolean? = null,
    @SerialName("allow_anonymous_posts") val allowAnonymousPosts: Boolean? = null,
    // True if the current user has requested to join
    @SerialName("join_requested") val joinRequested: Boolean? = null,
)
