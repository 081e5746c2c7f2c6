/*
 * Builds the end-of-battle bottom sheet for a livestream battle. BattleResultSheet turns the
 * stored outcome and the viewer's side into Home/Away terms, picks the title, and lays out the
 * score, a confetti burst, two side columns and the rematch buttons. ConfettiBurst draws a seeded,
 * one-shot particle animation on a Canvas. SideColumn lists up to three top gifters, and
 * GifterFace draws each gifter's avatar. Score and countdown come in as lambdas and are read while
 * the sheet composes, and every button reports back only through the callbacks passed in.
 */
package live.vync.features.livestream.battle.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.editor.cinema.rememberReduceMotion
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper
import live.vync.features.livestream.battle.BattleSide
import live.vync.features.livestream.battle.BattleUi
import live.vync.features.livestream.battle.TopGifter
import app.common.util.CommonUtils
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin

/**
 * Gold used both for the winner column's outline and as one of the three confetti colors.
 */
internal val borderColor = Color(0xFFF7C95C)

/**
 * Result sheet: title, final score, each side's top gifters and the rematch actions.
 * The winner's side column gets a crown and a border, and a confetti burst plays in the
 * winner's color.
 */
@Composable
internal fun BattleResultSheet(
    battle: BattleUi,
    scoreProvider: () -> BattleScoreUi,
    canRematch: Boolean,
    isAccepting: Boolean,
    secondsLeft: () -> Int,
    onClose: () -> Unit,
    onRematch: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Read once per composition, so the score, title and both gifter lists all come from the same
    // snapshot.
    val score = scoreProvider()
    // A non-null offer deadline means a rematch offer is pending, which drives the countdown and
    // which buttons are shown.
    val isRematchOffered = battle.rematchOfferedUntil != null
    // A pending offer can be accepted from the opponent side.
    val offerReceivedByOppositeSide = isRematchOffered &&
        battle.mySide == BattleSide.OPPONENT
    // A new offer needs no pending one; in a cross-room battle only the host side may make it.
    val canOfferRematch = !isRematchOffered && canRematch &&
        (!battle.crossRoom || battle.mySide == BattleSide.HOST)
    // homeSide decides whose name goes in the left (Home) column: when it is OPPONENT, the
    // opponent is shown left and the host right.
    val oppositeIsHome = battle.homeSide == BattleSide.OPPONENT
    val homeUser = if (oppositeIsHome) battle.opponent else battle.host
    val awayUser = if (oppositeIsHome) battle.host else battle.opponent
    /** Translate the stored host/opponent outcome into Home/Away from the viewer's layout. */
    val resolvedOutcome =
        CommonUtils.resolveRoleLabel(battle.outcome, battle.homeSide)
            ?: battle.outcome
    // The viewer's side goes through the same Home/Away translation as the outcome and is then
    // parsed back into a BattleSide, so mySide may end up null.
    val resolvedMySide =
        CommonUtils.resolveRoleLabel(battle.mySide?.value(), battle.homeSide)
    val mySide = BattleSide.parseSide(resolvedMySide)
    // Only a "host" or "opponent" outcome has a winner. Draw, no_contest and any other value leave
    // it null, which suppresses both the confetti and the crown.
    val winner = when (resolvedOutcome) {
        "host" -> BattleSide.HOST
        "opponent" -> BattleSide.OPPONENT
        else -> null
    }
    // The title is told from the viewer's side when it is known, else it names the winning side.
    val titleRes = when (resolvedOutcome) {
        "opponent" -> when (mySide) {
            // Outcome "opponent" seen from the host side is a loss. For example, outcome "host"
            // with mySide OPPONENT takes the branch below and also gives the lose title.
            BattleSide.HOST -> R.string.battle_result_lose
            BattleSide.OPPONENT -> R.string.battle_result_win
            // With no known viewer side, the title names the winning side instead of saying win or
            // lose.
            null -> R.string.battle_result_opponent_won
        }
        "draw" -> R.string.battle_result_draw
        "host" -> when (mySide) {
            BattleSide.HOST -> R.string.battle_result_win
            BattleSide.OPPONENT -> R.string.battle_result_lose
            null -> R.string.battle_result_host_won
        }
        "no_contest" -> R.string.battle_result_no_contest
        else -> R.string.battle_result_ended
    }
    // A missing user shows an empty header rather than failing.
    val homeName = homeUser?.username ?: ""
    val awayName = awayUser?.username ?: ""
    // Dismissing the sheet and the Close buttons both call onDismiss.
    BottomSheetWrapper(onDismiss = onDismiss) {
        SheetColumn(title = stringResource(R.string.battle_result_title)) {
            /** Confetti bursts over the title and score in the winner's color. */
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(titleRes),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = AppTypography.currentTypography().titleLarge.copy(fontWeight = FontWeight.Bold),
                    )
                    Text(
                        text = stringResource(R.string.battle_result_score, score.hostScore, score.opponentScore),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = AppTypography.currentTypography().displaySmall.copy(fontWeight = FontWeight.Black),
                    )
                }
                // Drawn after the Column inside the same Box, so the particles paint over the
                // title and score. matchParentSize keeps the canvas exactly the size of that text
                // block.
                if (winner != null) {
                    ConfettiBurst(
                        color = if (winner == BattleSide.HOST) hostColor else opponentColor,
                        modifier = Modifier.matchParentSize(),
                    )
                }
            }
            /** Two-column Home | Away layout under the score. */
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The Row uses IntrinsicSize.Min height and each column fills that height, so both
                // cards match the taller one. The left column is the Home side in the HOST slot,
                // with host color and host gifters.
                SideColumn(
                    name = homeName,
                    gifters = score.topGifters[BattleSide.HOST].orEmpty(),
                    isWinner = winner == BattleSide.HOST,
                    color = hostColor,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                )
                SideColumn(
                    name = awayName,
                    gifters = score.topGifters[BattleSide.OPPONENT].orEmpty(),
                    isWinner = winner == BattleSide.OPPONENT,
                    color = opponentColor,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                )
            }
            // The countdown is shown only while an offer is pending. secondsLeft is passed on as a
            // lambda, so it is read inside the countdown.
            if (isRematchOffered) {
                RematchCountdown(secondsLeft = secondsLeft)
            }
            when {
                // Accepting a received offer is checked first, so it wins over offering a new one.
                // While isAccepting is true, the primary button is disabled and shows loading.
                offerReceivedByOppositeSide -> SheetActions(
                    primaryLabel = stringResource(R.string.battle_rematch_accept),
                    primaryEnabled = !isAccepting,
                    primaryLoading = isAccepting,
                    onPrimary = onRematch,
                    secondaryLabel = stringResource(R.string.battle_close),
                    onSecondary = onDismiss,
                )

                // This branch offers a new rematch, and its primary button runs onClose. If
                // neither branch applies, only a Close button is shown.
                canOfferRematch -> SheetActions(
                    primaryLabel = stringResource(R.string.battle_rematch),
                    primaryEnabled = !isAccepting,
                    primaryLoading = isAccepting,
                    onPrimary = onClose,
                    secondaryLabel = stringResource(R.string.battle_close),
                    onSecondary = onDismiss,
                )

                else -> SheetSingleAction(label = stringResource(R.string.battle_close), onClick = onDismiss)
            }
        }
    }
}

