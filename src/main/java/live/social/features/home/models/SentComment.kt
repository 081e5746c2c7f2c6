/*
 * Plain holder of a sent comment's text, reply target, GIF and attached media files.
 */
package live.social.features.home.models

import live.vync.core.media.MediaFile

class SentComment(
    val text: String?,
    val parentId: String?,
    val replyTo: Comment?,
    val gif: CommentMediaRequest?,
    val media: List<MediaFile>?
)
