/*
 * A bitmap overlay that returns the same bitmap at every timestamp while its anchor points move on
 * a repeating timeline. A progress value between 0 and 1 is worked out from the frame time, and
 * the background and overlay frame anchors are derived from it through ComposeHelpers.lerpAffine.
 * Alpha stays at 0.9 throughout.
 */
package live.vync.core.media;

import android.graphics.Bitmap;

import androidx.media3.common.OverlaySettings;
import androidx.media3.effect.BitmapOverlay;
import androidx.media3.effect.StaticOverlaySettings;

import kotlin.ranges.RangesKt;

import live.vync.core.media.components.ComposeHelpers;

public final class PulsingBitmapOverlay extends BitmapOverlay {
    public final Bitmap bitmap;

    public PulsingBitmapOverlay(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final Bitmap getBitmap(long timeUs) {
        // The timestamp is ignored. Only the placement changes over time.
        return this.bitmap;
    }

    @Override
    public final OverlaySettings getOverlaySettings(long timeUs) {
        float lerpAffine;
        float computeScaledOffset;
        // 9.4 s cycle: rest, 0.7 s eased move, rest, 0.7 s eased move back
        long coerceAtLeast = RangesKt.coerceAtLeast(timeUs / 1000, 0L) % 9400;
        // Progress is 0 for the first 4000 ms of each cycle.
        if (coerceAtLeast < 4000) {
            computeScaledOffset = 0.0f;
        } else {
            if (coerceAtLeast < 4700) {
                // Example: 4350 ms gives f = 350 / 700 = 0.5.
                float f = ((float) (coerceAtLeast - 4000)) / 700.0f;
                lerpAffine = ComposeHelpers.computeScaledOffset(f, 2.0f, 3.0f, f * f);
            } else if (coerceAtLeast < 8700) {
                // Progress holds at 1 from 4700 up to 8700 ms.
                lerpAffine = 1.0f;
            } else {
                float f2 = ((float) (coerceAtLeast - 8700)) / 700.0f;
                // A smoothstep run in reverse. At 9050 ms, f2 = 0.5 and progress = 1 - (3 - 1) *
                // 0.25 = 0.5. At 9400 it would reach 0, where the cycle wraps.
                lerpAffine = 1.0f - ((3.0f - (f2 * 2.0f)) * (f2 * f2));
            }
            computeScaledOffset = lerpAffine;
        }
        // The four anchor coordinates are all computed from the same progress, so both frames move
        // together.
        float lerpAffine2 = ComposeHelpers.lerpAffine(0.94f, -0.94f, computeScaledOffset, -0.94f);
        float lerpAffine3 = ComposeHelpers.lerpAffine(-0.94f, 0.94f, computeScaledOffset, 0.94f);
        float lerpAffine4 = ComposeHelpers.lerpAffine(1.0f, -1.0f, computeScaledOffset, -1.0f);
        float lerpAffine5 = ComposeHelpers.lerpAffine(-1.0f, 1.0f, computeScaledOffset, 1.0f);
        return new StaticOverlaySettings.Builder().setBackgroundFrameAnchor(lerpAffine2, lerpAffine3)
                .setOverlayFrameAnchor(lerpAffine4, lerpAffine5).setAlphaScale(0.9f).build();
    }
}
