/*
 * On each frame resolution change, lets TextureViewRenderer handle it first and then reports the
 * displayed width and height. Dimensions stay as given for rotation 0 or 180 and are swapped
 * otherwise. On the main thread the callback runs at once; on any other thread a RenderTask is
 * posted to the view.
 */
package live.vync.features.livestream.components.molecules;

import android.content.Context;
import android.os.Looper;

import io.livekit.android.renderer.TextureViewRenderer;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function2;

import livekit.org.webrtc.RendererCommon;

import render.RenderTask;

/**
 * Custom TextureViewRenderer that detects resolution changes and notifies callback.
 */
public final class ResolutionAwareRenderer extends TextureViewRenderer {
    public RendererCommon.ScalingType videoOption;
    /**
     * May be null, in which case resolution changes reach only the superclass.
     */
    public final Function2 onSizeChanged;
    
    public ResolutionAwareRenderer(Context context, Function2 onSizeChanged) {
        super(context);
        this.onSizeChanged = onSizeChanged;
    }
    
    @Override
    public final void onFrameResolutionChanged(final int videoWidth, final int videoHeight, final int rotation) {
        // Runs before the null check, so the superclass hears about every change whether or not a
        // callback is set.
        super.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        
        final Function2 callback = onSizeChanged;
        if (callback == null) return;
        
        // Any rotation other than 0 or 180 swaps the axes; for example, a 1280x720 frame at
        // rotation 90 is reported as 720 wide by 1280 high.
        final Pair adjustedDimensions = (rotation == 0 || rotation == 180) 
            ? TuplesKt.to(videoWidth, videoHeight) 
            : TuplesKt.to(videoHeight, videoWidth);
        final int finalWidth = ((Number) adjustedDimensions.component1()).intValue();
        final int finalHeight = ((Number) adjustedDimensions.component2()).intValue();
        
        // Off the main thread, View.post queues a RenderTask carrying the adjusted size, 1 and
        // this renderer onto the UI thread instead of calling the callback directly.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            callback.invoke(finalWidth, finalHeight);
        } else {
            post(new RenderTask(finalWidth, finalHeight, 1, this));
        }
    }
}
