/*
 * Draws the frames of an AnimatedImage onto an Android Canvas through one reusable ARGB_8888
 * bitmap. The constructor adjusts per-frame durations, sums them, clamps the drawing bounds to the
 * image size and caches each frame's FrameInfo. drawFrame fetches a frame, picks drawFitted or
 * drawScaled depending on whether the image supports scaling, and disposes the frame afterwards.
 * drawWithDisposal and drawFitToCanvas instead take the current and previous FrameInfo and can
 * erase regions with a CLEAR paint before drawing. Each drawing path gets the shared bitmap,
 * renders into it and draws it while holding the renderer's own lock.
 */
package app.frames;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import app.frames.image.AnimatedImage;
import app.frames.image.Frame;
import app.frames.image.FrameInfo;
import app.frames.image.ImageSource;

import io.sentry.internal.a_2;

public final class FrameRenderer {

    public final ImageSource source;
    public final AnimatedImage image;
    public final Rect bounds;
    public final boolean scaleToFit;
    public final a_2 canvasHolder;
    public final FrameInfo[] frameInfos;
    public final Paint paint;
    public final int[] frameDurations;
    public final int totalDuration;
    public final Rect sourceRect = new Rect();
    public final Rect destRect = new Rect();
    /**
     * Shared scratch bitmap, replaced by obtainBitmap when too small and guarded by the renderer's
     * monitor.
     */
    public Bitmap bitmap;

