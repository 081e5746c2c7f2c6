/*
 * Draws the overlay moments of a two-sided live battle: a wash and 🔥 on a new leader, rising +n
 * pops for score gains, a VS slam when the phase turns LIVE, a pulsing number in the last ten
 * seconds, and a winner, loser or draw reveal. Each effect compares its input with a remembered
 * earlier value inside a LaunchedEffect keyed on that input, and drives Animatables from there.
 * Reading the animated values while composing makes it redraw every frame. The lead flash and the
 * slam emit nothing once their values are back at zero. Overlays split the width into two
 * equal-weight halves, host first. With reduce motion on, effects skip scaling and movement and at
 * most fade.
 */
package live.vync.features.livestream.battle.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import live.social.R
import live.vync.core.theme.typo
import live.vync.features.editor.cinema.rememberReduceMotion
import live.vync.features.livestream.battle.BattlePhase
import live.vync.features.livestream.battle.BattleSide

/**
 * Returns at once when instant, leaving both values where they are. Otherwise the 500 ms highlight
 * tween to 1 is launched on scope, not in this call. The function then suspends only until
 * halfScale's spring (damping 0.42, so it overshoots) settles at 0, so the highlight can still be
 * running after it returns.
 */
internal suspend fun animateWinnerHalf(scope: CoroutineScope, instant: Boolean, halfScale: Animatable<Float, AnimationVector1D>, halfHighlight: Animatable<Float, AnimationVector1D>) {
    if (instant) return
    // The highlight fades in alongside the scale animation.
    scope.launch {
        halfHighlight.animateTo(1f, androidx.compose.animation.core.tween(500))
    }
    halfScale.animateTo(0f, androidx.compose.animation.core.spring(dampingRatio = 0.42f, stiffness = 260f))
}

// Battle "moment" effects: a lead-change flash, rising score pops, a start VS slam,
// the final countdown and the result reveal.
//
// Everything reads the live [BattleScoreUi] and battle phase passed in; nothing here
// touches views or the stream.
//
// Motion is reduced when [rememberReduceMotion] is set, and each effect runs from nothing
// to a moment and back.

private val accentColor = Color(0xFFFF3B3B)
/**
 * Border colour of the winning half; accentColor above colours the countdown number and the
 * trailing half's border.
 */
private val glowColor = Color(0xFFF7C95C)

/** Lead-owner flash: when the leading side changes, the new leader's half washes in its accent colour
 *  and a 🔥 pops in, then both fade out. Only fires on a change of leader (not score ticks). */
@Composable
fun BattleLeadFlash(
    scores: () -> BattleScoreUi,
    modifier: Modifier = Modifier,
) {
    val reduceMotion = rememberReduceMotion()
    val s = scores()
    val leader = when {
        s.hostScore > s.opponentScore -> BattleSide.HOST
        s.opponentScore > s.hostScore -> BattleSide.OPPONENT
        else -> null
    }
    // Seeded with the first leader seen, so a battle that already has a leader when this first
    // composes does not flash. It is a one-slot array kept by remember, so writing it does not
    // trigger recomposition.
    val lastLeader = remember { arrayOf(leader) }
    val a = remember { Animatable(0f) }
    val fire = remember { Animatable(0f) }
    var side by remember { mutableStateOf<BattleSide?>(null) }

    // Keyed on leader, so score ticks that keep the same leader leave a running flash alone. A new
    // leader cancels the running body, child launches included, and starts over.
    LaunchedEffect(leader) {
        if (leader != null && leader != lastLeader[0]) {
            side = leader
            // Full motion: the wash rises to 0.55 alpha in 150 ms while the 🔥 grows in 120 ms,
            // holds 900 ms and fades in 300 ms; the wash holds until 950 ms and fades in 400 ms,
            // ending near 1350 ms. Reduce motion: the wash jumps to 0.45, holds 1100 ms and fades
            // in 300 ms.
            a.snapTo(if (reduceMotion) 0.45f else 0f)
            fire.snapTo(if (reduceMotion) 1f else 0f)
            if (!reduceMotion) {
                launch { a.animateTo(0.55f, tween(durationMillis = 150, easing = LinearEasing)) }
                launch {
                    fire.animateTo(1f, tween(durationMillis = 120))
                    delay(900)
                    fire.animateTo(0f, tween(durationMillis = 300))
                }
                delay(950)
                a.animateTo(0f, tween(durationMillis = 400))
            } else {
                delay(1100)
                a.animateTo(0f, tween(durationMillis = 300))
            }
        } else {
            // No new leader to flash: clear anything a cancelled run left showing.
            a.snapTo(0f)
            fire.snapTo(0f)
        }
        // Skipped when a new leader cancels the run first, so the next comparison still sees the
        // leader from before that run.
        lastLeader[0] = leader
    }

    val target = side ?: return
    // Reading both values here recomposes this on every animation frame and drops the overlay once
    // both are 0.
    if (a.value <= 0f && fire.value <= 0f) return
    val color = if (target == BattleSide.HOST) BattleStageHostColor else BattleStageOpponentColor

    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        for (s in listOf(BattleSide.HOST, BattleSide.OPPONENT)) {
            Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.Center) {
                if (s == target) {
                    Box(modifier = Modifier.fillMaxSize().background(color.copy(alpha = a.value)))
                    Text(
                        text = "🔥",
                        fontSize = 56.sp,
                        modifier = Modifier.graphicsLayer {
                            val sc = 0.6f + 0.8f * fire.value
                            scaleX = sc; scaleY = sc; alpha = fire.value
                        },
                    )
                }
            }
        }
    }
}

