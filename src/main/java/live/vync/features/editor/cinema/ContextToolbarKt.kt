/*
 * Shows a bottom panel that slides up and fades in when visible is true, and slides down and fades
 * out when it is false; with reduced motion on it snaps instead. The panel is a full-width column
 * capped at maxHeight. A drag handle row on top reports swipes through onSwipeDown, and the
 * caller's content follows below it.
 */
@file:JvmName("ContextToolbarKt")

package live.vync.features.editor.cinema

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import modifiers.panelSurface
import modifiers.roundedBackground

@Composable
fun ContextToolbar(
    visible: Boolean,
    maxHeight: Dp,
    onSwipeDown: () -> Unit,
    content: @Composable () -> Unit,
) {
    val reduceMotion = rememberReduceMotion()
    // When rememberReduceMotion returns true, both the enter and exit slides jump straight to
    // their end position; otherwise they use a low-bouncy spring with stiffness 273.
    val enterSpec =
            if (reduceMotion) {
                snap<IntOffset>()
            } else {
                spring<IntOffset>(Spring.DampingRatioLowBouncy, 273f)
            }
    val exitSpec =
            if (reduceMotion) {
                snap<IntOffset>()
            } else {
                spring<IntOffset>(Spring.DampingRatioLowBouncy, 273f)
            }

    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(enterSpec, remember { { it } }) + fadeIn(),
        exit = slideOutVertically(exitSpec, remember { { it } }) + fadeOut()
    ) {
        // Both paddings come before panelSurface, so the rounded surface is drawn inset from the
        // side and bottom edges rather than under the padding.
        Column(
                modifier =
                        Modifier.fillMaxWidth()
                                .padding(horizontal = CinemaDimens.edgePadding)
                                .padding(bottom = CinemaDimens.edgePadding)
                                .heightIn(max = maxHeight)
                                .panelSurface(RoundedCornerShape(CinemaDimens.cornerRadius)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            // Drag handle area above the content
            Box(
                    modifier =
                            Modifier.fillMaxWidth()
                                    .padding(
                                            top = 10.dp,
                                            bottom = CinemaDimens.handleBottomPadding
                                    )
                                    .pointerInput(Unit, remember(onSwipeDown) { VerticalDragHandler(onSwipeDown) }),
                    contentAlignment = Alignment.Center
            ) {
                // The visible handle is a small bar, handleWidth by handleHeight, in the muted
                // white.
                Box(
                    modifier =
                        roundedBackground(
                            2,
                            Modifier.size(
                                CinemaDimens.handleWidth,
                                CinemaDimens.handleHeight
                            ),
                            EditorColors.whiteMuted
                        )
                )
            }

            // Content is laid out under the handle and shares the maxHeight cap with it.
            content()
        }
    }
}
