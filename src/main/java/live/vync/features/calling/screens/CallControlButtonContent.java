/*
 * Re-runs one call control button when called with a Composer. It passes the captured icon, click
 * handler, enabled flag and tint to CallControlButton_ww6aTOc.
 */
package live.vync.features.calling.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallControlButtonContent implements Function2 {
    public final int icon;
    public final Function0 onClick;
    public final boolean enabled;
    /**
     * The tint is held as a raw long and passed through unchanged.
     */
    public final long tint;
    public final int changedFlags;
    public final int changedFlagsExtra;

    public CallControlButtonContent(int i, Function0 function0, boolean z, long j, int i2, int i3) {
        this.icon = i;
        this.onClick = function0;
        this.enabled = z;
        this.tint = j;
        this.changedFlags = i2;
        this.changedFlagsExtra = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest flag bit is forced before updateChangedFlags, so captured flags of 0 become
        // 1. changedFlagsExtra goes through untouched.
        CallScreenKt.CallControlButton_ww6aTOc(this.icon, this.onClick, this.enabled, this.tint, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlagsExtra);
        return Unit.INSTANCE;
    }
}
