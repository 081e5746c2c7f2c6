/*
 * A CardUi variant that refers to an asset by name.
 */
package cards.compose

data class Symbol(val asset: String) : CardUi