/** `"+n"` score pops floating up from each half. It watches the cumulative host/opponent totals and
 *  spawns a pop for the delta on the side that scored; each pop tweens upward + fades over ~1.1s, then
 *  is removed. */
@Composable
fun BattleScorePops(
    scores: () -> BattleScoreUi,
    modifier: Modifier = Modifier,
) {
    // Each half gets its own SidePops with a lambda that picks one total. Each side therefore
    // keeps its own baseline and pops, and a gain on one side never pops on the other.
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        SidePops(scores = { scores().hostScore }, color = BattleStageHostColor, modifier = Modifier.weight(1f).fillMaxHeight())
        SidePops(scores = { scores().opponentScore }, color = BattleStageOpponentColor, modifier = Modifier.weight(1f).fillMaxHeight())
    }
}

/** Start slam: when the battle goes live, the VS badge slams in over both halves, then fades. */
@Composable
fun BattleStartSlam(
    phase: BattlePhase,
    modifier: Modifier = Modifier,
) {
    val reduceMotion = rememberReduceMotion()
    // Starts empty, so a phase that is already LIVE at first composition plays the slam. Leaving
    // LIVE and returning plays it again, while recompositions that stay LIVE do not.
    val lastPhase = remember { arrayOfNulls<BattlePhase>(1) }
    val scale = remember { Animatable(1f) }
    val a = remember { Animatable(0f) }
    LaunchedEffect(phase) {
        if (phase == BattlePhase.LIVE && lastPhase[0] != BattlePhase.LIVE) {
            a.snapTo(1f)
            // Full motion: the badge snaps to 1.8× and springs back to 1× while alpha holds 1 for
            // 900 ms, then fades over 500 ms. Reduce motion: scale stays 1, alpha holds 1100 ms
            // and fades in 300 ms.
            if (!reduceMotion) {
                scale.snapTo(1.8f)
                launch { scale.animateTo(1f, spring(dampingRatio = 0.55f, stiffness = Spring.StiffnessMediumLow)) }
                delay(900)
                a.animateTo(0f, tween(durationMillis = 500))
            } else {
                delay(1100)
                a.animateTo(0f, tween(durationMillis = 300))
            }
        }
        lastPhase[0] = phase
    }
    if (a.value <= 0f) return
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.ic_battle_vs),
            contentDescription = null,
            modifier = Modifier
                .height(120.dp)
                .graphicsLayer { scaleX = scale.value; scaleY = scale.value; alpha = a.value },
            colorFilter = ColorFilter.tint(Color.White),
        )
    }
}

/** Final result reveal: a winner takeover (border glow, 👑 and the winner badge) on the winning half and
 *  a dimmed loser half with a 💀; a draw shows a DRAW stamp. [result] is the settled outcome
 *  (`host`/`opponent`/`draw`); any other value renders nothing. */
@Composable
fun BattleWinnerReveal(
    result: String,
    modifier: Modifier = Modifier,
) {
    // Exact, case-sensitive match: "Host" or " host" yields null like any unknown value.
    val winner = when (result) {
        "host" -> BattleSide.HOST
        "opponent" -> BattleSide.OPPONENT
        else -> null
    }
    if (winner == null) {
        if (result == "draw") DrawStamp(modifier)
        return
    }
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        for (s in listOf(BattleSide.HOST, BattleSide.OPPONENT)) {
            Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.TopCenter) {
                // Each half starts its entrance animation when it enters composition. WinnerHalf
                // and LoserHalf emit their layers straight into this Box, so those layers stack
                // within the half.
                if (s == winner) WinnerHalf(winner) else LoserHalf()
            }
        }
    }
}

/**
 * One pop, driven by a single progress value from 0 to 1 over 1100 ms: a ring scales up from
 * nothing while fading, and the number rises 90 dp while fading. onDone runs only when the tween
 * completes; a pop that leaves composition earlier has its effect cancelled and never calls it.
 */
