/*
 * Function2 that calls one of two button composables again with arguments captured at
 * construction. p0 is the Composer and p1 is ignored. The constructor overload used decides which
 * composable runs.
 */
package live.vync.features.auth.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.components.molecules.InboxFilterRowKt;

public final class AuthPrimaryButtonLambda implements Function2 {

    /**
     * 0 selects AuthPrimaryButton and any other value selects recomposeFilterButton; only the
     * constructors set it.
     */
    public final int kd;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean loading;
    /**
     * Changed bitmask captured from the call being restarted.
     */
    public final int changedFlags;
    /**
     * Bitmask of parameters left at their defaults, passed on unchanged.
     */
    public final int defaultFlags;

    /**
     * This overload, with enabled and loading before onClick, sets kd to 1.
     */
    public AuthPrimaryButtonLambda(final String label, final boolean enabled, final boolean loading, final Function0 onClick, final Modifier modifier, final int changedFlags, final int defaultFlags) {
        this.kd = 1;
        this.label = label;
        this.enabled = enabled;
        this.loading = loading;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * This overload, with onClick and modifier first, sets kd to 0.
     */
    public AuthPrimaryButtonLambda(final String label, final Function0 onClick, final Modifier modifier, final boolean enabled, final boolean loading, final int changedFlags, final int defaultFlags) {
        this.kd = 0;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(final Object p0, final Object p1) {
        switch (this.kd) {
            case 0: {
                // OR-ing in bit 0 sets the force flag, so the restarted call recomposes even when
                // its arguments look unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AuthPrimaryButtonKt.AuthPrimaryButton(this.label, this.onClick, this.modifier, this.enabled, this.loading, (Composer) p0, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                // This path passes changedFlags without the force bit and returns the callee's
                // result instead of Unit.
                return InboxFilterRowKt.recomposeFilterButton(this.label, this.onClick, this.modifier, this.enabled, this.loading, (Composer) p0, this.changedFlags, this.defaultFlags);
            }
        }
    }
}
