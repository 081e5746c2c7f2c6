package live.vync.features.home.api

import kotlinx.serialization.Serializable

/**
 * Reply of an unrepost: the feed's repost count and whether the viewer still reposts it; either
 * may be missing.
 */
@Serializable
data class UnrepostResponse(
    val detail: String? = null,
    val reposts: Int? = null,
    val has_reposted: Boolean? = null
)
