/*
 * Draws placeholder comment rows with a moving shimmer. One infinite transition drives a float
 * that builds a single diagonal gradient brush. Every bar and circle paints with that same brush,
 * so they shimmer in step. CommentSkeletonList stacks several rows and indents some of them.
 */
package live.vync.features.home.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import live.vync.core.media.components.addSpacerHeight
import modifiers.roundedCorners

@Composable
fun CommentSkeleton(
    indent: Int = 0,
    modifier: Modifier = Modifier
) {
    // The middle stop is more transparent than the two ends, so a fainter band travels across the
    // shapes.
    val shimmerColors = listOf(
        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f),
        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.2f),
        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
    )
    val transition = rememberInfiniteTransition(label = "shimmer")
    // Runs linearly from 0 to 1000 in 1000 ms, then jumps back to 0, which is one unit per
    // millisecond.
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ), label = "shimmer"
    )
    // The gradient spans a 1000-unit diagonal ending at (v, v). At v = 0 it runs from (-1000,
    // -1000) to (0, 0), and at v = 500 from (-500, -500) to (500, 500). The value is read during
    // composition, so this function recomposes on each animation frame.
    val brush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(translateAnim.value - 1000f, translateAnim.value - 1000f),
        end = Offset(translateAnim.value, translateAnim.value)
    )

    // Indent by nesting level
    val indentPadding = (CommentSpacing.indentStep * indent).dp

    // The indent padding comes before the fixed 16 dp, so an indented row's start inset is the
    // indent plus 16 dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = indentPadding)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // Header
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // CircleShape on a box that is wider than it is tall gives a pill shape.
            Box(
                modifier = Modifier
                    .width(200.dp)
                    .height(CommentSpacing.avatarHeight)
                    .clip(CircleShape)
                    .background(brush)
            )
            // Arrangement.SpaceBetween pushes this round placeholder to the far end of the header.
            Box(
                modifier = Modifier
                    .size(CommentSpacing.avatarSize)
                    .clip(CircleShape)
                    .background(brush)
            )
        }

        // Body + Footer
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = CommentSpacing.startPadding, top = 10.dp)
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().height(14.dp).roundedCorners(4f).background(brush)
            )
            addSpacerHeight(6, Modifier)
            // The second bar is shorter, so the two bars read as a paragraph with a ragged end.
            Box(
                modifier = Modifier.fillMaxWidth(0.85f).height(14.dp).roundedCorners(4f).background(brush)
            )
            Spacer(Modifier.height(14.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(CommentSpacing.itemSpacing)
            ) {
                // Three short bars sit side by side as the footer row.
                repeat(3) {
                    Box(
                        modifier = Modifier.width(40.dp).height(12.dp).roundedCorners(4f).background(brush)
                    )
                }
            }
            Spacer(Modifier.height(10.dp))
        }
    }
}

@Composable
fun CommentSkeletonList(
    count: Int = 3,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // Indices 1, 4, 7 and so on get one indent step, so the default count of 3 gives indents
        // 0, 1, 0. A count of 0 or less draws nothing.
        for (i in 0 until count)  CommentSkeleton(indent = if (i % 3 == 1) 1 else 0)
    }
}
