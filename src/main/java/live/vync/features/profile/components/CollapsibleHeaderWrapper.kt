/*
 * Slides a header upward by the offset and reports how far it has collapsed, as a fraction of its
 * own measured height. The height comes from layout, so the first composition sees zero and
 * reports 0 until the measured size causes a recomposition.
 */
@file:JvmName("CollapsibleHeaderWrapperKt")

package live.vync.features.profile.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned

@Composable
fun CollapsibleHeaderWrapper(
    offset: Float,
    onValueChange: ((Float) -> Unit)? = null,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    var height by remember { mutableStateOf(0) }
    val h = height.toFloat()
    // Offset 50 over height 200 gives 0.25, larger offsets clamp to 1, and a zero height yields 0
    // instead of dividing.
    val value = if (h <= 0) 0f else (offset / h).coerceIn(0f, 1f)
    val translation = -offset.coerceIn(0f, h)
    // Last reported value, so the callback only fires when the value changes
    val lastReported = remember { floatArrayOf(-1f) }
    SideEffect {
        // The starting -1 lets the first value, even 0, reach the callback.
        if (lastReported[0] != value) {
            lastReported[0] = value
            onValueChange?.invoke(value)
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .onGloballyPositioned { height = it.size.height }
            .graphicsLayer { translationY = translation },
        contentAlignment = Alignment.TopStart
    ) { content() }
}