@Composable
private fun RisingPop(
    delta: Int,
    color: Color,
    onDone: () -> Unit,
) {
    val a = remember { Animatable(0f) }
    val density = LocalDensity.current
    val riseDp = with(density) { 90.dp.toPx() }
    // 1000 and up is LARGE (40 sp, 120 dp ring), 300 to 999 is MEDIUM (30 sp), and anything lower
    // is SMALL (22 sp); both smaller sizes use the 80 dp ring. E.g. +450 gives 30 sp in an 80 dp
    // ring.
    val size = when {
        delta >= 1000 -> PopSize.LARGE
        delta >= 300 -> PopSize.MEDIUM
        else -> PopSize.SMALL
    }
    val fontSp = when (size) {
        PopSize.SMALL -> 22.sp
        PopSize.MEDIUM -> 30.sp
        PopSize.LARGE -> 40.sp
    }
    LaunchedEffect(Unit) {
        a.animateTo(1f, tween(durationMillis = 1100, easing = FastOutSlowInEasing))
        onDone()
    }
    // t is read while composing, so the pop recomposes each frame; at t = 0.5 the number is 45 dp
    // up at half alpha and the ring is at half scale and half alpha.
    val t = a.value
    Box(
        modifier = Modifier
            .size(if (size == PopSize.LARGE) 120.dp else 80.dp)
            .graphicsLayer { scaleX = t; scaleY = t; alpha = 1f - t }
            .border(4.dp, color, CircleShape),
    )
    Text(
        text = "+$delta",
        color = Color.White,
        fontSize = fontSp,
        fontWeight = FontWeight.Black,
        style = typo.displaySmall.copy(shadow = Shadow(color = color, blurRadius = 16f)),
        modifier = Modifier.graphicsLayer { translationY = -t * riseDp; alpha = 1f - t },
    )
}

@Composable
private fun SidePops(
    scores: () -> Int,
    color: Color,
    modifier: Modifier = Modifier,
) {
    val reduceMotion = rememberReduceMotion()
    val cumulative = scores()
    // Previous total and a counter that gives each entry a distinct value; both are plain arrays,
    // so updating them causes no recomposition.
    val last = remember { arrayOf<Int?>(null) }
    val pops = remember { mutableStateListOf<TimestampedCount>() }
    val nextId = remember { longArrayOf(0L) }
    // Runs once per distinct total and advances the baseline before computing the delta. E.g. 1200
    // then 1650 adds a +450 pop, while 1650 then 1600 adds nothing but lowers the baseline. Reduce
    // motion still moves the baseline, so turning it off later does not replay missed gains.
    LaunchedEffect(cumulative) {
        val previous = last[0]
        last[0] = cumulative
        val delta = cumulative - (previous ?: cumulative) // first tick just records the baseline
        if (delta > 0 && !reduceMotion) pops.add(TimestampedCount(nextId[0]++, delta))
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        pops.forEach { p ->
            key(p.timestamp) {
                RisingPop(delta = p.count, color = color, onDone = { pops.remove(p) })
            }
        }
    }
}

/**
 * Full motion runs strictly in sequence: dim rises to 0.55 over 400 ms, then the 💀 fades in over
 * 450 ms, then pt springs from 0 to 1. That spring grows the skull and moves it from the centre
 * toward the top end corner (bias 0.7, -0.75). Reduce motion starts at 0.45 dim with the skull in
 * place and animates nothing.
 */
@Composable
private fun LoserHalf() {
    val reduceMotion = rememberReduceMotion()
    val dim = remember { Animatable(if (reduceMotion) 0.45f else 0f) }
    val skull = remember { Animatable(if (reduceMotion) 1f else 0f) }
    val pt = remember { Animatable(if (reduceMotion) 1f else 0f) }
    LaunchedEffect(Unit) {
        if (!reduceMotion) {
            dim.animateTo(0.55f, tween(durationMillis = 400))
            skull.animateTo(1f, tween(durationMillis = 450, easing = FastOutSlowInEasing))
            pt.animateTo(1f, spring(dampingRatio = 0.5f, stiffness = Spring.StiffnessLow))
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = dim.value)),
        contentAlignment = Alignment.TopStart,
    ) {
        if (skull.value > 0f) {
            Text(
                text = "💀",
                fontSize = 64.sp,
                modifier = Modifier
                    .align(BiasAlignment(horizontalBias = pt.value * 0.7f, verticalBias = pt.value * -0.75f))
                    .graphicsLayer { alpha = skull.value; scaleX = pt.value; scaleY = pt.value },
            )
        }
    }
}

/**
 * Full motion: pt springs from -1 to 0, dropping the crown and badge 90 dp down into place, and
 * only after it settles does the glow border fade in over 600 ms. Reduce motion starts both at
 * rest. Both layers go straight into the caller's Box, so the border covers the half.
 */
