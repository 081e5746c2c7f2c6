/*
 * Pairs replacement text with a cursor position as one immutable value.
 */
package live.vync.core.mentions

data class MentionReplacement(val text: String, val cursor: Int)
