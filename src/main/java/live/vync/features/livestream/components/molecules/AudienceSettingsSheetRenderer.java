/*
 * Replays one call to LivestreamAudienceSettingsBottomSheet each time Compose restarts this group,
 * using the visibility flag, callbacks and modifier captured when the instance was built. Compose
 * invokes it with a Composer and a boxed changed-int that is unboxed but otherwise ignored. The
 * stored changedFlags word is normalised through RecomposeScopeImplKt.updateChangedFlags after its
 * lowest bit is set. changedFlags1 goes through untouched as the second flag word.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AudienceSettingsSheetRenderer implements Function2 {
    /**
     * Selects the switch branch in invoke. The shown branches build the same call, so any int
     * value reaches the bottom sheet the same way.
     */
    public final int mode;
    public final boolean isVisible;
    public final Function0 onDismiss;
    public final Function0 onAudienceSelect;
    public final Function0 onSave;
    public final Modifier modifier;
    public final Function0 onConfirm;
    /**
     * First changed-flag word for the bottom sheet. It is stored raw, and bit 0 is added only at
     * call time, so the value kept here is never altered.
     */
    public final int changedFlags;
    public final int changedFlags1;

    public AudienceSettingsSheetRenderer(boolean isVisible, Function0 onDismiss, Function0 onAudienceSelect, Function0 onSave, Modifier modifier, Function0 onConfirm, int changedFlags, int changedFlags1, int mode) {
        this.mode = mode;
        this.isVisible = isVisible;
        this.onDismiss = onDismiss;
        this.onAudienceSelect = onAudienceSelect;
        this.onSave = onSave;
        this.modifier = modifier;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        Modifier modifier = this.modifier;
        int changedFlags1 = this.changedFlags1;
        switch (mode) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                // OR-ing 1 sets bit 0 before normalisation. For example, a stored 6 becomes 7
                // before updateChangedFlags processes it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The argument order must match the bottom sheet's parameter list exactly.
                // onDismiss, onAudienceSelect and onSave are all Function0, so swapping two of
                // them still compiles but wires the wrong action to a control.
                LivestreamSettingsBottomSheetKt.LivestreamAudienceSettingsBottomSheet(this.isVisible, this.onDismiss, this.onAudienceSelect, this.onSave, modifier, this.onConfirm, composer2, updateChangedFlags, changedFlags1);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LivestreamSettingsBottomSheetKt.LivestreamAudienceSettingsBottomSheet(this.isVisible, this.onDismiss, this.onAudienceSelect, this.onSave, modifier, this.onConfirm, composer3, updateChangedFlags2, changedFlags1);
                return Unit.INSTANCE;
        }
    }
}
