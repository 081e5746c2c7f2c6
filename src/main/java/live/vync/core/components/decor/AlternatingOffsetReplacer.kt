package live.vync.core.components.decor

import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult

/**
 * Regex replacer for path data: numbers alternately get one of two offsets
 * subtracted (the first of each pair optionally negated) and are scaled down.
 */
internal class AlternatingOffsetReplacer(
    private val toggle: Ref.BooleanRef,
    private val negateFirst: Boolean,
    private val offsetA: Float,
    private val offsetB: Float,
) : (MatchResult) -> CharSequence {
    override fun invoke(m: MatchResult): CharSequence {
        // Command letters pass through unchanged
        val token = m.value
        // Letters do not flip the toggle, so number pairing carries across commands.
        if (token[0].isLetter()) return token
        // A non-numeric match makes toFloat throw NumberFormatException.
        val magnitude = token.toFloat()
        // The shared Ref keeps the alternation across matches, and true selects offsetA.
        val isEven = toggle.element
        val raw = if (isEven) {
            val signed = if (negateFirst) -magnitude else magnitude
            signed - offsetA
        } else {
            magnitude - offsetB
        }
        toggle.element = !isEven
        // Token 100 with negateFirst and offsetA 2 gives -102 / 34 = -3.
        return DecorPathFactory.coord(raw / 34f)
    }
}
