/*
 * Packs three untyped captured values and an integer selector into one invokable object, so a
 * single class can act as several different click handlers. When invoked, the selected branch
 * casts the captures to the types it expects. Callers must therefore pass them in the order and
 * types that kind reads. Every branch returns Unit.
 */
package live.vync.features.video.components

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import live.social.features.home.models.Comment
import live.social.features.home.models.Feed
import live.social.features.home.models.FeedMedia
import live.vync.features.home.viewmodel.FeedViewViewModel

/** Click action whose captured values and behaviour are selected by [kind]. */
internal class VideoFeedAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (() -> Any?) {

    override operator fun invoke(): Any? {
        when (kind) {
            // Kind 0 reads a feed, a dismiss callback and a context, in that order.
            0 -> {
                val feed = first as Feed
                val onDismiss = second as () -> Unit
                val context = third as Context
                // Only the first media entry whose type is exactly "video" is used; no media or no
                // such entry gives null and skips the launch.
                val videoUrl = feed.media?.firstOrNull { it.type == "video" }?.url
                if (videoUrl != null) {
                    // The work runs in the process-wide lifecycle scope, so calling dismiss right
                    // after does not cancel it.
                    ProcessLifecycleOwner.get().lifecycleScope.launch(
                        block = VideoFeedMoreMenuSuspend(context, videoUrl, feed),
                    )
                }
                // Dismiss runs whether or not a video URL was found.
                onDismiss()
            }
            // Kind 1 copies the context-menu comment to the clipboard; a null comment or null
            // content copies nothing but still closes the menu.
            1 -> {
                val currentContextMenuComment = first as MutableState<Comment?>
                val clipboard = second as ClipboardManager
                val showContextMenu = third as MutableState<Boolean>
                currentContextMenuComment.value?.content?.let { content ->
                    clipboard.setText(AnnotatedString(content))
                }
                showContextMenu.value = false
                // Cleared only after the content above has been read from this state.
                currentContextMenuComment.value = null
            }
            else -> {
                // Every kind other than 0 and 1 lands here.
                val viewModel = first as FeedViewViewModel
                val videoId = second as String
                val editingCommentId = third as MutableState<String?>
                // With no comment being edited nothing happens; otherwise the id is reset after
                // confirming, so a repeated invoke is a no-op.
                editingCommentId.value?.let { commentId ->
                    viewModel.confirmCommentAction(
                        videoId,
                        commentId,
                    )
                    editingCommentId.value = null
                }
            }
        }
        return Unit
    }
}
