/*
 * Builds the card game table screen: a full-size background, a vertically scrollable three-part
 * stack of seat content, center pool and bottom content, and an overlay that animates cards in
 * flight above them. GameTable remembers one TableStateHolder and one CardCounter and hands the
 * same pair to the seat content, the center pool, the bottom content and the overlay. The overlay
 * reads source and destination rectangles and start rotations from the holder, and it adds to and
 * releases counts in the counter. It compares a small key of pile size, top card and local hand
 * size with the previous key and turns each change into play or draw flights.
 */
package live.vync.features.cylara.game.ui.table

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.core.CardMoveKind
import cards.compose.CardFace
import cards.TableFieldBackground
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.theme.AppColors
import live.social.features.cylara.game.model.RedactedGameState
import live.vync.features.editor.cinema.rememberReduceMotion

val TableMaxWidth = 560.dp
/**
 * Gap between the three stacked slots, converted to whole pixels in PileBiasedStack.
 */
val PileBiasedStackSpacing = 24.dp

/** Width of a flying card, the same as a card in the hand row. */
val CardWidth = 70.dp

/**
 * Game table layout: seat content (with an optional [MicToggle]) on top, the center pool in the
 * middle and [bottomContent] at the bottom, with flying cards drawn above everything.
 */
@Composable
fun GameTable(
    state: RedactedGameState,
    isMyTurn: Boolean,
    onCenterPoolClick: () -> Unit,
    isMicOn: Boolean,
    showMicToggle: Boolean,
    onMicToggle: () -> Unit,
    modifier: Modifier = Modifier,
    deckFlipActive: Boolean = false,
    mySeatIndex: Int? = null,
    visibleHandCounts: Map<Int, Int> = emptyMap(),
    lastActorSeatIndex: Int? = null,
    lastEventKind: CardMoveKind? = null,
    seatContent: @Composable (SeatLayout, TableStateHolder) -> Unit = { _, _ -> },
    bottomContent: @Composable (TableStateHolder, CardCounter) -> Unit = { _, _ -> },
) {
    // A font scale of 1.5 or more switches seats to the STRIP layout; anything smaller uses ARC.
    val seatLayout = if (LocalDensity.current.fontScale >= 1.5f) SeatLayout.STRIP else SeatLayout.ARC
    // Both holders are remembered, so every child lambda and the overlay share the same instances
    // across recompositions.
    val boardState = remember { TableStateHolder() }
    val counter = remember { CardCounter() }
    Box(modifier = modifier.fillMaxSize()) {
        TableField(Modifier.fillMaxSize())
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // The minimum height equals the viewport, so the stack fills the screen when it fits
            // and scrolls once large fonts make it taller.
            PileBiasedStack(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = maxHeight)
                    .verticalScroll(rememberScrollState()),
                top = {
                    Column {
                        if (showMicToggle) {
                            MicToggle(isMicOn, onMicToggle)
                        }
                        seatContent(seatLayout, boardState)
                    }
                },
                pile = {
                    CenterPool(state, isMyTurn, onCenterPoolClick, Modifier, deckFlipActive, boardState, counter)
                },
                bottom = {
                    bottomContent(boardState, counter)
                },
            )
        }
        // Placed last in the Box, so flying cards draw over the table, the seats and the bottom
        // content.
        CardFlightOverlay(
            state,
            mySeatIndex,
            lastActorSeatIndex,
            lastEventKind,
            visibleHandCounts,
            boardState,
            counter,
            Modifier.fillMaxSize(),
        )
    }
}

@Composable
fun TableField(
    modifier: Modifier = Modifier,
) {
    // Fills its area with the table background and keeps it out of the accessibility tree; it
    // draws nothing else.
    BoxWithConstraints(
        modifier = modifier
            .background(TableFieldBackground)
            .semantics { hideFromAccessibility() },
    ) {
    }
}

/**
 * Animates cards flying to the pile when it grows or its top card changes, and into the
 * local hand when the hand grows.
 */
