package live.vync.features.video.components

import androidx.compose.animation.core.Animatable

/**
 * Animation progress and parameters for a single floating heart.
 */
internal data class FloatingHeartAnim(
    val progress: Animatable<Float, *>,
    val angle: Float,
    val drift: Float,
    val rotationDir: Float,
)
