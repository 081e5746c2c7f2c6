/*
 * Turns a one-argument callback into an index-tagged one. Mode 0 passes the argument on as a
 * String. Any other mode passes the window bounds of a LayoutCoordinates argument.
 */
package live.vync.features.home.components

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

class ViewportCallback(
    private val index: Int,
    private val mode: Int,
    private val callback: ((Int, Any?) -> Unit)?,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val text = p1 as String
                // Mode 0 needs a non-null callback and a String argument, or it throws.
                callback!!.invoke(index, text)
            }
            else -> {
                val coords = p1 as LayoutCoordinates
                // A null callback is skipped here.
                callback?.invoke(index, coords.boundsInWindow())
            }
        }
    }
}
