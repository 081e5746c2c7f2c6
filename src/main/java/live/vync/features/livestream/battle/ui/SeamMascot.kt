package live.vync.features.livestream.battle.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** The mascot's size, and how far from either end of the score bar its seam position stays. */
internal val SeamMascotSize = 26.dp
internal val SeamMascotEdgeInset = 16.dp

/**
 * The mascot that sits on the seam of the score bar: a disc split into the two sides' accent
 * colours, the leading side's half drawn a little larger (a plain drawn placeholder for its art).
 */
@Composable
internal fun SeamMascot(
    hostScore: Int,
    opponentScore: Int,
    leftColor: Color,
    rightColor: Color,
    modifier: Modifier = Modifier,
) {
    Canvas(modifier.size(SeamMascotSize)) {
        val r = size.minDimension / 2f
        val leftR = if (hostScore > opponentScore) r else r * 0.88f
        val rightR = if (opponentScore > hostScore) r else r * 0.88f
        drawArc(leftColor, 90f, 180f, true, topLeft = Offset(center.x - leftR, center.y - leftR),
            size = androidx.compose.ui.geometry.Size(leftR * 2, leftR * 2))
        drawArc(rightColor, 270f, 180f, true, topLeft = Offset(center.x - rightR, center.y - rightR),
            size = androidx.compose.ui.geometry.Size(rightR * 2, rightR * 2))
        drawCircle(Color.White, radius = r * 0.88f, style = Stroke(width = 2.dp.toPx()))
    }
}
