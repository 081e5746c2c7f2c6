/*
 * Measures how long an image load takes and hands it to an AnimatedDrawable. onSubmit stamps the
 * start time, and onFinalImageSet stores the elapsed milliseconds in the drawable and invalidates
 * it so it redraws. onSubmit has to run first for the figure to hold.
 */
package animation.timing;

import android.graphics.drawable.Animatable;

import controller.ControllerListener;
import overlay.AnimatedDrawable;

public final class DrawableLoadTimer extends ControllerListener
{
    public final AnimatedDrawable drawable;
    public long startTimeMillis;

    public DrawableLoadTimer(AnimatedDrawable drawable)
    {
        this.drawable = drawable;
        // -1 marks that onSubmit has not run yet.
        this.startTimeMillis = -1L;
    }

    @Override
    public final void onSubmit(String id)
    {
        this.startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable)
    {
        // Example: a submit at 1000 and a final image at 1450 gives 450 ms.
        long loadTime = System.currentTimeMillis() - this.startTimeMillis;
        this.drawable.loadTimeMillis = loadTime;
        drawable.invalidateSelf();
    }
}
