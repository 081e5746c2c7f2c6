/*
 * Draws a list of timed sticker layers onto an off-screen bitmap for each video frame and uploads
 * it as a Media3 texture overlay the size of the output. getTextureId maps the frame's
 * presentation time onto the timeline through the times list and clears the bitmap. It then draws
 * each sticker whose window contains that time via drawLayer, using its animation transform, and
 * uploads the result to a GL texture it creates on first use. The texture, bitmap and canvas
 * persist between frames. release frees the texture and bitmap so the next call rebuilds them.
 */
package live.vync.features.editor.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import androidx.media3.common.util.Size;
import androidx.media3.effect.TextureOverlay;

import java.util.List;
import java.util.Objects;

import kotlin.ranges.RangesKt;

import live.vync.core.media.components.ComposeHelpers;
import live.vync.features.editor.cinema.animation.OverlayAnimator;
import live.vync.features.editor.cinema.animation.OverlayTransform;
import transitions.OverlapTime;

public final class LayerTextureOverlay extends TextureOverlay {
    public int textureId;
    public Bitmap bitmap;
    public Canvas canvas;
    public final List layers;
    public final int width;
    public final int height;
    public final float targetAspect;
    public final List times;

    public LayerTextureOverlay(List layers, int width, int height, float targetAspect, List times) {
        this.layers = layers;
        this.width = width;
        this.height = height;
        this.targetAspect = targetAspect;
        this.times = times;
    }

    /**
     * Draws one sticker centred on its normalised position, combining the sticker's own scale and
     * rotation with the optional animation transform xf. A null xf means no extra offset,
     * rotation, scale or fade. A sticker with neither a movie nor a fallback bitmap, or with zero
     * size, draws nothing.
     */
    public final void drawLayer(Canvas canvas2, StickerData sticker, long presentationTimeUs, OverlayTransform xf) {
        Movie movie = sticker.movie;
        float ny = sticker.y;
        float nx = sticker.x;
        Bitmap staticBitmap = sticker.fallbackBitmap;
        int rawW;
        int rawH;
        if (movie != null) {
            int duration = movie.duration();
            if (duration > 0) {
                // Animated stickers loop: the frame time in milliseconds wraps by the movie
                // length, so 2500 ms into a 1000 ms movie shows its 500 ms frame.
                movie.setTime(((int) (presentationTimeUs / ((long) 1000))) % duration);
            }
            rawW = movie.width();
            rawH = movie.height();
        } else if (staticBitmap != null) {
            rawW = staticBitmap.getWidth();
            rawH = staticBitmap.getHeight();
        } else {
            rawW = 0;
            rawH = 0;
        }
        if (rawW > 0 && rawH > 0) {
            int save2 = canvas2.save();
            try {
                float scaleMul = sticker.scale * (xf != null ? xf.scaleMul : 1.0f);
                int alpha = RangesKt.coerceIn((int) (((float) 255) * (xf != null ? xf.opacityMul : 1.0f)), 0, 255);
                // Transform offsets are in units of 1/360 of the output width, so dx 10 moves 30
                // pixels on a 1080-wide output.
                float dtex = ((float) this.width) / 360.0f;
                float dx = dtex * (xf != null ? xf.dx : 0.0f);
                float dy = dtex * (xf != null ? xf.dy : 0.0f);
                float rotDeg = xf != null ? xf.rotationDeg : 0.0f;
                // The sticker's raw width first becomes a quarter of the output width, then its
                // scale applies: width 1080, raw width 540 and scale 2 give a drawn width of 540.
                float baseW = ((float) this.width) / 4.0f;
                float baseH = baseW / ((float) rawW);
                float scale = scaleMul * baseH;
                float ar = ((float) this.width) / ((float) this.height);
                // When the target aspect is wider than the output, only x goes through lerpAffine
                // with the ratio of the two aspects; otherwise only y does, with the inverse
                // ratio.
                if (this.targetAspect > ar) {
                    nx = ComposeHelpers.lerpAffine(nx, 0.5f, this.targetAspect / ar, 0.5f);
                } else {
                    ny = ComposeHelpers.lerpAffine(ny, 0.5f, ar / this.targetAspect, 0.5f);
                }
                // Canvas transforms act on the drawing in reverse order. The sticker is first
                // shifted so its centre sits at the origin, then scaled and rotated, and finally
                // moved to its position plus the animation offset.
                canvas2.translate((nx * ((float) this.width)) + dx, (ny * ((float) this.height)) + dy);
                canvas2.rotate(-(sticker.rotation + rotDeg));
                canvas2.scale(scale, scale);
                canvas2.translate(((float) (-rawW)) / 2.0f, ((float) (-rawH)) / 2.0f);
                // An alpha layer is pushed only when the sticker is partly transparent, which
                // avoids the off-screen layer for opaque draws.
                if (alpha < 255) {
                    canvas2.saveLayerAlpha(new RectF(0.0f, 0.0f, (float) rawW, (float) rawH), alpha);
                }
                if (movie != null) {
                    movie.draw(canvas2, 0.0f, 0.0f);
                } else {
                    canvas2.drawBitmap(staticBitmap, 0.0f, 0.0f, null);
                }
            } finally {
                // Restoring to the saved count also pops the alpha layer, even if drawing throws.
                canvas2.restoreToCount(save2);
            }
        }
    }