@Composable
private fun WinnerHalf(winner: BattleSide) {
    val reduceMotion = rememberReduceMotion()
    val density = LocalDensity.current
    val shiftPx = with(density) { 90.dp.toPx() }
    val pt = remember { Animatable(if (reduceMotion) 0f else -1f) }
    val glow = remember { Animatable(if (reduceMotion) 1f else 0f) }
    LaunchedEffect(Unit) {
        if (!reduceMotion) {
            pt.animateTo(0f, spring(dampingRatio = 0.6f, stiffness = Spring.StiffnessMediumLow))
            glow.animateTo(1f, tween(durationMillis = 600))
        }
    }
    val accent = if (winner == BattleSide.HOST) BattleStageHostColor else BattleStageOpponentColor
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { alpha = glow.value }
            .border(3.dp, glowColor),
    )
    Column(
        modifier = Modifier
            .padding(top = 18.dp)
            .graphicsLayer { translationY = pt.value * shiftPx },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = "👑", fontSize = 44.sp)
        Text(
            text = stringResource(R.string.battle_winner_badge),
            color = Color.White,
            style = typo.bodyMedium.copy(fontWeight = FontWeight.Black),
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(accent)
                .padding(horizontal = 12.dp, vertical = 3.dp),
        )
    }
}

/**
 * Scale starts at 1.8 and springs to 1 (damping 0.5, so it overshoots), or starts at 1 with reduce
 * motion. graphicsLayer precedes clip and background, so the dark pill scales with the text.
 */
@Composable
private fun DrawStamp(modifier: Modifier) {
    val reduceMotion = rememberReduceMotion()
    val scale = remember { Animatable(if (reduceMotion) 1f else 1.8f) }
    LaunchedEffect(Unit) {
        if (!reduceMotion) scale.animateTo(1f, spring(dampingRatio = 0.5f, stiffness = Spring.StiffnessMediumLow))
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(R.string.battle_result_draw),
            color = Color.White,
            style = typo.headlineMedium.copy(fontWeight = FontWeight.Black),
            modifier = Modifier
                .graphicsLayer { scaleX = scale.value; scaleY = scale.value }
                .clip(RoundedCornerShape(12.dp))
                .background(Color.Black.copy(alpha = 0.55f))
                .padding(horizontal = 18.dp, vertical = 6.dp),
        )
    }
}

/** Final-seconds countdown: a big number pulses in each of the last ten seconds over a pulsing
 *  accent border around the trailing side's half. Hidden while [secondsLeft] is outside 1..10. */
@Composable
fun BattleFinalCountdown(
    secondsLeft: () -> Int,
    scores: () -> BattleScoreUi,
    modifier: Modifier = Modifier,
) {
    val reduceMotion = rememberReduceMotion()
    // Only the last ten seconds show a number.
    val rawSeconds = secondsLeft()
    val shown = rawSeconds.takeIf { it in 1..10 }
    val pulse = remember { Animatable(0f) }
    // Keyed on the shown second, so pulse restarts only when the number changes: it snaps to 1
    // and, with full motion, eases to 0 over 850 ms. With reduce motion it stays at 1. A null key
    // returns without touching pulse, since nothing is drawn then.
    LaunchedEffect(shown) {
        if (shown == null) return@LaunchedEffect
        pulse.snapTo(1f)
        if (!reduceMotion) pulse.animateTo(0f, tween(durationMillis = 850, easing = FastOutSlowInEasing))
    }
    val value = shown ?: return
    val s = scores()
    val leadingSide = when { s.hostScore > s.opponentScore -> BattleSide.HOST; s.opponentScore > s.hostScore -> BattleSide.OPPONENT; else -> null }
    val trailingSide = when (leadingSide) { BattleSide.HOST -> BattleSide.OPPONENT; BattleSide.OPPONENT -> BattleSide.HOST; else -> null }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The trailing side's half gets a pulsing border; a tie shows none.
        Row(modifier = Modifier.matchParentSize(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            listOf(BattleSide.HOST, BattleSide.OPPONENT).forEach { s ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .then(if (s == trailingSide) Modifier.border(4.dp, accentColor.copy(alpha = 0.35f + 0.6f * pulse.value)) else Modifier),
                )
            }
        }
        // Countdown number, pulsing with each second.
        Text(
            text = value.toString(),
            color = accentColor,
            style = typo.displayLarge.copy(fontWeight = FontWeight.Black, shadow = Shadow(color = Color.Black, blurRadius = 12f)),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 10.dp)
                .graphicsLayer {
                    // Pulse falling from 1 to 0 gives scale 1.5 to 1 and alpha 1 to 0.35; at 0.5
                    // the number is 1.25× at 0.675 alpha.
                    val p = pulse.value
                    val sc = 1f + 0.5f * p
                    scaleX = sc; scaleY = sc; alpha = 0.35f + 0.65f * p
                },
        )
    }
}
