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
internal class RichTextTapHandler2(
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
            onLongPress = OffsetClickForwarder(1, onTap),
            onTap = RichTextTapHandler(
                pressed,
                onLinkClick,
                text,
                onMentionClick,
                onHashtagClick,
                onDismissClick
            ) as (Offset) -> Unit
        )
    }
}
