/*
 * Draws one of six face drawables, or a plain white rounded square for any other value, inside a
 * box rotated by an animated angle.
 */
package live.vync.features.cylara.game.ludo.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import live.social.R

/**
 * A die at rest showing [face] (1 to 6); any other value is a blank die. A [rolling] die spins one
 * full turn, and turns back when it stops.
 */
@Composable
fun LudoDieView(face: Int, size: Dp, modifier: Modifier = Modifier, rolling: Boolean = false) {
    // While rolling stays true the angle holds at 360, so the die makes one turn for each change
    // from false to true rather than spinning continuously.
    val spin by animateFloatAsState(if (rolling) 360f else 0f, label = "ludo-die-spin")
    Box(modifier.size(size).rotate(spin)) {
        val faceDrawable = when (face) {
            1 -> R.drawable.ludo_die_1
            2 -> R.drawable.ludo_die_2
            3 -> R.drawable.ludo_die_3
            4 -> R.drawable.ludo_die_4
            5 -> R.drawable.ludo_die_5
            6 -> R.drawable.ludo_die_6
            else -> null
        }
        if (faceDrawable != null) {
            Image(painterResource(faceDrawable), null, Modifier.size(size))
        } else {
            // Here this.size is the canvas size in pixels, not the Dp parameter; the corners are a
            // fifth of its shorter side, e.g. 100 px gives 20 px.
            Canvas(Modifier.size(size)) { drawRoundRect(Color.White, cornerRadius = CornerRadius(this.size.minDimension / 5f)) }
        }
    }
}
