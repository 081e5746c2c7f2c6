/*
 * Holds the comment composer's draft as Compose state: the text, the comment being replied to and
 * the attached media. It also keeps a sent-comment memory, and Compose recomposes readers when any
 * of these change.
 */
package live.vync.features.home.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import live.social.features.home.models.Comment
import live.social.features.home.models.CommentMediaRequest
import live.social.features.home.models.SentCommentMemory

class CommentComposerState {
    var text by mutableStateOf("")
    var replyTo by mutableStateOf<Comment?>(null)
    var mediaRequest by mutableStateOf<CommentMediaRequest?>(null)
    var mediaItems by mutableStateOf<List<Any?>>(emptyList())
    val sentMemory = SentCommentMemory()

    fun startReply(comment: Comment) {
        replyTo = comment
        // Overwrites any existing draft with a mention. It takes the username from userDetails
        // first, then the comment's own username. If both are null, only the @ and a trailing
        // space remain.
        text = "@${comment.userDetails?.username ?: comment.username ?: ""} "
    }
}
