/*
 * A single Function1 class whose behaviour is chosen by the integer kind: each branch casts the
 * captured first, second and value, and the call's input, to the types that branch expects. Some
 * branches forward to a helper, and others compute their result inline. Kind 3 builds the game
 * state after a card is played, kind 4 maps a position to a value in 0..30, kind 5 computes an
 * icon offset, and every other kind records window bounds. Callers must pass objects that match
 * the casts of the chosen branch, or the call throws ClassCastException.
 */
package androidx.compose.foundation

import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.foundation.text.modifiers.TextStyleProviderNodeKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import app.core.PlayerColor
import game.store.GameStore
import kotlin.collections.CollectionsKt
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import live.social.features.cylara.game.model.RedactedGameState
import live.social.features.cylara.game.model.SeatState
import live.social.features.cylara.game.model.WireCard
import live.vync.features.livestream.components.organisms.PortraitLivestreamScreenKt

class CaptureLambda(val first: Any?, val second: Any?, val value: Int, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Takes the same four values in a different order and passes them to the primary constructor.
     */
    constructor(first: Any?, value: Int, second: Any?, kind: Int) : this(first, second, value, kind)

    constructor(value: Int, first: Any?, second: Any?, kind: Int) : this(first, second, value, kind)

    /**
     * Any kind outside 0..5 falls through to the bounds-recording branch.
     */
    override operator fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> {
                ScrollNode.a(first as ScrollNode, value, second as Placeable, input as Placeable.PlacementScope)
            }
            1 -> ImeEditCommand_androidKt.c(first as String, second as List<Nothing>, value, input as TextFieldBuffer)
            2 -> TextStyleProviderNodeKt.a(first as Ref.ObjectRef<*>, value, second as TextStyle, input as TraversableNode)
            3 -> {
                val card = first as WireCard
                val gameStore = second as GameStore
                val prevState = input as RedactedGameState

                // Take the played card out of the acting seat's hand and add it to the played pile
                val updatedSeats = prevState.seats.mapIndexed { index, seat ->
                    var newSeat = seat
                    // Only the seat at position value changes; every other seat is returned as it
                    // was.
                    if (index == value) {
                        // Removing card from the correct user slot
                        if (gameStore.seatState.value != null && value == gameStore.seatState.value) {
                            // Only the first card with a matching id is found, and if none
                            // matches, the hand stays as it was.
                            val indexToRemove = seat.cards.indexOfFirst { it.id == card.id }
                            if (indexToRemove >= 0) {
                                // Filtering by position drops exactly one card, so other cards
                                // with the same id are kept.
                                val updatedCards = seat.cards.filterIndexed { idx, _ -> idx != indexToRemove }
                                newSeat = seat.copy(cards = updatedCards)
                            }
                        } else if (seat.cards.isNotEmpty()) {
                            // Empty hands skip this step and are kept unchanged.
                            newSeat = seat.copy(cards = CollectionsKt.k(seat.cards))
                        }
                    }
                    newSeat
                }
                // The played card is appended to the end of playedCards, whichever branch ran
                // above.
                val stateWithUpdatedHand = prevState.copy(
                    seats = updatedSeats,
                    playedCards = prevState.playedCards + card
                )

                // A non-wild card sets the state's colour to its own colour, and a wild card
                // leaves the colour for later handling.
                if (card.color() != PlayerColor.WILD) {
                    stateWithUpdatedHand.withColor(card.color())
                } else {
                    stateWithUpdatedHand
                }
            }
            4 -> {
                // Maps the progress within the current item's segment to an overall value in 0..30
                val items = first as List<*>
                val onSelect = second as (Int) -> Unit
                val delta = input as Int
                // Integer division: for example, 4 items give a step of 7, while more than 30
                // items give 0 and so always produce 0. An empty list throws ArithmeticException.
                val stepSize = 30 / items.size
                // delta acts as a percentage of one step: for item 2 with delta 50, 2·7 + 7·50/100
                // = 14 + 3 = 17.
                val nextValue = ((value * stepSize) + ((stepSize * delta) / 100)).coerceIn(0, 30)
                onSelect(nextValue)
            }
            5 -> {
                val boxOffset = first as MutableState<Offset>
                val containerBounds = second as Rect
                val density = input as Density

                // x centres the icon on the container's centre, and y lifts it above the container
                // top by one spacing plus value icons and value−1 spacings. For example, value 1
                // gives top − spacing − iconSize. Both are taken relative to boxOffset.
                IntOffset(
                    ((containerBounds.center.x - boxOffset.value.x) - with(density) { PortraitLivestreamScreenKt.IconSize.toPx() } / 2).roundToInt(),
                    ((containerBounds.top - boxOffset.value.y) - with(density) { PortraitLivestreamScreenKt.BattleColumnSpacing.toPx() } - with(density) {
                        (PortraitLivestreamScreenKt.IconSize * value + PortraitLivestreamScreenKt.BattleColumnSpacing * (value - 1)).toPx()
                    }).roundToInt()
                )
            }
            else -> {
                val localBoxBounds = first as MutableState<Rect>
                val parentBounds = second as MutableState<Rect>

                // The window bounds are written on every call.
                localBoxBounds.value = (input as LayoutCoordinates).boundsInWindow()
                // Only position 0 also copies its bounds into the shared parent state.
                if (value == 0) {
                    parentBounds.value = localBoxBounds.value
                }
                Unit
            }
        }
    }
}
