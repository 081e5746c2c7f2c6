/*
 * A day label that carries its own text, shown as it stands.
 */
package app.chat.model

data class Absolute(val text: String) : DayLabel
