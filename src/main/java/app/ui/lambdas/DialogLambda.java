/*
 * Re-runs one of two dialog composables with three stored callbacks. Mode 0 calls GhostJoinDialog,
 * and any other mode calls the consent settings sheet. Compose's changed Integer is only unboxed,
 * which throws on null, and both calls receive updateChangedFlags(flags | 1), the stored flags
 * with bit 0 set.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.chat.components.AiConsentSheet;

public final class DialogLambda implements Function2 {
    public final Function0 primaryCallback;
    public final Function0 secondaryCallback;
    public final Function0 tertiaryCallback;
    /**
     * 0 selects GhostJoinDialog, and every other value, such as 1 or -5, selects the consent
     * sheet.
     */
    public final int mode;
    public final int flags;

    /**
     * The callbacks keep their primary, secondary, tertiary order when forwarded, so swapping
     * arguments here swaps the dialog's actions.
     */
    public DialogLambda(Function0 primary, Function0 secondary, Function0 tertiary, int flags, int mode) {
        this.mode = mode;
        this.primaryCallback = primary;
        this.secondaryCallback = secondary;
        this.tertiaryCallback = tertiary;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.mode) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                GhostBannerKt.GhostJoinDialog(this.primaryCallback, this.secondaryCallback, this.tertiaryCallback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AiConsentSheet.AITbirdPartyConsentSettingsSheet(this.primaryCallback, this.secondaryCallback, this.tertiaryCallback, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