@Composable
private fun CardFlightOverlay(
    state: RedactedGameState,
    mySeatIndex: Int?,
    lastActorSeatIndex: Int?,
    lastEventKind: CardMoveKind? = null,
    visibleHandCounts: Map<Int, Int>,
    boardState: TableStateHolder,
    counter: CardCounter,
    modifier: Modifier = Modifier,
) {
    val reduceMotion = rememberReduceMotion()
    // A null seat index becomes -1, which getOrNull turns into an empty hand.
    val myHand = state.seats.getOrNull(mySeatIndex ?: -1)?.hand.orEmpty()
    val myHandCount = myHand.size
    val publicCount = state.discard.size
    // 255 stands for no visible card.
    val topPublicCard = state.discard.lastOrNull()?.id ?: 255
    // Never count more of the local hand than the visible count for this seat.
    val handCount = if (visibleHandCounts.isNotEmpty() && mySeatIndex != null) {
        // A seat missing from a non-empty map counts as 0, so a hand of 5 with no entry gives 0,
        // and with an entry of 3 gives 3.
        myHandCount.coerceAtMost(visibleHandCounts[mySeatIndex] ?: 0)
    } else {
        myHandCount
    }

    val trigger = BoardMotionKey(publicCount, topPublicCard, handCount)

    var lastTrigger by remember { mutableStateOf<BoardMotionKey?>(null) }
    val activeFlights = remember { mutableStateMapOf<Long, ActiveCardFlight>() }
    val flightSerial = remember { mutableLongStateOf(0L) }
    val scope = rememberCoroutineScope()
    val rootOffset = remember { mutableStateOf(Offset.Zero) }

    // The key changes whenever pile size, top card or counted hand size changes, which cancels and
    // restarts this block.
    LaunchedEffect(trigger) {
        val previous = lastTrigger
        // Branch order matters: when both the pile and the hand change in one step, only the play
        // flight is produced.
        val flights: List<TableEventListener> = when {
            // On the first run there is no earlier key, so the current one is only stored as a
            // baseline and nothing flies.
            previous == null || previous == trigger -> emptyList()
            // Flips and reshuffles never animate a play; otherwise a pile growing or a new top
            // card does, unless the top is the no-card marker. For example, key (3, 12, 5)
            // becoming (4, 20, 5) yields one play of card 20.
            lastEventKind != CardMoveKind.DISCARD_FLIPPED &&
                lastEventKind != CardMoveKind.DECK_RESHUFFLED &&
                (
                    trigger.discardCount > previous.discardCount ||
                        trigger.topCardId != previous.topCardId
                    ) &&
                trigger.topCardId != 255 -> {
                // A card played by another seat flies from that seat, otherwise from the local hand.
                val from = if (lastActorSeatIndex != null && lastActorSeatIndex != mySeatIndex) {
                    Seat(lastActorSeatIndex)
                } else {
                    HandCard(trigger.topCardId)
                }
                listOf(Play(trigger.topCardId, from))
            }
            // Each new hand index gets its own draw: a hand count going from 5 to 7 produces draws
            // for indices 5 and 6.
            trigger.handCount > previous.handCount ->
                (previous.handCount until trigger.handCount).mapNotNull { handIndex ->
                    myHand.getOrNull(handIndex)?.let { card ->
                        val to = if (card.id == 255) {
                            HandPlaceholder(handIndex)
                        } else {
                            HandCard(card.id)
                        }
                        Draw(to, card)
                    }
                }
            else -> emptyList()
        }
        // The baseline is updated before the reduce-motion check, so turning motion back on does
        // not replay old changes.
        lastTrigger = trigger
        if (reduceMotion || flights.isEmpty()) return@LaunchedEffect

        // Waits one frame before reading the stored rectangles.
        withFrameNanos { }
        flights.forEach { seed ->
            val (fromKey, toKey, card) = when (seed) {
                is Play -> {
                    // The ghost shows the pile's current top card; an empty pile skips the flight.
                    val topCard = state.discard.lastOrNull() ?: return@forEach
                    Triple(seed.sourceSlot, TableItemKey.Play, topCard)
                }
                is Draw -> Triple(TableItemKey.Draw, seed.slot, seed.card)
                else -> return@forEach
            }
            // If either end has no stored rectangle the flight is skipped and the counter is left
            // untouched.
            val fromRect = boardState.seatStates[fromKey] as Rect? ?: return@forEach
            val toRect = boardState.seatStates[toKey] as Rect? ?: return@forEach
            // A serial that only grows keys both the flight map and the key() block, so flights
            // never share an id.
            val id = flightSerial.longValue
            flightSerial.longValue += 1
            val position = Animatable(
                initialValue = Offset(fromRect.center.x, fromRect.center.y),
                typeConverter = Offset.VectorConverter,
            )
            // The ghost starts at the rotation stored for its source, or upright when none is
            // stored.
            val rotation = Animatable(initialValue = boardState.handStates[fromKey] as Float? ?: 0f)
            activeFlights[id] = ActiveCardFlight(card = card, position = position, rotation = rotation)
            // The destination's count rises before the animation starts; the finally block below
            // releases it, so every increment is paired with a release.
            counter.counts[toKey] = (counter.counts[toKey] as Int? ?: 0) + 1

            // Flights run in the composition scope rather than the effect's, so a new key that
            // restarts the effect does not cancel flights already in the air.
            scope.launch {
                try {
                    // Straightening and moving run at the same time; join keeps the flight on
                    // screen until both springs settle.
                    val straighten = launch {
                        rotation.animateTo(
                            targetValue = 0f,
                            animationSpec = spring(dampingRatio = 0.78f, stiffness = 438.6f),
                        )
                    }
                    position.animateTo(
                        targetValue = Offset(toRect.center.x, toRect.center.y),
                        animationSpec = spring(dampingRatio = 0.78f, stiffness = 438.6f),
                    )
                    straighten.join()
                } finally {
                    // Runs on completion or cancellation, so a ghost never stays drawn and its
                    // count is always released.
                    activeFlights.remove(id)
                    counter.release(toKey)
                }
            }
        }
    }

    Box(
        modifier = modifier
            .onGloballyPositioned { coords ->
                rootOffset.value = coords.positionInRoot()
            }
            .semantics { hideFromAccessibility() },
    ) {
        // A ghost is CardWidth wide and 1.5 times that tall, scaled by font scale up to 1.5: 105
        // dp at scale 1, 157.5 dp at scale 2.
        val density = LocalDensity.current
        val fontScale = density.fontScale
        val cardHeight = CardWidth * minOf(fontScale, 1.5f) * 1.5f
        val halfWidthPx = with(density) { (CardWidth / 2f).toPx() }
        val halfHeightPx = with(density) { (cardHeight / 2f).toPx() }
        for ((id, flight) in activeFlights) {
            key(id) {
                val position = flight.position.value
                // The position is taken as root coordinates; subtracting the overlay's root offset
                // and half the card size places the ghost's center on it. At density 1 and font
                // scale 1, a center at (300, 500) with the overlay at (0, 80) gives x 265 and y
                // 368.
                val x = (position.x - rootOffset.value.x - halfWidthPx).roundToInt()
                val y = (position.y - rootOffset.value.y - halfHeightPx).roundToInt()
                // Reading the animated values here recomposes the ghost on every animation frame.
                CardFace(
                    flight.card,
                    CardWidth,
                    Modifier
                        .offset { IntOffset(x, y) }
                        .graphicsLayer { rotationZ = flight.rotation.value }
                        .testTag("card_flight_ghost"),
                    fontScale,
                )
            }
        }
    }
}

