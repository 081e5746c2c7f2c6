/*
 * Cancellation hook that VideoExporter.export registers: it clears the shared active flag, then
 * cancels the transformer, ignoring the cause.
 */
package live.vync.features.editor.utils

import androidx.media3.transformer.Transformer
import kotlin.jvm.internal.Ref

internal class ExportCancelHandler(val active: Ref.BooleanRef, val transformer: Transformer) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        active.element = false
        transformer.cancel()
    }
}
