package cards.compose

import live.social.features.cylara.game.model.WireCard

/**
 * Cards of the same id, other than 255, share one key.
 */
data class HandSlotKey(val kind: HandSlotKind) {
    // Id 255 (a hidden card) carries no identity of its own, so the slot index keys it instead.
    constructor(card: WireCard, index: Int) : this(
        if (card.id == 255) PlaceholderItem(index) else CardItem(card.id),
    )
}
