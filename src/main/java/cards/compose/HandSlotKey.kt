package cards.compose

import live.social.features.cylara.game.model.WireCard

/**
 * Cards of the same kind, other than 255, share one key.
 */
data class HandSlotKey(val kind: HandSlotKind) {
    // Kind 255 carries no identity of its own, so the slot index keys it instead.
    constructor(card: WireCard, index: Int) : this(
        if (card.kind == 255) HandSlotKind.PlaceholderItem(index) else HandSlotKind.CardItem(card.kind),
    )
}
