/*
 * Captures every argument of one RoomBackdrop call so it can be repeated with a new Composer.
 * invoke reads the Composer and an Integer, recomputes the change flags from the captured mask,
 * and forwards key, enabled, modifier, clipToBounds, content, blurRadius and alpha in that order
 * together with the captured defaultFlags. Both switch branches make the identical call.
 */
package live.vync.core.components.decor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RoomBackdropLambda implements Function2 {
    public final Function1 content;
    public final Boolean enabled;
    public final float alpha;
    public final float blurRadius;
    public final boolean clipToBounds;
    public final Integer key;
    /**
     * Only selects a switch branch in invoke, and both branches behave the same.
     */
    public final int classId;
    public final int changed;
    public final int defaultFlags;
    public final Modifier modifier;

    /**
     * Arguments arrive in RoomBackdrop's parameter order, then changed, defaultFlags and classId.
     */
    public RoomBackdropLambda(final Integer key, final Boolean enabled, final Modifier modifier, final boolean clipToBounds, final Function1 content, final float blurRadius, final float alpha, final int changed, final int defaultFlags, final int classId) {
        this.classId = classId;
        this.key = key;
        this.enabled = enabled;
        this.modifier = modifier;
        this.clipToBounds = clipToBounds;
        this.content = content;
        this.blurRadius = blurRadius;
        this.alpha = alpha;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object applier, final Object it) {
        // Restarts the composable with the captured arguments
        switch (this.classId) {
            case 0:
                // The Integer argument is only unboxed; a non-Integer throws ClassCastException
                // and null throws NullPointerException.
                final Composer composer = (Composer) applier;
                ((Integer) it).intValue();
                // The captured mask gets its low bit set and then passes through
                // updateChangedFlags; defaultFlags are forwarded untouched.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RoomBackdropKt.RoomBackdrop(this.key, this.enabled, this.modifier, this.clipToBounds, this.content, this.blurRadius, this.alpha, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                final Composer composer2 = (Composer) applier;
                ((Integer) it).intValue();
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RoomBackdropKt.RoomBackdrop(this.key, this.enabled, this.modifier, this.clipToBounds, this.content, this.blurRadius, this.alpha, composer2, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
