/*
 * Turns the asynchronous PixelCopy callback into a resumed coroutine: the waiting continuation
 * receives true when the copy result is PixelCopy.SUCCESS and false for any other code.
 */
package live.vync.features.video.components;

import kotlinx.coroutines.CancellableContinuation;
import android.view.PixelCopy;

import kotlin.Result;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {


    public final CancellableContinuation continuation;

    public  PixelCopyListener(CancellableContinuation continuation) {

        this.continuation = continuation;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {

        // A cancelled or already resumed continuation is left alone.
        if (continuation.isActive()) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(copyResult == PixelCopy.SUCCESS));
        }
    }
}
