/*
 * Static helpers that forward single calls to the platform RenderNode, plus one that builds a
 * BlendModeColorFilter, so callers can set a node's position, outline, alpha, scale, Y
 * translation, elevation, clipping, overlapping rendering and compositing layer through plain
 * static calls. No state is kept; each method acts only on the node or arguments passed in, so
 * call order matters only as it does for the RenderNode itself.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public abstract class a_2 {
    public static void doNothing() {
    }

    public static RenderNode createRenderNode() {
        // Returns a fresh node on every call; the string is passed to the platform constructor as
        // the node's name.
        return new RenderNode("graphicsLayer");
    }

    public static void setPosition(RenderNode renderNode, int left, int top, int right, int bottom) {
        renderNode.setPosition(left, top, right, bottom);
    }

    public static void setOutline(RenderNode renderNode, android.graphics.Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void enableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    /**
     * This method and the one below hand the caller's paint to the node unchanged; only the
     * boolean differs between them.
     */
    public static void enableCompositingLayer(RenderNode renderNode, android.graphics.Paint paint) {
        renderNode.setUseCompositingLayer(true, paint);
    }

    public static void disableCompositingLayer(RenderNode renderNode, android.graphics.Paint paint) {
        renderNode.setUseCompositingLayer(false, paint);
    }

    public static void setAlpha(RenderNode renderNode, float value) {
        renderNode.setAlpha(value);
    }

    public static void setScaleX(RenderNode renderNode, float value) {
        renderNode.setScaleX(value);
    }

    public static void setScaleY(RenderNode renderNode, float value) {
        renderNode.setScaleY(value);
    }

    public static void setTranslationY(RenderNode renderNode, float value) {
        renderNode.setTranslationY(value);
    }

    public static void setElevation(RenderNode renderNode, float value) {
        renderNode.setElevation(value);
    }

    public static void setClipToBounds(RenderNode renderNode, boolean clip) {
        renderNode.setClipToBounds(clip);
    }

    public static void setClipToOutline(RenderNode renderNode, boolean clip) {
        renderNode.setClipToOutline(clip);
    }

    /**
     * Gives the same result as setClipToBounds with false.
     */
    public static void disableClipToBounds(RenderNode renderNode) {
        renderNode.setClipToBounds(false);
    }

    public static android.graphics.BlendModeColorFilter createBlendModeColorFilter(int color, android.graphics.BlendMode blendMode) {
        return new android.graphics.BlendModeColorFilter(color, blendMode);
    }
}
