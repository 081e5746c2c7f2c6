/*
 * Runnable that, while the shared active flag is set, reads the transformer's progress. It
 * forwards the holder's percent whenever getProgress returns a state other than 0, then reposts
 * itself on the main looper after 500 ms. Clearing the flag ends the loop at its next run.
 */
package live.vync.features.editor.utils

import android.os.Handler
import android.os.Looper
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import kotlin.jvm.internal.Ref

internal class ProgressPoller(
    val active: Ref.BooleanRef,
    val transformer: Transformer,
    val progressHolder: androidx.media3.transformer.ProgressHolder,
    val progressCallback: (Int) -> Unit,
) : Runnable {
    override fun run() {
        if (active.element) {
            val progressState = transformer.getProgress(progressHolder)
            if (progressState != 0) {
                progressCallback(progressHolder.progress)
            }
            if (active.element) {
                Handler(Looper.getMainLooper()).postDelayed(this, 500L)
            }
        }
    }
}
