/*
 * Draws two parts of the Ludo screen: a board loading notice that turns into an error message with
 * close and optional retry actions, and a turn banner that shows whose turn it is above a
 * countdown bar. The loading notice switches branches on a single produced flag that flips after a
 * fixed wait. The turn banner animates its pill colour toward the seat's colour and picks its text
 * from the TurnInfo case. It also recomputes a local fill fraction from the TurnDeadline every 200
 * ms, restarting whenever the deadline changes. Both composables use the dark turnFillColor on the
 * accent and turn-coloured fills.
 */
package live.vync.features.cylara.game.ludo.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import game.store.TurnDeadline
import kotlinx.coroutines.delay
import live.social.R

/**
 * Loading notice for the Ludo board. If loading takes too long, it is
 * replaced by an error message with a close button and an optional retry.
 */
@Composable
internal fun LudoBoardLoadingNotice(
    onClose: () -> Unit,
    onRetry: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Give the board a few seconds to load, then offer close / retry so the
    // user isn't stuck on the loading indicator indefinitely.
    val patienceSpent by produceState(initialValue = false) {
        // The producer runs once each time the notice enters composition, and nothing in this
        // function sets the flag back to false, so the error branch stays until the notice leaves
        // composition.
        delay(8_000L)
        value = true
    }
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Before the wait ends, only the spinner and loading text show; afterwards, only the error
        // text and actions show.
        if (!patienceSpent) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(36.dp),
                    color = LudoColors.accent,
                )
                Text(
                    text = stringResource(R.string.cylara_ludo_board_loading),
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        } else {
            Column(
                modifier = Modifier.padding(horizontal = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = stringResource(R.string.cylara_ludo_board_load_failed_title),
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = stringResource(R.string.cylara_ludo_board_load_failed_body),
                    color = Color.White.copy(alpha = 0.75f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The close button always appears in the error state, drawn with the accent fill
                // and the same dark content colour as the turn banner text.
                Button(
                    onClick = onClose,
                    modifier = Modifier.padding(top = 8.dp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LudoColors.accent,
                        contentColor = turnFillColor,
                    ),
                ) {
                    closeLabelContent()
                }
                // Retry appears only when the caller passes a callback; with null, the user can
                // only close.
                if (onRetry != null) {
                    TextButton(onClick = onRetry) {
                        retryLabelContent()
                    }
                }
            }
        }
    }
}

/**
 * These helpers have a RowScope receiver, so they can be called only inside a Button or TextButton
 * content lambda, which supply that scope.
 */
@Composable
private fun RowScope.closeLabelContent() {
    Text(
        text = stringResource(R.string.cylara_close),
        fontWeight = FontWeight.SemiBold,
    )
}

@Composable
private fun RowScope.retryLabelContent() {
    Text(stringResource(R.string.cylara_ludo_board_load_retry))
}

/**
 * This dark colour is shared by the close button content and the banner text so they read well on
 * bright fills.
 */
private val turnFillColor = Color(0xFF14161C)

@Composable
internal fun LudoTurnBanner(
    seatIndex: Int,
    turnInfo: TurnInfo,
    playerName: String,
    deadline: TurnDeadline?,
    modifier: Modifier = Modifier,
) {
    // A change of seatIndex fades the pill to the new seat's colour over 250 ms instead of
    // switching at once.
    val color by animateColorAsState(
        targetValue = LudoColors.turnColor(seatIndex),
        animationSpec = tween(durationMillis = 250),
        label = "ludoTurnFill",
    )
    // This when covers all four TurnInfo cases, and only OtherTurn formats playerName into its
    // string.
    val text = when (turnInfo) {
        TurnInfo.MyTurnRoll -> stringResource(R.string.cylara_ludo_turn_yours_roll)
        TurnInfo.MyTurnPick -> stringResource(R.string.cylara_ludo_turn_yours_move)
        TurnInfo.MyTurn -> stringResource(R.string.cylara_ludo_turn_yours)
        TurnInfo.OtherTurn ->
            stringResource(R.string.cylara_ludo_turn_other, playerName)
    }
    
    // Independent timer fill (local tick, reset whenever deadline changes).
    val fraction by produceState(
        initialValue = deadline?.let { d ->
            if (d.durationMs <= 0L) 1f
            else ((d.expiresAtEpochMs - System.currentTimeMillis()).toFloat() / d.durationMs).coerceIn(0f, 1f)
        } ?: 1f,
        key1 = deadline,
    ) {
        // The initial value is computed up front so the first frame already shows the right fill.
        // For a 30000 ms turn expiring 12000 ms from now, the fill is 12000 / 30000 = 0.4. A zero
        // or negative duration gives 1 instead of dividing by it, and a past expiry goes negative
        // and clamps to 0.
        while (true) {
            // Because deadline is the producer's key, a new deadline cancels this loop and starts
            // a fresh one, so d stays fixed within one run.
            val d = deadline
            value = when {
                d == null || d.durationMs <= 0L -> 1f
                else -> ((d.expiresAtEpochMs - System.currentTimeMillis()).toFloat() / d.durationMs).coerceIn(0f, 1f)
            }
            // With no deadline the bar is set full once and the loop ends.
            if (d == null) break
            // Once the fill reaches 0, the loop stops polling, since a later tick would compute 0
            // again.
            if (value <= 0f) break
            delay(200L)
        }
    }
    
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The polite live region lets accessibility services announce the new turn text when it
        // changes, without interrupting speech.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .clip(CircleShape)
                .background(color)
                .padding(horizontal = 18.dp, vertical = 7.dp)
                .semantics { liveRegion = LiveRegionMode.Polite },
        ) {
            // A single line with an ellipsis keeps the pill one row high when a long player name
            // is formatted in.
            Text(
                text = text,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
                color = turnFillColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
            )
        }
        
        // This is the track, 70% of the banner width and 4 dp high, behind the countdown fill.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .height(4.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.18f)),
        ) {
            // The fill's width is the fraction of the track. It turns to the urgent colour at 20%
            // or less, so a 30000 ms turn switches with 6000 ms left. Without a deadline the
            // fraction is 1, so it stays the normal colour.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(fraction)
                    .clip(CircleShape)
                    .background(
                        if (deadline != null && fraction <= 0.2f) LudoColors.urgent.copy(alpha = 1f)
                        else LudoColors.normal
                    ),
            )
        }
    }
}