/** Confetti pieces bursting outward and falling; skipped when reduced motion is on. */
@Composable
private fun ConfettiBurst(color: Color, modifier: Modifier = Modifier) {
    // With reduced motion on, the function returns before creating any animation state, so nothing
    // is drawn.
    if (rememberReduceMotion()) return
    // Remembered so progress survives recomposition. LaunchedEffect(Unit) runs the 1.8-second
    // linear run once each time the burst enters composition.
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        progress.animateTo(1f, animationSpec = tween(durationMillis = 1_800, easing = LinearEasing))
    }
    val pieces = remember {
        // A fixed seed gives the same 46 pieces, with the same angles, speeds, spins and colors,
        // on every showing.
        val random = Random(7L)
        List(46) {
            ConfettiPiece(
                angleRad = Math.toRadians(-160.0 + random.nextDouble() * 140.0).toFloat(),
                speed = 0.55f + random.nextFloat() * 0.6f,
                spinDeg = -720f + random.nextFloat() * 1440f,
                colorIndex = random.nextInt(3),
                sparkle = random.nextBoolean(),
            )
        }
    }
    // colorIndex 0 to 2 picks the winner color, the gold, or white.
    val pieceColors = listOf(color, borderColor, Color.White)
    Canvas(modifier = modifier) {
        val t = progress.value
        val cx = size.width / 2f
        // Pieces start at the horizontal center, 22% of the way down the canvas.
        val originY = size.height * 0.22f
        pieces.forEach { p ->
            val dist = p.speed * size.width * t
            val sx = cx + cos(p.angleRad) * dist
            /** Gravity: launch up-ish, then fall below origin. */
            val sy = originY + sin(p.angleRad) * dist + size.height * t * t
            val center = Offset(sx, sy)
            val pieceColor = pieceColors[p.colorIndex]
            if (p.sparkle) {
                // Sparkles are 4 px dots. Like the rectangles, they fade from full alpha to
                // invisible as t goes from 0 to 1.
                drawCircle(color = pieceColor, radius = 4f, center = center, alpha = 1f - t)
            } else {
                // Each strip turns around its own center, so spinning does not move it off its
                // path.
                rotate(degrees = p.spinDeg * t, pivot = center) {
                    // A 10×5 px strip centered on (sx, sy).
                    drawRect(
                        color = pieceColor,
                        topLeft = Offset(sx - 5f, sy - 2.5f),
                        size = Size(10f, 5f),
                        alpha = 1f - t,
                    )
                }
            }
        }
    }
}