    public FrameRenderer(
            a_2 starterConversationDomainToApiMapper,
            ImageSource image,
            Rect rect,
            boolean scaleToFit) {
        this.canvasHolder = starterConversationDomainToApiMapper;
        this.source = image;
        this.image = image.image;
        this.frameDurations = image.image.frameDurations();
        // Durations below 11 are replaced by 100
        for (int i = 0; i < frameDurations.length; i++) {
            if (frameDurations[i] < 11) {
                frameDurations[i] = 100;
            }
        }
        // For example, durations [0, 50, 10] become [100, 50, 100], so totalDuration is 250.
        int sum = 0;
        for (int duration : frameDurations) {
            sum += duration;
        }
        totalDuration = sum;
        int[] frameOffsets = new int[frameDurations.length];
        int offset = 0;
        for (int i = 0; i < frameOffsets.length; i++) {
            frameOffsets[i] = offset;
            offset += frameDurations[i];
        }
        this.bounds = computeBounds(image.image, rect);
        this.scaleToFit = scaleToFit;
        // Indexed by frame number, with one entry per frame reported by the image.
        this.frameInfos = new FrameInfo[image.image.frameCount()];
        for (int i = 0; i < image.image.frameCount(); i++) {
            frameInfos[i] = image.image.frameInfo(i);
        }
        paint = new Paint();
        // The CLEAR mode makes every drawRect with this paint erase pixels to transparent instead
        // of painting them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Bounds always start at the origin. A null rect gives the full image size; otherwise each
     * side is the smaller of rect and image, so a 200x100 rect over a 150x300 image gives
     * 0,0,150,100.
     */
    public static Rect computeBounds(AnimatedImage image, Rect imageRect) {
        if (imageRect == null) {
            return new Rect(0, 0, image.getWidth(), image.getHeight());
        } else {
            return new Rect(
                    0, 0, Math.min(imageRect.width(), image.getWidth()),
                    Math.min(imageRect.height(), image.getHeight()));
        }
    }

    /**
     * Clears an area defined by a given [FrameInfo]
     *
     * @param canvas canvas to be used to clear the region.
     * @param scaleX scale factor in x direction for image, used for positioning drawn coordinates.
     * @param scaleY scale factor in y direction for image, used for positioning drawn coordinates.
     * @param info   frame info which have location information about area to be clear
     */
    public void clearRegion(
            Canvas canvas,
            float scaleX,
            float scaleY,
            FrameInfo info) {
        // Clear the region of the previous frame
        if (info.disposal != 2) {
            // Any other disposal value leaves the canvas untouched.
            return;
        }
        // Every edge is scaled and rounded up, so with scale 1.5 a region at x=3 with width 5
        // becomes offset 5 and width 8.
        int width = (int) Math.ceil(scaleX * info.width);
        int height = (int) Math.ceil(scaleY * info.height);
        int offsetX = (int) Math.ceil(scaleX * info.x);
        int offsetY = (int) Math.ceil(scaleY * info.y);
        canvas.drawRect(
                new Rect(
                        offsetX,
                        offsetY,
                        offsetX + width,
                        offsetY + height), paint);
    }

    /**
     * Get or create a bitmap with the specified width and height.
     */
    public Bitmap obtainBitmap(int width, int height) {
        // Callers already hold this same lock, and Java monitors are reentrant, so the nested lock
        // does not block them.
        synchronized (this) {
            // A cached bitmap is kept if it is at least as large in both dimensions, so the result
            // may be bigger than requested. A smaller one is recycled before it is replaced.
            if (bitmap != null && (bitmap.getWidth() < width || bitmap.getHeight() < height)) {
                if (bitmap != null) {
                    bitmap.recycle();
                    bitmap = null;
                }
            }
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            // Erasing to 0 makes a reused bitmap fully transparent, so an earlier frame's pixels
            // never show through.
            bitmap.eraseColor(0);
            return bitmap;
        }
    }

    /**
     * Draws the corresponding frame onto [canvas]
     *
     * @param canvas     Canvas to used to draw on request.
     * @param frameIndex Index for the frame which needs to be rendered.
     */
    public void drawFrame(int frameIndex, Canvas canvas) {
        Frame frame = image.frame(frameIndex);
        try {
            if (frame.getWidth() <= 0 || frame.getHeight() <= 0) {
                return;
            }
            // Render of scaled image has special case where image need to be fit to canvas region.
            if (image.supportsScaling()) {
                drawFitted(canvas, frame);
            } else {
                drawScaled(canvas, frame);
            }
        } finally {
            // The frame is disposed even when a zero-sized frame returns early or rendering
            // throws.
            frame.dispose();
        }
    }

    public void drawScaled(Canvas canvas, Frame frame) {
        int width;
        int height;
        int x;
        int y;

        if (scaleToFit) {
            int sWidth = Math.min(frame.getWidth(), canvas.getWidth());
            int sHeight = Math.min(frame.getHeight(), canvas.getHeight());
            // ratio is how far the frame must shrink to fit the canvas, and it is never below 1. A
            // 400x200 frame on a 200x200 canvas gives max(2, 1) = 2, so the frame draws at 200x100
            // with its offset halved.
            float ratio = Math.max(frame.getWidth() / (float) sWidth, frame.getHeight() / (float) sHeight);
            width = (int) (frame.getWidth() / ratio);
            height = (int) (frame.getHeight() / ratio);
            x = (int) (frame.x() / ratio);
            y = (int) (frame.y() / ratio);
        } else {
            width = frame.getWidth();
            height = frame.getHeight();
            x = frame.x();
            y = frame.y();
        }

        synchronized (this) {
            final Bitmap bmp;
            this.bitmap = bmp = obtainBitmap(width, height);
            frame.render(width, height, bmp);
            // create the coordinates for drawing
            canvas.save();
            // Translating by the frame offset and then drawing at 0,0 places the sub-frame. save
            // and restore keep the translation from affecting later draws.
            canvas.translate(x, y);
            canvas.drawBitmap(bmp, 0, 0, null);
            canvas.restore();
        }
    }

    public void drawFitted(Canvas canvas, Frame frame) {
        // These factors map image coordinates into bounds. With 100x50 bounds and a 200x100 image
        // both factors are 0.5, so an 80x40 frame at (20,10) renders at 40x20 and lands at (10,5).
        // Size is rounded and offset is truncated.
        double scaleX = bounds.width() / (double) image.getWidth();
        double scaleY = bounds.height() / (double) image.getHeight();
        int width = (int) Math.round(frame.getWidth() * scaleX);
        int height = (int) Math.round(frame.getHeight() * scaleY);
        int x = (int) (frame.x() * scaleX);
        int y = (int) (frame.y() * scaleY);
        synchronized (this) {
            int bmpWidth = bounds.width();
            int bmpHeight = bounds.height();
            // The bitmap is sized to the whole bounds, not the frame. The full bounds area is
            // copied to the destination, shifted by the frame offset.
            Bitmap bmp = obtainBitmap(bmpWidth, bmpHeight);

            if (bmp != null) {
                frame.render(width, height, bmp);
            }

            this.sourceRect.set(0, 0, bmpWidth, bmpHeight);
            this.destRect.set(x, y, bmpWidth + x, bmpHeight + y);

            if (bitmap != null) {
                canvas.drawBitmap(bitmap, this.sourceRect, this.destRect, null);
            }
        }
    }

    // Draws a frame scaled to the canvas width, applying the previous frame's disposal and the current frame's blending.
    public void drawWithDisposal(Canvas canvas, Frame frame, FrameInfo curr, FrameInfo prev) {
        if (bounds == null || bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        // Only the width ratio is used, for both axes. A canvas 300 wide over bounds 100 wide
        // scales everything by 3 whatever the canvas height is.
        float frameToCanvasScaleX = canvas.getWidth() / (float) bounds.width();
        float frameToCanvasScaleY = frameToCanvasScaleX;

        if (prev != null) {
            // The previous frame's region is cleared first, at the same scale, so the new frame is
            // drawn over the result of that disposal.
            clearRegion(canvas, frameToCanvasScaleX, frameToCanvasScaleY, prev);
        }

        int width = frame.getWidth();
        int height = frame.getHeight();

        Rect frameRect = new Rect(0, 0, width, height);

        int x = (int) (frame.x() * frameToCanvasScaleX);
        int y = (int) (frame.y() * frameToCanvasScaleY);
        int rectWidth = (int) (width * frameToCanvasScaleX);
        int rectHeight = (int) (height * frameToCanvasScaleY);

        final Rect dstRect = new Rect(x, y, x + rectWidth, y + rectHeight);

        // When the current blend value is 2, the destination is erased first, so the frame's
        // transparent pixels leave cleared pixels rather than older content.
        if (curr.blend == 2) {
            canvas.drawRect(dstRect, paint);
        }

        synchronized (this) {
            // The frame renders at its own unscaled size; scaling happens only in drawBitmap, from
            // frameRect to dstRect.
            Bitmap bmp = obtainBitmap(width, height);
            frame.render(width, height, bmp);
            canvas.drawBitmap(bmp, frameRect, dstRect, null);
        }
    }

    public void drawFitToCanvas(
            Canvas canvas,
            Frame frame,
            FrameInfo curr,
            FrameInfo prev) {
        int width;
        int height;
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        int x;
        int y;
        float scaleX = 1f;
        float scaleY = 1f;

        // Scaling happens only when the image is larger than the canvas in either dimension.
        // Otherwise the frame keeps its native size and offset, and clearRegion gets a scale of 1.
        if (imageWidth > canvas.getWidth() || imageHeight > canvas.getHeight()) {
            int maxWidth = Math.min(canvas.getWidth(), imageWidth);
            int maxHeight = Math.min(canvas.getHeight(), imageHeight);
            float imageRatio = imageWidth / (float) imageHeight;
            float scaledWidth;
            float scaledHeight;
            // For example, a 400x200 image on a 300x300 canvas gives maxWidth 300 and maxHeight
            // 200. Width wins, so the scaled size is 300x150 and both scales are 0.75.
            if (maxWidth > maxHeight) {
                scaledWidth = maxWidth;
                scaledHeight = scaledWidth / imageRatio;
            } else {
                scaledHeight = maxHeight;
                scaledWidth = scaledHeight * imageRatio;
            }
            scaleX = scaledWidth / imageWidth;
            scaleY = scaledHeight / imageHeight;
            // Size and offset round up. The frame renders directly at the scaled size, so
            // frameRect and dstRect are the same size.
            width = (int) Math.ceil(scaleX * frame.getWidth());
            height = (int) Math.ceil(scaleY * frame.getHeight());

            x = (int) Math.ceil(frame.x() * scaleX);
            y = (int) Math.ceil(frame.y() * scaleY);
        } else {
            width = frame.getWidth();
            height = frame.getHeight();
            x = frame.x();
            y = frame.y();
        }

        final Rect frameRect = new Rect(0, 0, width, height);
        final Rect dstRect = new Rect(x, y, x + width, y + height);
        if (prev != null) {
            clearRegion(canvas, scaleX, scaleY, prev);
        }

        if (curr.blend == 2) {
            canvas.drawRect(dstRect, paint);
        }

        synchronized (this) {
            Bitmap bmp = obtainBitmap(width, height);
            frame.render(width, height, bmp);
            canvas.drawBitmap(bmp, frameRect, dstRect, null);
        }
    }
}
