/*
 * Draws a live battle scoreboard: a host-versus-opponent split bar between two animated score
 * totals, a countdown clock pill and a pulsing momentum chip. BattleBars wraps BattleScoreBar,
 * which reads the latest scores from a provider lambda and turns them into a clamped host share.
 * It animates that share, both displayed totals and a brief white flash on whichever side just
 * scored. Double-points mode switches the mascot accents to gold and pulses a rim around the bar,
 * and each animation becomes an instant snap or a fixed value when rememberReduceMotion reports
 * reduce-motion.
 */
package live.vync.features.livestream.battle.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import java.text.NumberFormat
import java.util.Locale
import app.common.util.CommonUtils
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.editor.cinema.rememberReduceMotion

/**
 * Top-of-stage live scoreboard: total score strip + the mm:ss clock pill.
 */

private val hostColor: Color = Color(0xFFD2C7FE)
/**
 * Tints for the score numbers and the mascot accents; the bar fills themselves use
 * BattleStageHostColor and BattleStageOpponentColor instead.
 */
private val opponentColor: Color = Color(0xFFC3D8FF)
private val accentColor: Color = Color(0xFFF7C95C)
private val urgentColor: Color = Color(0xFFFF6B7D)
/**
 * Translucent dark fill behind the clock text, so the pill stays readable over video.
 */
private val chipBackgroundColor: Color = Color(0xFF040B25).copy(alpha = 0.78f)

/**
 * Stacks the scoreboard rows at the top of the stage, passing on the stage's double-points flag so
 * the score bar can switch into its gold rim mode.
 */
@Composable
fun BattleBars(
    stage: BattleStageUi,
    scoreProvider: () -> BattleScoreUi,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BattleScoreBar(scoreProvider, doubleActive = stage.doubleActive)

    }
}

/** The final stretch (<= 30 seconds) tints the clock in the urgent colour. */
private const val CLOCK_URGENT_MS: Long = 30_000L

/**
 * Shows the remaining battle time as a centred pill, tinted urgent in the final stretch. Negative
 * seconds are treated as zero, and nothing is drawn while between one and ten seconds remain.
 */
@Composable
fun BattleClock(
    secondsProvider: () -> Int,
    running: Boolean,
    modifier: Modifier = Modifier
) {
    val seconds = secondsProvider()
        .coerceAtLeast(0)
    // The clock is hidden during the last ten seconds.
    if (seconds in 1..10) return

    // Seconds are widened to milliseconds as a Long to match CLOCK_URGENT_MS and the formatter's
    // input.
    val remainingMs = seconds * 1_000L
    // Because 1 to 10 seconds returned early, the urgent tint shows only from 11 to 30 seconds; at
    // 0 the range check fails and the text is white, so 25 s is urgent but 0 s is not.
    val urgent = remainingMs in 1..CLOCK_URGENT_MS

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = CommonUtils.formatDuration(remainingMs),
            color = if (urgent) urgentColor else Color.White,
            style = AppTypography.currentTypography().titleMedium.copy(
                fontWeight = FontWeight.ExtraBold,
                fontSize = 14.sp,
                letterSpacing = 0.4.sp,
                lineHeight = 17.sp
            ),

                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(chipBackgroundColor)
                    .border(1.dp, Color.White.copy(alpha = 0.16f), RoundedCornerShape(999.dp))
                    .padding(horizontal = 14.dp, vertical = 4.dp)

        )
    }
}

/**
 * Renders the split bar with host and opponent totals on either side. The provider is called
 * during composition, so a recomposition reads fresh scores, and every animation keys off the raw
 * scores taken here.
 */
