/*
 * Forwards Compose content calls to one of two functions. The constructor you use sets variant to
 * 0, with a String payload, or to 1, with a Function1 payload. invoke casts the payload back and
 * calls CommunityScreenParts.showPill or KeyframeStudioKt.keyframeScrubberWithFlags with
 * startValue, endValue and the stored changed value, returning that call's result.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.editor.cinema.animation.KeyframeStudioKt;

public final class CommunityComposableLambda implements Function2 {
    public final int variant;
    public final long startValue;
    public final long endValue;
    /**
     * Holds a String for variant 0 and a Function1 for variant 1. The constructors fix this
     * pairing, so the casts in invoke match.
     */
    public final Object payload;
    /**
     * This stored mask, not invoke's second argument, is what reaches both targets.
     */
    public final int changed;

    public CommunityComposableLambda(String payload, long startValue, long endValue, int changed) {
        variant = 0;
        this.payload = payload;
        this.startValue = startValue;
        this.endValue = endValue;
        this.changed = changed;
    }

    public CommunityComposableLambda(long startValue, long endValue, Function1 payload, int changed) {
        variant = 1;
        this.startValue = startValue;
        this.endValue = endValue;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    String text = (String) this.payload;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The cast above only checks that changedArg is a non-null Integer; a null
                    // throws NullPointerException before showPill runs.
                    return CommunityScreenParts.showPill(text, startValue, this.endValue, composer, changed);
                }
            // Every variant other than 0 comes here, though the constructors only ever set 1.
            default:
                {
                    Function1 onChange = (Function1) this.payload;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    return KeyframeStudioKt.keyframeScrubberWithFlags(startValue, this.endValue, onChange, composer,
                            changed);
                }
        }
    }
}
