/*
 * Turns a transition type and duration into a wipe shader: toGlShaderProgram reads the type's code
 * from TransitionSwitchMap, converts it to a WipeShaderProgram direction and passes the duration
 * through.
 */
package effect;

import android.content.Context;

import androidx.media3.effect.GlEffect;
import androidx.media3.effect.GlShaderProgram;

import live.vync.features.editor.cinema.TransitionType;

// Wipe transition effect; maps the transition type to a wipe direction.
public final class TransitionEffect implements GlEffect {
    public TransitionEffect(long durationUs, TransitionType type) {
        this.transitionType = type;
        this.durationUs = durationUs;
    }

    public final TransitionType transitionType;
    public final long durationUs;

    @Override
    public GlShaderProgram toGlShaderProgram(Context context, boolean useHighPrecisionColorComponents) {
        int direction = 0;

        // Codes 2, 3 and 4 become directions 1, 2 and 3; code 1 and unmapped ordinals, which read
        // 0, keep direction 0.
        switch (TransitionSwitchMap.$EnumSwitchMapping$0[transitionType.ordinal()]) {
            case 2:
                direction = 1;
                break;
            case 3:
                direction = 2;
                break;
            case 4:
                direction = 3;
                break;
        }

        return new WipeShaderProgram(direction, durationUs);
    }
}
