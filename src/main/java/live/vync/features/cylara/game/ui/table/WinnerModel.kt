/*
 * Bundles a winner's kind, name and id with celebration and replay flags.
 */
package live.vync.features.cylara.game.ui.table

internal data class WinnerModel(
    val kind: TableMarker,
    val winnerName: String?,
    val winnerUserId: String?,
    val showsCelebration: Boolean,
    val showsPlayAgain: Boolean,
)
