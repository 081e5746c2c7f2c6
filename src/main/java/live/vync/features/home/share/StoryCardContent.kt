/*
 * Immutable input to StoryCardRenderer: the requested layout, author details, post text, media and
 * poster data, video length and engagement counts.
 */
package live.vync.features.home.share

data class StoryCardContent(
    val layout: ShareType,
    val authorName: String?,
    val handle: String?,
    val avatarUrl: String?,
    val verified: Boolean,
    val text: String,
    val mediaUrl: String?,
    val posterUrl: String?,
    val posterAspect: Float?,
    val videoDurationSeconds: Long?,
    val likes: Int,
    val comments: Int,
    val reposts: Int,
)
