package live.vync.features.cylara.game.ludo.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import live.vync.features.cylara.game.ludo.motion.DieGeometry
import live.vync.features.cylara.game.ludo.motion.Quat
import live.vync.features.cylara.game.ludo.motion.Vec3

@Composable
fun LudoDie3DView(
    faceValue: Int,
    size: Dp,
    seed: Int,
    modifier: Modifier = Modifier,
    durationMillis: Int = 700
) {
    // Throw progress from 0 to 1; stays at 1 while the die rests.
    val shownFace = remember { mutableFloatStateOf(1f) }
    // The seed whose throw has already been played.
    val thrownSeed = remember { mutableIntStateOf(seed) }

    // Only a valid face with a seed that has not been thrown yet plays a throw.
    val isThrowing = faceValue in 1..6 && seed > 0 && seed != thrownSeed.intValue

    // Golden-ratio scatter of the seed into 0..1.
    val phase = (seed * 0.6180339887) % 1.0

    // Keyed on seed only: a new seed cancels a running throw and replays, while a new face with
    // the same seed does not. isThrowing is the value captured at that composition.
    LaunchedEffect(seed) {
        if (!isThrowing) return@LaunchedEffect
        try {
            // Linear easing makes progress proportional to elapsed time, e.g. halfway through 700
            // ms gives 0.5.
            animate(0f, 1f, animationSpec = tween(durationMillis, easing = LinearEasing)) { t, _ ->
                shownFace.floatValue = t
            }
        } finally {
            // Settle on the face and mark the seed thrown, also when the throw is cancelled.
            shownFace.floatValue = 1f
            // Once thrownSeed equals seed, isThrowing turns false and the next composition shows
            // the resting die.
            thrownSeed.intValue = seed
        }
    }

    // thrownSeed starts at the first seed, so the die rests on its first composition and only a
    // later seed change throws.
    if (!isThrowing) {
        LudoDieView(faceValue, size, modifier.testTag("ludo-die-at-rest"))
        return
    }

    Canvas(
        modifier = modifier
            .size(size)
            .testTag("ludo-die-throwing"),
        onDraw = {
            DieTrailDrawLambda(faceValue, phase, shownFace).invoke(this)
        })
}

// Projects a rotated point: the canvas offset around (cx, cy) scaled by size, paired with the projection's third component.
fun dieOffsetAndAngle(
    rot: Quat,
    cx: Float,
    size: Float,
    cy: Float,
    c: Vec3
): Pair<Offset, Float> {
    val (x, y, z) = DieGeometry.project(rot.rotate(c))
    // Canvas y grows downwards, hence cy minus y; e.g. x 0.5, y 0.5, size 100, centre (200, 200)
    // gives (250, 150).
    return Offset(x * size + cx, cy - y * size) to z
}
