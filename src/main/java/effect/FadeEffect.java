/*
 * Media3 GlEffect that holds fade-in, fade-out and clip lengths in microseconds and passes them
 * unchanged to a new FadeShaderProgram.
 */
package effect;

import android.content.Context;

import androidx.media3.effect.GlEffect;
import androidx.media3.effect.GlShaderProgram;

public final class FadeEffect implements GlEffect {
    public final long clipDurationUs;
    public final long fadeInUs;
    public final long fadeOutUs;

    public FadeEffect(long fadeInUs, long fadeOutUs, long clipDurationUs) {
        this.fadeInUs = fadeInUs;

        this.fadeOutUs = fadeOutUs;

        this.clipDurationUs = clipDurationUs;
    }

    /**
     * Each call builds a fresh program, so each program's time origin is the first frame that
     * program draws.
     */
    @Override
    public GlShaderProgram toGlShaderProgram(Context context, boolean useHdr) {
        return new FadeShaderProgram(this.fadeInUs, this.fadeOutUs, this.clipDurationUs);
    }
}
