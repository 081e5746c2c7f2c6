package live.vync.features.livestream.battle.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import live.social.R
import live.vync.features.editor.cinema.rememberReduceMotion
import live.vync.features.home.components.atoms.AnimatedLayerUpdater

/**
 * Badge circulaire "VS" (Image teintée) positionné au centre du versus.
 * Pulse à chaque changement de score ; le rapport de score anime un décalage.
 * `Reduce Motion` : ni pulse ni glissement, les valeurs sont posées directement.
 */
@Composable
fun BattleVersusMark(
    scoreProvider: () -> BattleScoreUi,
    modifier: Modifier = Modifier,
) {
    val reduceMotion = rememberReduceMotion()
    val scope = rememberCoroutineScope()
    val scale = remember { Animatable(1f) }
    val offsetMax = remember { Animatable(0f) }
    val offsetOpp = remember { Animatable(0f) }
    val maxPx = with(LocalDensity.current) { OFFSET_DISTANCE.toPx() }

    // Rapport (host - opp) / total, borné à [-1, 1] ; 0 tant que le total est nul.
    val score = scoreProvider()
    val total = score.hostScore + score.opponentScore
    // Example: host 30, opponent 10 gives 20 / 40 = 0.5. The clamp matters when a score is
    // negative: host 5, opponent -3 gives 8 / 2 = 4, clamped to 1.
    val ratio = if (total <= 0) 0f
    else ((score.hostScore - score.opponentScore).toFloat() / total).coerceIn(-1f, 1f)

    // Pulse à chaque nouveau score (conflate : pas de file de valeurs en retard).
    LaunchedEffect(reduceMotion) {
        if (reduceMotion) return@LaunchedEffect
        // snapshotFlow emits its current value on collection, so one pulse also plays on entry and
        // whenever Reduce Motion is switched off.
        snapshotFlow { scoreProvider() }
            .conflate()
            .collect {
                // Launched in the composition scope so collection is never held up by a running
                // pulse. Each new score snaps back to 1f, which interrupts any pulse still in
                // progress.
                scope.launch {
                    scale.snapTo(1f)
                    scale.animateTo(1.22f, tween(durationMillis = 110, easing = FastOutSlowInEasing))
                    scale.animateTo(1f, tween(durationMillis = 260, easing = FastOutSlowInEasing))
                }
            }
    }

    // Suit le rapport : décalage en px et rapport brut, animés ou posés selon Reduce Motion.
    LaunchedEffect(ratio, reduceMotion) {
        if (!reduceMotion) {
            // Example: ratio 0.5 with OFFSET_DISTANCE at 14dp and density 2 gives 28px, so the
            // target is -14px.
            scope.launch { offsetMax.animateTo(-ratio * maxPx, tween(durationMillis = 420, easing = FastOutSlowInEasing)) }
            scope.launch { offsetOpp.animateTo(ratio, tween(durationMillis = 420, easing = FastOutSlowInEasing)) }
        } else {
            // Under Reduce Motion the pixel offset and the raw ratio are both set directly,
            // without animation.
            offsetMax.snapTo(-ratio * maxPx)
            offsetOpp.snapTo(ratio)
        }
    }

    // Transformations du badge appliquées dans le calque graphique.
    val updatePulse = remember(offsetMax, scale, offsetOpp) {
        AnimatedLayerUpdater(offsetMax, scale, offsetOpp, 1)
    }
    Box(modifier, contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .graphicsLayer { updatePulse.invoke(this) }
                .size(CIRCLE_SIZE)
                .clip(CircleShape)
                .background(BattleBackdropColor)
                .border(2.dp, BattleGoldColor, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_battle_vs),
                contentDescription = null,
                modifier = Modifier.height(IMAGE_HEIGHT),
                colorFilter = ColorFilter.tint(BattleGoldColor),
            )
        }
    }
}

private val CIRCLE_SIZE: Dp = 54.dp
private val IMAGE_HEIGHT: Dp = 22.dp

/** Décalage max pour un rapport de ±1. */
private val OFFSET_DISTANCE: Dp = 14.dp
