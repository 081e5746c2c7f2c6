/*
 * Turns a callback into a zero-argument function that passes the holder's current long, read fresh
 * at each call.
 */
package live.vync.features.editor.cinema.panels

import kotlin.jvm.internal.Ref

class LongValueCallback(
    private val callback: (Long) -> Unit,
    private val value: Ref.LongRef
) : () -> Unit {
    override operator fun invoke() = callback(value.element)
}
