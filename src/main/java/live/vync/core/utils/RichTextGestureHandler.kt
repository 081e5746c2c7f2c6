package live.vync.core.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

/**
 * Parameters bind by position. ClickableRichText passes its double-click callback as onLongPress,
 * its click as onTap, and its long-click as onDismissClick.
 */
internal class RichTextGestureHandler(
    private val hasLongPress: Boolean,
    private val onLongPress: State<(() -> Unit)?>,
    private val onTap: State<(() -> Unit)?>,
    private val pressed: MutableState<TextLayoutResult?>,
    private val onLinkClick: State<((String) -> Unit)?>,
    private val text: AnnotatedString,
    private val onMentionClick: State<((String) -> Unit)?>,
    private val onHashtagClick: State<((String) -> Unit)?>,
    private val onDismissClick: State<(() -> Unit)?>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Double-tap detection is off when hasLongPress is false, so single taps are not delayed
        // waiting for a second tap.
        detectTapGestures(
            onDoubleTap = if (hasLongPress) OffsetClickForwarder(0, onLongPress) else null,
            onLongPress = OffsetClickForwarder(1, onDismissClick),
            onTap = { offset -> onTextTap(offset) }
        )
    }

    /** A tap on the text: URL, mention and hashtag annotations take precedence over the plain click. */
    private fun onTextTap(offset: Offset) {
        // Before the text has been laid out, no annotation lookup is possible, so the tap goes
        // straight to the plain click.
        val layout = pressed.value
        if (layout != null) {
            val position = layout.getOffsetForPosition(offset)
            // An annotation type is checked only when its callback is set. With no callback, the
            // tap falls through to the next type or to the plain click. When several annotations
            // overlap, the first one wins.
            onLinkClick.value?.let { click ->
                text.getStringAnnotations("URL", position, position).firstOrNull()?.let { click(it.item); return }
            }
            onMentionClick.value?.let { click ->
                text.getStringAnnotations("MENTION", position, position).firstOrNull()?.let { click(it.item.removePrefix("@")); return }
            }
            onHashtagClick.value?.let { click ->
                text.getStringAnnotations("HASHTAG", position, position).firstOrNull()?.let { click(it.item.removePrefix("#")); return }
            }
        }
        // Reached when there is no layout or no annotated span consumed the tap. A null click
        // callback makes the tap a no-op.
        onTap.value?.invoke()
    }
}
