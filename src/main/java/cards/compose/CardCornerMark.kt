/*
 * Pairs an optional faction with the card UI value it marks.
 */
package cards.compose

data class CardCornerMark(val faction: CardFaction?, val value: CardUi)
