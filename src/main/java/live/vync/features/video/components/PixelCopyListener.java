package live.vync.features.video.components;

import android.view.PixelCopy;

import kotlin.Result;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {


    public final ph.n_2 continuation;

    public  PixelCopyListener(ph.n_2 continuation) {

        this.continuation = continuation;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {

        // A cancelled continuation is not resumed. Otherwise it resumes with true only for
        // PixelCopy.SUCCESS.
        if (continuation.isActive()) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(copyResult == PixelCopy.SUCCESS));
        }
    }
}
