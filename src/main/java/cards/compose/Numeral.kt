/*
 * A CardUi variant carrying a text string to display.
 */
package cards.compose

data class Numeral(val text: String) : CardUi
