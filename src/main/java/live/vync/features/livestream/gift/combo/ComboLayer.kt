package live.vync.features.livestream.gift.combo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import coil.compose.rememberAsyncImagePainter
import kotlin.math.cos
import kotlin.math.sin

/** The gold of the combo-count sticker, under its dark brown count. */
val highlightColor = Color(0xFFFFC83D)

/** The angles (degrees off straight up) that the emitter's particles take in turn. */
@JvmField
val jitterOffsets = floatArrayOf(-18f, 12f, -6f, 20f, -12f, 6f, 16f, -20f)

/** A combo gift's art: a drawable id, or the gift's thumbnail URL (see [artSource]). */
@Composable
private fun artPainter(art: Any): Painter =
    if (art is Int) painterResource(art) else rememberAsyncImagePainter(art)

/** The gift art inside the combo button, [size] square; it stands still, with or without [reduceMotion]. */
@Composable
fun ComboGiftArt(art: Any, size: Dp, reduceMotion: Boolean, modifier: Modifier = Modifier) {
    Image(artPainter(art), contentDescription = null, modifier = modifier.size(size))
}

/**
 * The particles of [emitter], drawn as [art] of [particleSize], each flying [rise] up from the bottom of the layer
 * at its angle and fading out; a particle leaves the emitter once its flight ends.
 */
@Composable
fun FlyUpLayer(emitter: ComboParticleEmitter, art: Any, particleSize: Dp, rise: Dp, modifier: Modifier = Modifier) {
    val painter = artPainter(art)
    val risePx = with(LocalDensity.current) { rise.toPx() }
    @Suppress("UNCHECKED_CAST")
    val particles = emitter.particles as MutableList<Any?>
    Box(modifier, contentAlignment = Alignment.BottomCenter) {
        for (particle in particles.toList().filterIsInstance<ComboParticle>()) {
            key(particle.seed) {
                val flight = remember { Animatable(0f) }
                val onFinished = rememberUpdatedState({ particles.remove(particle); Unit })
                LaunchedEffect(Unit) { flyingCoinAnimation(particle, flight, onFinished) }
                Image(
                    painter,
                    contentDescription = null,
                    modifier = Modifier.size(particleSize).graphicsLayer {
                        val angle = Math.toRadians(particle.angle.toDouble())
                        translationX = (sin(angle) * risePx * flight.value).toFloat()
                        translationY = -(cos(angle) * risePx * flight.value).toFloat()
                        alpha = 1f - flight.value
                    },
                )
            }
        }
    }
}