@Composable
private fun MicToggle(
    isMicOn: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The label names the action the button performs, so a live mic reads as mute.
    val label = stringResource(
        if (isMicOn) R.string.a11y_cylara_mute_label else R.string.a11y_cylara_unmute_label,
    )
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
    ) {
        IconButton(
            onClick = onToggle,
            modifier = Modifier
                .semantics {
                    contentDescription = label
                },
        ) {
            // The image has no description of its own because the button's semantics already carry
            // the label.
            Image(
                painter = painterResource(
                    id = if (isMicOn) R.drawable.ic_mic else R.drawable.ic_mic_off,
                ),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppColors.Secondary),
            )
        }
    }
}

/**
 * Lays out [top], [pile] and [bottom] in one layout; placement is done by
 * [PileBiasedStackMeasurePolicy] with a [PileBiasedStackSpacing] gap.
 */
@Composable
private fun PileBiasedStack(
    modifier: Modifier = Modifier,
    top: @Composable () -> Unit,
    pile: @Composable () -> Unit,
    bottom: @Composable () -> Unit,
) {
    val spacingPx = with(LocalDensity.current) { PileBiasedStackSpacing.roundToPx() }
    // The policy is rebuilt only when the rounded spacing changes, for example after a density
    // change.
    val measurePolicy = remember(spacingPx) { PileBiasedStackMeasurePolicy(spacingPx) }
    Layout(
        // Each slot is one box, so the policy always gets its three children, even from a slot that
        // draws nothing (such as the default bottom content).
        content = {
            Box { top() }
            Box { pile() }
            Box { bottom() }
        },
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}