@Composable
fun BattleScoreBar(
    scoreProvider: () -> BattleScoreUi,
    modifier: Modifier = Modifier,
    doubleActive: Boolean = false,

) {
    val scores = scoreProvider()
    val host = scores.hostScore
    val opponent = scores.opponentScore
    // The accessibility text uses the raw scores, not the clamped values below.
    val a11yScore = stringResource(R.string.battle_score_a11y, host, opponent)

    val hostScore = host.coerceAtLeast(0)
    val opponentScore = opponent.coerceAtLeast(0)
    // Summed as Long so two scores near Int.MAX_VALUE cannot overflow into a negative total.
    val total = hostScore.toLong() + opponentScore
    // With no points yet the bar sits at an even 0.5 split. Otherwise the host share is clamped to
    // 12–88% so neither side vanishes: 300 vs 100 gives 0.75, while 10 vs 990 gives about 0.01 and
    // is raised to 0.12.
    val target = when {
        total <= 0L -> 0.5f
        else -> (hostScore.toDouble() / total).toFloat().coerceIn(0.12f, 0.88f)
    }

    val reduceMotion = rememberReduceMotion()
    // Under reduce-motion the split jumps straight to its target; otherwise a low damping ratio
    // lets it overshoot and settle.
    val splitFraction by animateFloatAsState(
        targetValue = target,
        // Elastic split swing.
        animationSpec = if (reduceMotion) {
            snap()
        } else {
            spring(dampingRatio = 0.5f, stiffness = 260f)
        },
        label = "battle-score-split"
    )

    // Smoothly count the total up on every score change.
    val hostTotal by animateIntAsState(
        targetValue = host,
        animationSpec = if (reduceMotion) snap() else tween(600),
        label = "battle-host-total"
    )
    // Both totals count over 600 ms from the previous shown value to the new raw score, which is
    // not clamped at zero.
    val opponentTotal by animateIntAsState(
        targetValue = opponent,
        animationSpec = if (reduceMotion) snap() else tween(600),
        label = "battle-opponent-total"
    )

    // Bump on the side whose score ticks up.
    val hostBump = remember { Animatable(0f) }
    val opponentBump = remember { Animatable(0f) }
    // A remembered one-element array holds the last seen score; writing to it does not trigger
    // recomposition, unlike a state holder.
    val hostLastScore = remember { intArrayOf(host) }
    val opponentLastScore = remember { intArrayOf(opponent) }
    // Re-runs each time the host score changes. On first composition the stored value equals the
    // score, so no flash plays. A new score cancels any running flash, because the previous effect
    // is cancelled.
    LaunchedEffect(host) {
        val increased = host > hostLastScore[0]
        hostLastScore[0] = host
        // The stored score is updated before this check, so a drop or a reduce-motion frame still
        // resets the baseline for the next comparison.
        if (!increased || reduceMotion) return@LaunchedEffect
        hostBump.snapTo(0.55f)
        hostBump.animateTo(0f, tween(520))
    }
    LaunchedEffect(opponent) {
        val increased = opponent > opponentLastScore[0]
        opponentLastScore[0] = opponent
        if (!increased || reduceMotion) return@LaunchedEffect
        opponentBump.snapTo(0.55f)
        opponentBump.animateTo(0f, tween(520))
    }

    // Pulsing rim glow while double points are active.
    val borderTransition = rememberInfiniteTransition(label = "battle-double-rim")
    // Loops the rim alpha factor between 0.45 and 1 and back every 650 ms, giving a rim alpha
    // between about 0.34 and 0.75.
    val borderGlow by borderTransition.animateFloat(
        initialValue = 0.45f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(650), repeatMode = RepeatMode.Reverse),
        label = "battle-double-rim-glow"
    )

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Host total, split bar and opponent total share one row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = NumberFormat.getIntegerInstance(Locale.getDefault()).format(hostTotal),
                color = hostColor,
                maxLines = 1,
                style = AppTypography.currentTypography().titleMedium.copy(
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 20.sp,
                    letterSpacing = (-0.4).sp,
                    lineHeight = 20.sp
                )
            )

            val barModifier = Modifier
                .weight(1f)
                .height(22.dp)
            // The rim is added only in double-points mode; reduce-motion keeps it at a steady 0.75
            // alpha.
            val rimModifier = if (doubleActive) {
                Modifier.border(
                    2.dp,
                    accentColor.copy(alpha = if (!reduceMotion) 0.75f * borderGlow else 0.75f),
                    RoundedCornerShape(11.dp)
                )
            } else {
                Modifier
            }

            // BoxWithConstraints provides the bar's measured maxWidth, which the mascot position
            // below depends on.
            BoxWithConstraints(
                modifier = barModifier
                    .then(rimModifier)
                    .semantics { contentDescription = a11yScore }
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(11.dp))
                ) {
                    // Split bar: host share on the left, opponent share on the right.
                    Row(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // The split is laid out as a pair of row weights; Compose rejects a zero
                        // weight, so each side keeps a tiny positive minimum even at the extremes.
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(splitFraction.coerceAtLeast(0.0001f))
                                .background(BattleStageHostColor)
                                .drawWithContent {
                                    // The fill is drawn first, then a white overlay whose alpha is
                                    // the bump value. It starts at 0.55 on a score tick and fades
                                    // to transparent, and reading it in the draw phase means each
                                    // frame redraws without recomposing.
                                    drawContent()
                                    // Score-tick flash.
                                    drawRect(Color.White.copy(alpha = hostBump.value))
                                }
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight((1f - splitFraction).coerceAtLeast(0.0001f))
                                .background(BattleStageOpponentColor)
                                .drawWithContent {
                                    drawContent()
                                    // Score-tick flash.
                                    drawRect(Color.White.copy(alpha = opponentBump.value))
                                }
                        )
                    }
                }

                // In double-points mode both mascot accents become the gold accent; otherwise each
                // side keeps its own tint.
                val leftAccent = if (doubleActive) accentColor else hostColor
                val rightAccent = if (!doubleActive) opponentColor else accentColor

                // The mascot follows the split point but stays inside the bar's ends.
                val seamX = (splitFraction * maxWidth)
                    .coerceIn(SeamMascotEdgeInset, max(SeamMascotEdgeInset, maxWidth - SeamMascotEdgeInset))
                // The offset subtracts half the mascot size so the mascot is centred on the seam
                // point. For example, a 200 dp bar at a 0.75 split puts the seam at 150 dp, kept
                // within one edge inset of either end.
                SeamMascot(
                    host,
                    opponent,
                    leftAccent,
                    rightAccent,
                    Modifier
                        .offset(x = seamX - SeamMascotSize / 2)
                        .align(Alignment.CenterStart)
                )
            }

            Text(
                text = NumberFormat.getIntegerInstance(Locale.getDefault()).format(opponentTotal),
                color = opponentColor,
                maxLines = 1,
                style = AppTypography.currentTypography().titleMedium.copy(
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 20.sp,
                    letterSpacing = (-0.4).sp,
                    lineHeight = 20.sp
                )
            )
        }
    }

}

