/*
 * One-shot layout listener that, once a ComposeView has been laid out, renders it to a bitmap. It
 * then detaches the view from its parent and resumes a suspended caller with that bitmap.
 */
package live.vync.core.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.ComposeView;

import kotlin.Result;

import continuation.ResumableContinuation;

public final class LayoutCaptureListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ResumableContinuation $cont;
    public final ComposeView $container;
    public final ViewGroup $parentView;

    public LayoutCaptureListener(ComposeView composeView, ViewGroup viewGroup, ResumableContinuation resumableContinuation) {
        this.$container = composeView;
        this.$parentView = viewGroup;
        this.$cont = resumableContinuation;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View composeView = this.$container;
        // Removed first so that later layout passes, including the one caused by removing the
        // view, do not run this again.
        composeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = composeView.getWidth();
        int height = composeView.getHeight();
        Bitmap bitmapCreateBitmap = null;
        // A zero width or height skips drawing and resumes with null instead of a bitmap.
        if (width > 0 && height > 0) {
            Bitmap bitmapCreateBitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            composeView.draw(new Canvas(bitmapCreateBitmap2));
            bitmapCreateBitmap = bitmapCreateBitmap2;
        }
        // The view is drawn before it is removed, so the bitmap shows it while still attached.
        this.$parentView.removeView(composeView);
        this.$cont.resumeWith(Result.constructor_impl(bitmapCreateBitmap));
    }
}
