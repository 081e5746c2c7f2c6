/*
 * A composable lambda that takes a Composer and forwards a stored label, boolean flag and
 * Function1 callback to one of three composables, chosen by variant. The first constructor takes
 * variant from its caller, while the second always uses 2, which lands in the default branch. Each
 * target receives the changedBits captured at construction.
 */
package live.vync.features.home.components.organisms;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.screens.ModeratorPermissionsScreenKt;
import live.vync.features.settings.screens.TwoFactorEnrollWizardScreenKt;

public final class DialogContentLambda implements Function2 {
    public final int variant;
    public final String label;
    public final boolean enabled;
    public final Function1 onAction;
    public final int changedBits;

    public DialogContentLambda(String label, int changedBits, int variant, boolean value, Function1 onAction) {
        this.variant = variant;
        this.label = label;
        this.enabled = value;
        this.onAction = onAction;
        this.changedBits = changedBits;
    }

    /**
     * Sets variant to 2, so invoke always renders TwoFactorEnrollWizardScreenKt.updateConfirmStep
     * for objects built here.
     */
    public DialogContentLambda(boolean value, String label, Function1 onAction, int changedBits) {
        this.variant = 2;
        this.enabled = value;
        this.label = label;
        this.onAction = onAction;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object collapsedDock, Object changed) {
        int variant = this.variant;
        Composer composer = (Composer) collapsedDock;
        String label = this.label;
        // Variant 0 renders the block switch and 1 the moderator permission row; every other
        // value, including 2, renders the confirm step.
        switch (variant) {
            case 0:
                return ReportBottomSheetKt.updateBlockSwitch(label, this.enabled, this.onAction, composer,
                        this.changedBits);
            case 1:
                return ModeratorPermissionsScreenKt.ModeratorPermissionRowWithFlags(label, this.enabled,
                        this.onAction, composer, this.changedBits);
            default:
                return TwoFactorEnrollWizardScreenKt.updateConfirmStep(label, this.enabled, this.onAction, composer,
                        this.changedBits);
        }
    }
}
