/*
 * Captures the arguments of one SpeakingDecor_TN_CM5M call so it can be replayed with a fresh
 * Composer. invoke checks the Integer argument, sets the low bit of the captured change mask and
 * passes it through updateChangedFlags, then forwards key, enabled, r, modifier and content with
 * the captured defaultFlags. The two switch branches make the same call.
 */
package live.vync.core.components.decor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpeakingDecorLambda implements Function2 {
    public final Function2 content;
    public final boolean enabled;
    public final Integer key;
    public final Modifier modifier;
    public final float r;
    /**
     * Chooses between two switch branches that differ only in how the Integer argument is checked.
     */
    public final int classId;
    public final int changed;
    public final int defaultFlags;

    public SpeakingDecorLambda(final Integer key, final boolean enabled, final float r, final Modifier modifier, final Function2 content, final int changed, final int defaultFlags, final int classId) {
        this.classId = classId;
        this.key = key;
        this.enabled = enabled;
        this.r = r;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object applier, final Object it) {
        // Restarts the composable with the captured arguments
        switch (this.classId) {
            case 0:
                // In this branch the Integer is checked by a cast and getClass; a wrong type
                // throws ClassCastException and null throws NullPointerException.
                final Composer composer = (Composer) applier;
                ((Integer) it).getClass();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SpeakingDecorKt.SpeakingDecor_TN_CM5M(this.key, this.enabled, this.r, this.modifier, this.content, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                final Composer composer2 = (Composer) applier;
                ((Integer) it).intValue();
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SpeakingDecorKt.SpeakingDecor_TN_CM5M(this.key, this.enabled, this.r, this.modifier, this.content, composer2, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
