/*
 * Renders an AnnotatedString with Text and turns taps on it into URL, mention, hashtag or
 * plain-click callbacks. Each layout that Text reports is stored in shared state, and the gesture
 * handler reads that state to map a tap position to a character offset, so no annotation can be
 * hit before the first layout. Callbacks reach the handler through State holders, so new lambdas
 * take effect without rebuilding it.
 */
package live.vync.core.utils

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun ClickableRichText(
    text: AnnotatedString,
    style: TextStyle,
    onUrlClick: ((String) -> Unit)? = null,
    onMentionClick: ((String) -> Unit)? = null,
    onHashtagClick: ((String) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    modifier: Modifier = Modifier
) {
    val pressed = remember { mutableStateOf<TextLayoutResult?>(null) }
    // rememberUpdatedState keeps one State per callback across recompositions and only updates its
    // value, so the handler always calls the newest lambda.
    val currentUrlClick = rememberUpdatedState(onUrlClick)
    val currentMentionClick = rememberUpdatedState(onMentionClick)
    val currentHashtagClick = rememberUpdatedState(onHashtagClick)
    val currentClick = rememberUpdatedState(onClick)
    val currentLongClick = rememberUpdatedState(onLongClick)
    val currentDoubleClick = rememberUpdatedState(onDoubleClick)
    val allowDoubleTap = onDoubleClick != null
    val pressedState = remember(
        allowDoubleTap,
        currentDoubleClick,
        currentClick,
        currentUrlClick,
        text,
        currentMentionClick,
        currentHashtagClick,
        currentLongClick
    ) {
        // Arguments are positional: the double-tap flag and the double-click state fill the
        // handler's first two slots, which drive its double-tap detection, and the long-click
        // state fills its last slot, which it uses for long presses.
        RichTextGestureHandler(
            allowDoubleTap,
            currentDoubleClick,
            currentClick,
            pressed,
            currentUrlClick,
            text,
            currentMentionClick,
            currentHashtagClick,
            currentLongClick
        )
    }

    // Keeps the latest layout so taps can be mapped to character offsets
    val handleTextLayout: (TextLayoutResult) -> Unit = remember(onTextLayout) {
        { layoutResult: TextLayoutResult ->
            pressed.value = layoutResult
            onTextLayout?.invoke(layoutResult)
        }
    }

    // Gesture detection restarts when the text, the double-tap flag or the handler instance
    // changes.
    Text(
        text = text,
        style = style,
        maxLines = maxLines,
        overflow = overflow,
        modifier = modifier.pointerInput(text, allowDoubleTap, pressedState),
        onTextLayout = handleTextLayout
    )
}
