/*
 * Compositor settings for a two-input crossfade. The output takes the first input's size, and the
 * first input's alpha falls linearly from 1 to 0 over fadeDuration. Other inputs share one default
 * overlay settings object.
 */
package live.vync.features.editor.utils;

import androidx.media3.common.OverlaySettings;
import androidx.media3.common.VideoCompositorSettings;
import androidx.media3.common.util.Size;
import androidx.media3.effect.StaticOverlaySettings;

import java.util.List;

import kotlin.ranges.RangesKt;

public final class FadeCompositorSettings implements VideoCompositorSettings {
    public final StaticOverlaySettings overlaySettings;
    public final long fadeDuration;

    public FadeCompositorSettings(long fadeDuration) {
        this.fadeDuration = fadeDuration;
        this.overlaySettings = new StaticOverlaySettings.Builder().build();
    }

    @Override
    public final Size getOutputSize(List<Size> inputSizes) {
        // An empty size list throws here.
        return (Size) inputSizes.get(0);
    }

    // The first input fades out over fadeDuration.
    @Override
    public final OverlaySettings getOverlaySettings(int inputId, long presentationTimeUs) {
        if (inputId != 0) {
            return this.overlaySettings;
        }
        // With fadeDuration 500000, time 125000 gives alpha 0.75, and from 500000 on alpha stays
        // 0. A fadeDuration of zero or less clamps the time to 0 and gives alpha 1, so nothing
        // fades.
        float fadeFraction = RangesKt.coerceIn(1.0f - (((float) RangesKt.coerceIn(presentationTimeUs, 0L, RangesKt.coerceAtLeast(this.fadeDuration, 0L))) / ((float) RangesKt.coerceAtLeast(this.fadeDuration, 1L))), 0.0f, 1.0f);
        return new StaticOverlaySettings.Builder().setAlphaScale(fadeFraction).build();
    }
}
