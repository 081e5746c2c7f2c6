/*
 * Runs the same 500 ms main-looper polling loop while the shared active flag is set. It maps the
 * export's 0..100 percent into startPercent..100, which leaves 0..startPercent below it.
 */
package live.vync.features.editor.utils

import android.os.Handler
import android.os.Looper
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import kotlin.jvm.internal.Ref

internal class ProgressReporter(
    private val active: Ref.BooleanRef,
    private val transformer: Transformer,
    private val progressHolder: ProgressHolder,
    private val startPercent: Int,
    private val callback: (Int) -> Unit,
) : Runnable {
    override fun run() {
        if (active.element) {
            val state = transformer.getProgress(progressHolder)
            if (state != 0) {
                val exportPercent = progressHolder.progress
                // Integer math: startPercent 40 and an export at 50 give 40 + 60 * 50 / 100 = 70;
                // coerceIn keeps any out-of-range result inside startPercent..100.
                val remapped = startPercent + ((100 - startPercent) * exportPercent / 100)
                callback(remapped.coerceIn(startPercent, 100))
            }
            if (active.element) {
                Handler(Looper.getMainLooper()).postDelayed(this, 500L)
            }
        }
    }
}
