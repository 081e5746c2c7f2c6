/*
 * Cancellation hook for an export: it ignores the cause, clears the shared active flag to stop
 * progress polling, and cancels the transformer.
 */
package live.vync.features.editor.utils

import androidx.media3.transformer.Transformer
import kotlin.jvm.internal.Ref

internal class ExportCancelCallback(
    private val active: Ref.BooleanRef,
    private val transformer: Transformer,
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        active.element = false
        transformer.cancel()
    }
}
