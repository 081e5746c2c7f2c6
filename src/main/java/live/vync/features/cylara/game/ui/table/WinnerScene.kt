/*
 * Draws the end-of-game screen: a full-size backdrop, an optional celebration layer, and a
 * centered, scrollable column with the winner card, a title chosen from the model's marker, and
 * the play-again and close actions. WinnerScene reads WinnerModel's flags to decide which parts
 * appear, and hands winner data to WinnerCard and winnerTitleText. Entrance motion comes from
 * state that a LaunchedEffect flips after the first composition, so the animations start from
 * their initial values. When reduce motion is on, every target is reached at once and no confetti
 * is drawn. ConfettiLayer moves one piece per entry of TableSeatLayout.seats outward from the
 * center.
 */
package live.vync.features.cylara.game.ui.table

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

import app.core.PlayerColor
import cards.compose.CardPalette
import live.social.R
import live.vync.core.ui.components.UserAvatar
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.editor.cinema.rememberReduceMotion

/**
 * WinnerCard's height is 1.5 times this width, so the card is 116 by 174 dp.
 */
internal val cardWidth = 116.dp
/**
 * ConfettiLayer uses this both to size each piece and to center it on its computed point.
 */
private val confettiSize = DpSize(6.dp, 11.dp)

@Composable
internal fun WinnerScene(
    model: WinnerModel,
    winnerInfo: AudioParticipantInfo?,
    currentUserId: Int?,
    winnerUserId: Int?,
    isPlayAgainLoading: Boolean,
    onPlayAgain: () -> Unit,
    onClose: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // With reduce motion, shown is already true on the first frame, so the card starts at full
    // scale and alpha, and snap keeps any later change instant.
    val reduceMotion = rememberReduceMotion()
    // This is false for the first composition and set true by the LaunchedEffect afterwards, so
    // animateFloatAsState records 0.86 and 0 as its starting values and then animates to 1.
    var appeared by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { appeared = true }
    val shown = appeared || reduceMotion
    val contentAnim = if (reduceMotion) snap<Float>() else tween<Float>(420)
    val cardScale by animateFloatAsState(
        targetValue = if (shown) 1f else 0.86f,
        animationSpec = contentAnim,
        label = "winnerScale",
    )
    val cardAlpha by animateFloatAsState(
        targetValue = if (shown) 1f else 0f,
        animationSpec = contentAnim,
        label = "winnerAlpha",
    )
    // The null check stops two null ids from counting as a local win; a null currentUserId with a
    // known winner compares unequal and gives false.
    val celebratesLocalWin =
        model.showsCelebration && winnerUserId != null && winnerUserId == currentUserId
    // animateFloatAsState starts at the first target it sees, so the 300 ms tween runs only when
    // celebratesLocalWin changes after the first composition.
    val flash by animateFloatAsState(
        targetValue = if (celebratesLocalWin) 0.22f else 0f,
        animationSpec = if (reduceMotion) snap() else tween(300),
        label = "winnerPulse",
    )
    val winColor = CardPalette.factionColor(PlayerColor.YELLOW)
    val inkGold = CardPalette.factionColor(PlayerColor.WILD)

    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(CardPalette.backgroundColor),
    ) {
        if (model.showsCelebration) {
            // This fixed 14% tint sits under the flash layer, and the flash adds its own alpha on
            // top, up to 0.22.
            Box(modifier = Modifier.fillMaxSize().background(winColor.copy(alpha = 0.14f)))
            // Skipping the layer at zero avoids composing a fully transparent overlay.
            if (flash > 0f) {
                Box(modifier = Modifier.fillMaxSize().background(winColor.copy(alpha = flash)))
            }
            if (!reduceMotion) {
                ConfettiLayer(Modifier.fillMaxSize())
            }
        }

        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // sizeIn(minHeight = maxHeight) makes the column at least as tall as the screen, so
            // Arrangement.Center centers short content, while verticalScroll lets taller content
            // scroll; graphicsLayer scales and fades the whole column around its center.
            Column(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .sizeIn(minHeight = maxHeight)
                        .verticalScroll(rememberScrollState())
                        .padding(24.dp)
                        .graphicsLayer {
                            scaleX = cardScale
                            scaleY = cardScale
                            alpha = cardAlpha
                        },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The card shows only in celebration mode, but the title and buttons below are
                // always laid out.
                if (model.showsCelebration) {
                    WinnerCard(winnerInfo, model.winnerName)
                    Spacer(Modifier.height(22.dp))
                }
                Text(
                    text = winnerTitleText(model.kind),
                    color = inkGold,
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(30.dp))
                // Play again stays visible while loading but is disabled, which stops repeated
                // taps from calling onPlayAgain again.
                if (model.showsPlayAgain) {
                    Button(
                        onClick = onPlayAgain,
                        enabled = !isPlayAgainLoading,
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = inkGold,
                                contentColor = CardPalette.backgroundColor,
                            ),
                    ) {
                        Text(
                            text = stringResource(R.string.cylara_cards_winner_play_again),
                            style = MaterialTheme.typography.labelLarge,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    Spacer(Modifier.height(10.dp))
                }
                // A null onClose leaves out the close button entirely.
                onClose?.let {
                    TextButton(onClick = it) {
                        Text(
                            stringResource(R.string.cylara_cards_winner_close),
                            color = CardPalette.dimmedInkColor,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun WinnerCard(
    winner: AudioParticipantInfo?,
    winnerName: String?,
    modifier: Modifier = Modifier,
) {
    // The shadow comes before the clip so it is drawn outside the rounded shape; the border is
    // drawn over the background, and the 16 dp padding after it insets the avatar and name inside
    // the border.
    Column(
        modifier =
            modifier
                .size(cardWidth, cardWidth * 1.5f)
                .shadow(
                    elevation = 26.dp,
                    shape = RoundedCornerShape(16.dp),
                    ambientColor = CardPalette.dimmedFactionColor(PlayerColor.YELLOW),
                    spotColor = CardPalette.dimmedFactionColor(PlayerColor.YELLOW),
                ).clip(RoundedCornerShape(16.dp))
                .background(CardPalette.backgroundColor)
                .border(
                    width = 3.dp,
                    color = CardPalette.factionColor(PlayerColor.YELLOW),
                    shape = RoundedCornerShape(16.dp),
                ).padding(16.dp)
                .semantics { role = Role.Image },
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier =
                Modifier
                    .size(52.dp)
                    .clip(CircleShape)
                    .background(CardPalette.factionColor(PlayerColor.UNKNOWN).copy(alpha = 0.30f)),
        ) {
            // With no winner info, imageUrl is null and the circle behind it still shows the
            // tinted background.
            UserAvatar(
                imageUrl = winner?.avatarUrl,
                size = 52.dp,
            )
        }
        // A null name leaves only the avatar; maxLines = 1 keeps a long name from growing past the
        // fixed card height.
        if (winnerName != null) {
            Text(
                text = winnerName,
                color = CardPalette.factionColor(PlayerColor.YELLOW),
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        }
    }
}

/**
 * The when covers every TableMarker case, and only OTHER carries a name, which is formatted into
 * its string; ENDED and NEUTRAL share the same text.
 */
@Composable
private fun winnerTitleText(kind: TableMarker): String =
    when (kind) {
        TableMarker.YOU -> stringResource(R.string.cylara_cards_winner_you)
        is TableMarker.OTHER -> stringResource(R.string.cylara_cards_winner_other, kind.name)
        TableMarker.UNKNOWN -> stringResource(R.string.cylara_cards_winner_unknown)
        TableMarker.CANCELLED -> stringResource(R.string.cylara_cards_game_cancelled_result)
        TableMarker.ENDED -> stringResource(R.string.cylara_cards_game_ended)
        TableMarker.NEUTRAL -> stringResource(R.string.cylara_cards_game_ended)
    }

/** One burst of confetti pieces flying out from the center. */
@Composable
private fun ConfettiLayer(modifier: Modifier = Modifier) {
    // Same first-frame pattern as in WinnerScene: progress starts at 0 and animates to 1 after the
    // LaunchedEffect runs.
    var burst by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { burst = true }
    BoxWithConstraints(
        modifier = modifier.semantics { liveRegion = LiveRegionMode.Polite },
    ) {
        val density = LocalDensity.current
        // Sizes are turned into pixels because the offset lambda places pieces in whole pixels.
        val widthPx = with(density) { maxWidth.toPx() }
        val heightPx = with(density) { maxHeight.toPx() }
        val halfW = with(density) { (confettiSize.width / 2f).toPx() }
        val halfH = with(density) { (confettiSize.height / 2f).toPx() }
        // key(piece.id) ties each piece's animation state to its id rather than to its place in
        // the list.
        TableSeatLayout.seats.forEach { piece ->
            key(piece.id) {
                // Each piece waits id times 20 ms, so id 5 starts after 100 ms; negative products
                // are clamped to 0.
                val progress by animateFloatAsState(
                    targetValue = if (burst) 1f else 0f,
                    animationSpec =
                        tween(
                            durationMillis = 1200,
                            delayMillis = (piece.id * 20).coerceAtLeast(0),
                            easing = LinearOutSlowInEasing,
                        ),
                    label = "confetti${piece.id}",
                )
                // This interpolates from the center toward the piece's target fraction: with
                // piece.x = 0.9 and progress 0.5, sx = 0.5 + 0.4 * 0.5 = 0.7.
                val sx = 0.5f + (piece.x - 0.5f) * progress
                val sy = 0.5f + (piece.y - 0.5f) * progress
                // Half the piece size is subtracted so the piece is centered on its point; on a
                // 400 px width, sx = 0.7 gives 280 px minus halfW.
                val xPx = (sx * widthPx - halfW).roundToInt()
                val yPx = (sy * heightPx - halfH).roundToInt()
                Box(
                    modifier =
                        Modifier
                            .offset { IntOffset(xPx, yPx) }
                            .size(confettiSize.width, confettiSize.height)
                            .graphicsLayer {
                                // At full progress a piece has turned 1.5 times its rotation
                                // value.
                                rotationZ = piece.rotation * progress * 1.5f
                                // Pieces stay opaque until 75% of the path and then fade out
                                // linearly, so progress 0.875 gives alpha 0.5 and progress 1 gives
                                // 0.
                                alpha = if (progress < 0.75f) 1f else (1f - progress) / 0.25f
                            }.clip(RoundedCornerShape(1.dp))
                            .background(CardPalette.factionColor(piece.color)),
                )
            }
        }
    }
}
