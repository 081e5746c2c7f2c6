/*
 * Maps the game status and one slot's index, occupancy and player names to a WinnerModel, and
 * lists fourteen fixed seat pieces with fractional positions, angles and colours. Only a waiting
 * status reads the slot arguments or calls winnerNameForSeat. Ended, idle, ready and playing
 * statuses return fixed inactive models.
 */
package live.vync.features.cylara.game.ui.table

import app.core.PlayerColor
import game.store.GameEnded
import game.store.GameIdle
import game.store.GamePlaying
import game.store.GameReady
import game.store.GameStatus
import game.store.GameWaiting

/** Builds the table marker model for the current game status and seat. */
fun resolveSlot(
    status: GameStatus,
    slotIndex: Int?,
    slotOccupied: Boolean,
    playerNames: List<String>,
    winnerNameForSeat: (String?, Int) -> String,
): WinnerModel =
    when (status) {
        is GameWaiting -> {
            val seat = status.seatIndex
            when {
                // This case is checked first, so a seat that matches this slot gives EmptySlot
                // even when a name exists for it; a null seat or null slot never matches.
                seat != null && slotIndex != null && seat == slotIndex ->
                    WinnerModel(
                        marker = TableMarker.EmptySlot,
                        winnerName = null,
                        occupantName = playerNames.getOrNull(seat),
                        roomActive = true,
                        occupied = slotOccupied,
                    )

                // getOrNull returns null for a negative or too-large seat, so seat 3 with two
                // names falls to ClosedSlot, and the indexing below cannot throw.
                seat != null && playerNames.getOrNull(seat) != null -> {
                    val name = playerNames[seat]
                    // The callback's result is used both as the marker label and as winnerName.
                    val winnerName = winnerNameForSeat(name, seat)
                    WinnerModel(
                        marker = TableMarker.FilledSlot(winnerName),
                        winnerName = winnerName,
                        occupantName = name,
                        roomActive = true,
                        occupied = slotOccupied,
                    )
                }

                else ->
                    WinnerModel(
                        marker = TableMarker.ClosedSlot,
                        winnerName = null,
                        occupantName = null,
                        roomActive = true,
                        occupied = slotOccupied,
                    )
            }
        }

        is GameEnded -> {
            // Only the exact, case-sensitive reason "cancelled" selects CancelledState; any other
            // reason gives GameEnded.
            val isCancelled = status.reason == "cancelled"
            // An ended game reports the slot unoccupied and the room inactive, whatever the slot
            // arguments are.
            WinnerModel(
                marker = if (isCancelled) TableMarker.CancelledState else TableMarker.GameEnded,
                winnerName = null,
                occupantName = null,
                roomActive = false,
                occupied = false,
            )
        }
        // These three statuses ignore every argument and produce the same inactive model.
        GameIdle,
        GameReady,
        GamePlaying,
        -> WinnerModel(
            marker = TableMarker.Inactive,
            winnerName = null,
            occupantName = null,
            roomActive = false,
            occupied = false,
        )
    }

// --- seat layout ------------------------------------------------------------

val seats: List<Piece> = listOf(
    Piece(0, 0.12f, 0.14f, 24f, PlayerColor.RED),
    Piece(1, 0.79f, 0.18f, -40f, PlayerColor.BLUE),
    Piece(2, 0.25f, 0.28f, 70f, PlayerColor.GREEN),
    Piece(3, 0.70f, 0.31f, 16f, PlayerColor.YELLOW),
    Piece(4, 0.43f, 0.11f, -18f, PlayerColor.WILD),
    Piece(5, 0.88f, 0.46f, 52f, PlayerColor.RED),
    Piece(6, 0.07f, 0.44f, -64f, PlayerColor.BLUE),
    Piece(7, 0.34f, 0.62f, 12f, PlayerColor.YELLOW),
    Piece(8, 0.62f, 0.66f, -30f, PlayerColor.GREEN),
    Piece(9, 0.17f, 0.73f, 44f, PlayerColor.WILD),
    Piece(10, 0.84f, 0.71f, -12f, PlayerColor.YELLOW),
    Piece(11, 0.50f, 0.82f, 66f, PlayerColor.RED),
    Piece(12, 0.28f, 0.88f, -50f, PlayerColor.BLUE),
    Piece(13, 0.72f, 0.90f, 28f, PlayerColor.GREEN),
)
