package cards.compose

/** What keys a slot of the hand: a dealt card by its id ([CardItem]), or a hidden card by its place ([PlaceholderItem]). */
interface HandSlotKind
