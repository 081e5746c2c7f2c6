/*
 * Builds the row of other players' seats at a card table. SeatRow turns the redacted game state,
 * audio participants, turn deadline and optional capped counts into one SeatTileData per seat
 * except the viewer's, then passes the list to an arc or a strip layout chosen by SeatLayout. Both
 * layouts render each tile through SeatTile, which reports the tile's on-screen position to the
 * TableStateHolder under that seat's key. The arc layout computes normalized points and leaves
 * placement to TableLayoutPolicy.
 */
@file:JvmName("SeatRowKt")

package live.vync.features.cylara.game.ui.table

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import game.store.TurnDeadline
import live.social.R
import live.social.features.cylara.game.model.RedactedGameState
import live.vync.features.cylara.models.AudioParticipantInfo

@Composable
fun SeatRow(
    style: SeatLayout,
    state: RedactedGameState,
    selfSeat: Int?,
    participants: List<AudioParticipantInfo>,
    turnDeadline: TurnDeadline?,
    modifier: Modifier = Modifier,
    unoCounts: Map<Int, Int> = emptyMap(),
    stateHolder: TableStateHolder,
    glowSeat: Int? = null,
) {
    val context = LocalContext.current
    // Drops only the viewer's seat; with a null selfSeat every seat is kept. With 4 seats and
    // selfSeat 1 this gives [0, 2, 3].
    val seatIndices = (0 until state.seats.size).filter { it != selfSeat }
    // Two or fewer opponents get enlarged tiles, but only the arc layout uses this scale.
    val seatScale = if (seatIndices.size <= 2) 1.35f else 1.0f
    val tiles = seatIndices.map { seat ->
        val seatState = state.seats[seat]
        val participant = participants.firstOrNull { it.identity == seatState.userId }
        // Falls back to a 1-based seat number when no participant matches the seat's userId or the
        // participant's name is empty.
        val name = participant?.name?.takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.cylara_cards_seat_fallback_name, seat + 1)
        val isCurrentTurn = state.turn == seat
        val rawCount = seatState.hand.size
        // A non-empty unoCounts map caps the shown count. A seat missing from that map shows 0. A
        // hand of 5 with unoCounts[seat] = 1 shows 1.
        val effectiveCount = if (unoCounts.isNotEmpty()) rawCount.coerceAtMost(unoCounts[seat] ?: 0) else rawCount
        // A seat with no matching participant is treated as not speaking.
        val isSpeaking = participants.firstOrNull { it.identity == seatState.userId }?.isSpeaking ?: false
        val isBot = seatState.bot
        // Only the tile whose seat matches the deadline's seat gets a countdown.
        val tileCountdown = turnDeadline?.takeIf { it.seat == seat }?.let {
            Countdown(it.expiresAtEpochMs, it.durationMs)
        }
        // The label always starts with the name and pluralized card count. Turn and autoplay notes
        // are appended in that order, joined by commas.
        val accessibilityLabel = buildList {
            add("$name, ${context.resources.getQuantityString(R.plurals.cylara_cards_seat_card_count, effectiveCount, effectiveCount)}")
            if (isCurrentTurn) add(context.getString(R.string.cylara_cards_current_turn_a11y))
            if (isBot) add(context.getString(R.string.cylara_cards_seat_autoplayed_a11y))
        }.joinToString(", ")
        SeatTileData(
            seatIndex = seat,
            participant = participant,
            name = name,
            cardCount = effectiveCount,
            isCurrentTurn = isCurrentTurn,
            isSpeaking = isSpeaking,
            isBot = isBot,
            countdown = tileCountdown,
            accessibilityLabel = accessibilityLabel,
            isGlowing = glowSeat == seat,
        )
    }
    // The strip always uses scale 1.0, so the enlarged scale only affects the arc.
    when (style) {
        SeatLayout.ARC -> SeatArcRow(tiles, seatScale, stateHolder, modifier)
        SeatLayout.STRIP -> SeatStripRow(tiles, 1.0f, stateHolder, modifier)
    }
}

@Composable
private fun SeatStripRow(
    tiles: List<SeatTileData>,
    scale: Float,
    stateHolder: TableStateHolder,
    modifier: Modifier = Modifier,
) {
    // Horizontal scrolling lets many seats keep their size and 12dp gaps instead of being squeezed
    // to fit the width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        for (tile in tiles) {
            SeatTile(tile, scale, stateHolder)
        }
    }
}

@Composable
private fun SeatArcRow(
    tiles: List<SeatTileData>,
    scale: Float,
    stateHolder: TableStateHolder,
    modifier: Modifier = Modifier,
) {
    val count = tiles.size
    // Seats spread evenly across the width; y follows a parabola that is 0 in the middle and 1 at the edges.
    val arcPoints = if (count <= 0) {
        emptyList()
    } else {
        // The half-step offset keeps seats off the exact edges. For count 3, t is 1/6, 1/2 and
        // 5/6, giving y values of about 0.444, 0 and 0.444.
        List(count) { i ->
            val t = (i.toDouble() + 0.5) / count
            val x = t
            val y = (t * 2 - 1) * (t * 2 - 1)
            UnitPoint(x, y)
        }
    }
    // Keyed on arcPoints, so the policy is rebuilt when the point list changes rather than on
    // every recomposition.
    val measurePolicy = remember(arcPoints) { TableLayoutPolicy(arcPoints) }
    Layout(
        content = {
            for (tile in tiles) {
                // Each tile is wrapped in one Box so the layout receives exactly one child per
                // tile, in the same order as arcPoints.
                Box(contentAlignment = Alignment.TopStart) {
                    SeatTile(tile, scale, stateHolder)
                }
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(ArcRowHeight),
        measurePolicy = measurePolicy,
    )
}

@Composable
private fun SeatTile(tile: SeatTileData, scale: Float, stateHolder: TableStateHolder) {
    // SeatView shows its seatIndex value as the card count, dims every seat but the one whose turn
    // it is, and scales the whole seat by level.
    SeatView(
        info = tile.participant,
        name = tile.name,
        seatIndex = tile.cardCount,
        muted = tile.isCurrentTurn,
        speaking = tile.isSpeaking,
        level = scale,
        description = tile.accessibilityLabel,
        isBot = tile.isBot,
        countdown = tile.countdown,
        modifier = Modifier.onGloballyPositioned(stateHolder.anchorCollector(Seat(tile.seatIndex))),
        glowing = tile.isGlowing,
    )
}

/**
 * Fixed height of the arc layout, within which the row's points are placed.
 */
val ArcRowHeight = 138.dp
val ArcRowWidth = 64.dp
val ArcRowPadding = 32.dp
