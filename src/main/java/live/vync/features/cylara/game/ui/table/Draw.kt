/*
 * Table event pairing a drawn WireCard with its slot key.
 */
package live.vync.features.cylara.game.ui.table

import live.social.features.cylara.game.model.WireCard

data class Draw(
    val slot: TableItemKey,
    val card: WireCard,
) : TableEventListener