/** Pulsing momentum chip with a bolt icon. */
@Composable
fun MomentumChip() {
    // A small pill with a bolt icon and label that scales between 1 and 1.1 in a loop when motion
    // is allowed.
    val reduceMotion = rememberReduceMotion()
    val transition = rememberInfiniteTransition(label = "battle-momentum")
    val scale by transition.animateFloat(
        initialValue = 1f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(tween(650), repeatMode = RepeatMode.Reverse),
        label = "battle-momentum-scale"
    )
    Row(
        modifier = Modifier
            .graphicsLayer {
                // The scale is read inside the graphicsLayer block, so each animation frame
                // updates only the layer. Under reduce-motion the transition keeps running but its
                // value is ignored and the chip stays at full size.
                val chipScale = if (reduceMotion) 1f else scale
                scaleX = chipScale
                scaleY = chipScale
            }
            .clip(RoundedCornerShape(999.dp))
            .background(accentColor.copy(alpha = 0.16f))
            .border(1.dp, accentColor.copy(alpha = 0.55f), RoundedCornerShape(999.dp))
            .padding(horizontal = 9.dp, vertical = 3.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so screen readers skip it and read only the label
        // text.
        Image(
            painter = painterResource(R.drawable.ic_bolt),
            contentDescription = null,
            modifier = Modifier.size(11.dp),
            colorFilter = ColorFilter.tint(accentColor)
        )
        Text(
            text = stringResource(R.string.battle_momentum),
            color = accentColor,
            maxLines = 1,
            style = AppTypography.currentTypography().bodySmall.copy(
                fontWeight = FontWeight.Bold,
                fontSize = 10.sp,
                lineHeight = 12.sp
            )
        )
    }
}
