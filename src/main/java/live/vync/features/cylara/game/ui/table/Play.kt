/*
 * Table event pairing a played card's id with its sourceSlot key.
 */
package live.vync.features.cylara.game.ui.table

data class Play(
    val cardId: Int,
    val sourceSlot: TableItemKey,
) : TableEventListener