@Composable
private fun GifterFace(gifter: TopGifter, color: Color) {
    // The initial letter is laid out first, and the avatar image, added only for a non-blank URL,
    // is drawn over it at the same circular size. An empty username gives an empty letter.
    Box(
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape)
            .background(color),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = gifter.username.take(1).uppercase(),
            color = Color.White,
            style = AppTypography.currentTypography().labelSmall.copy(fontWeight = FontWeight.Bold),
        )
        if (!gifter.avatarUrl.isNullOrBlank()) {
            AsyncImage(
                model = gifter.avatarUrl,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/** Time left on the pending rematch offer. */
@Composable
private fun RematchCountdown(secondsLeft: () -> Int) {
    // Negative seconds are clamped to 0 and converted to milliseconds for formatDuration. For
    // example, -3 gives 0 ms and 75 gives 75 000 ms.
    Text(
        text = stringResource(R.string.battle_rematch_waiting, CommonUtils.formatDuration(secondsLeft().coerceAtLeast(0) * 1_000L)),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = AppTypography.currentTypography().bodySmall.copy(fontWeight = FontWeight.SemiBold),
    )
}

/** One Home/Away column: side name header + top-ranking gifters. The winner is outlined/crowned. */
@Composable
private fun SideColumn(
    name: String,
    gifters: List<TopGifter>,
    isWinner: Boolean,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // A 5% tint of onSurface gives a faint card that works on both light and dark themes.
    val cardBg = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f)
    // The clip comes before the background so the tint follows the 16 dp rounded corners. The
    // outline is added only for the winner and uses the same shape.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(cardBg)
            .then(
                if (isWinner) Modifier.border(
                    2.dp, borderColor, RoundedCornerShape(16.dp)
                ) else Modifier
            )
            .padding(horizontal = 10.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The crown prefix and the outline mark the winner. Long names are cut to one line with an
        // ellipsis.
        Text(
            text = if (isWinner) "👑 $name" else name,
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.Bold),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = stringResource(R.string.battle_result_top_gifters),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.currentTypography().labelSmall,
        )
        // At most three gifters are shown, in the order the list gives them, with medals assigned
        // by position. An empty list leaves only the two headers.
        gifters.take(3).forEachIndexed { index, gifter ->
            val medal = when (index) {
                0 -> "🥇"; 1 -> "🥈"; 2 -> "🥉"; else -> ""
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = medal, fontSize = 16.sp)
                GifterFace(gifter = gifter, color = color)
                // weight(1f) gives the name and points the width left after the medal and avatar,
                // which lets the username ellipsize instead of pushing the row wider.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = gifter.username,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = AppTypography.currentTypography().bodySmall.copy(fontWeight = FontWeight.SemiBold),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        text = gifter.points.toString(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTypography.currentTypography().labelSmall,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