    @Override
    public final int getTextureId(long presentationTimeUs) {
        // Zero marks that no texture exists yet, since glGenTextures never returns the name 0.
        if (this.textureId == 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            this.textureId = ids[0];
        }
        int height = this.height;
        // The bitmap and canvas are created once at the output size and reused for later frames.
        if (this.bitmap == null) {
            this.bitmap = Bitmap.createBitmap(this.width, height, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(Objects.requireNonNull(this.bitmap));
        }
        Bitmap bm = this.bitmap;
        if (bm != null) {
            Canvas c = this.canvas;
            if (c != null) {
                // Clearing to transparent removes the previous frame's stickers.
                bm.eraseColor(0);
                // The frame time goes from microseconds to milliseconds before OverlapTime maps it
                // onto the timeline using the times list.
                long atMs = OverlapTime.INSTANCE.toTimelineMs(presentationTimeUs / ((long) 1000), (List<kotlin.Pair<Long, Long>>) this.times);
                int save = c.save();
                // Layers are drawn flipped vertically.
                c.scale(1.0f, -1.0f, 0.0f, 0.0f);
                try {
                    // Together with the flip above, this maps y to height minus y, so the drawing
                    // lands inside the bitmap instead of at negative y.
                    c.translate(0.0f, -((float) height));
                    for (StickerData sticker : (List<StickerData>) this.layers) {
                        OverlayAnimationBundle bundle = sticker.animationBundle;
                        long startMs = bundle.startMs;
                        // A sticker shows from startMs up to but not including effectiveEndMs. Its
                        // animator gets time relative to the start: startMs 1000 at timeline 1500
                        // asks for transformAt(500).
                        if (atMs >= startMs && atMs < bundle.effectiveEndMs) {
                            OverlayAnimator animator = bundle.state;
                            drawLayer(c, sticker, presentationTimeUs, animator != null ? animator.transformAt(atMs - startMs) : null);
                        }
                    }
                } finally {
                    c.restoreToCount(save);
                }
                GLES20.glBindTexture(3553, this.textureId);
                GLES20.glTexParameteri(3553, 10241, 9729);
                GLES20.glTexParameteri(3553, 10240, 9729);
                GLES20.glTexParameteri(3553, 10242, 33071);
                GLES20.glTexParameteri(3553, 10243, 33071);
                // The whole bitmap is uploaded again on every call, since stickers can change from
                // frame to frame.
                GLUtils.texImage2D(3553, 0, bm, 0);
                return this.textureId;
            }
        }
        return 0;
    }

    @Override
    public final Size getTextureSize(long presentationTimeUs) {
        return new Size(this.width, this.height);
    }

    @Override
    public final void release() {
        // After release the bitmap field is null, so the next getTextureId builds a fresh bitmap,
        // canvas and texture.
        int id = this.textureId;
        if (id != 0) {
            GLES20.glDeleteTextures(1, new int[]{id}, 0);
            this.textureId = 0;
        }
        Bitmap bitmap2 = this.bitmap;
        if (bitmap2 != null) {
            bitmap2.recycle();
        }
        this.bitmap = null;
    }
}
