package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A comment of the viewer's, with the post it was left on and, for a reply, its parent. */
@Serializable
data class MyComment(
    val id: String,
    val content: String = "",
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("has_media") val hasMedia: Boolean = false,
    val post: MyCommentContext,
    val parent: MyCommentContext? = null,
)
