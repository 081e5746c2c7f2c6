/*
 * Kinds 0 and 1 pass extra as a nullable string, value and the continuation argument to
 * WorkSpecDao_Impl.y or WorkSpecDao_Impl.w and return their result. Every other kind draws on a
 * DrawScope: it fills with a colour made from value, then draws extra's layer on top.
 */
package androidx.work.impl.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import dao.DaoContinuation

class l_2(val kind: Int, val value: Long, val extra: Any?) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> return WorkSpecDao_Impl.y(extra as String?, value, obj as DaoContinuation)
            1 -> return WorkSpecDao_Impl.w(extra as String?, value, obj as DaoContinuation)
            else -> {
                // extra must be a GraphicsLayer here, and obj a DrawScope, or the casts throw
                // ClassCastException.
                val layer = extra as GraphicsLayer
                val scope = obj as DrawScope
                // value holds the packed color bits
                scope.drawRect(Color(value.toULong()))
                scope.drawLayer(layer)
                return Unit
            }
        }
    }
}
