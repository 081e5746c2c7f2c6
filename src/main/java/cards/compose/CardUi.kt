package cards.compose

/** What a card shows in its centre and corners: a [Numeral], a [Symbol] drawing, or nothing known. */
sealed interface CardUi

/** A card whose value the client doesn't know draws no value. */
data object UnknownCard : CardUi
