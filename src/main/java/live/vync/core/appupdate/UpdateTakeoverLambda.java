/*
 * Stores the arguments of one of three title, subtitle and message prompts with confirm and
 * dismiss callbacks, and replays that call when invoked with a Composer and an Integer. The
 * selector picks which composable receives the stored arguments. Every branch passes the same nine
 * fields in the same order.
 */
package live.vync.core.appupdate;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.components.atoms.RevealIdentityOverlayKt;
import live.vync.features.livestream.components.organisms.LivestreamScreenKt;

public final class UpdateTakeoverLambda implements Function2 {
    /**
     * 0 replays UpdateTakeover, 1 replays RevealIdentityOverlay, and any other value reaches the
     * livestream prompt branch.
     */
    public final int selector;
    public final int $$changed;
    public final int $$default;
    public final String $message;
    public final Modifier $modifier;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final String $subtitle;
    public final String $title;

    public UpdateTakeoverLambda(String str, String str2, String str3, Function0 function0, Function0 function02, Modifier modifier, int i, int i2, int sel) {
        this.selector = sel;
        this.$title = str;
        this.$subtitle = str2;
        this.$message = str3;
        this.$onConfirm = function0;
        this.$onDismiss = function02;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object num) {
        switch (this.selector) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) num).intValue();
                // ORing in bit 0 sets the force flag, so the replayed call runs instead of
                // skipping. updateChangedFlags then adjusts the remaining bits before they are
                // passed on.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                UpdatePromptSurfaces.UpdateTakeover(this.$title, this.$subtitle, this.$message, this.$onConfirm, this.$onDismiss, this.$modifier, composer, iUpdateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            }
            // Same steps as case 0 with the same argument order, but the target is the
            // identity-reveal overlay.
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) num).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                RevealIdentityOverlayKt.RevealIdentityOverlay(this.$title, this.$subtitle, this.$message, this.$onConfirm, this.$onDismiss, this.$modifier, composer, iUpdateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            }
            // Any selector other than 0 or 1 lands here. Unlike the first two branches, this one
            // passes $$changed as stored, without the force bit. It also returns the callee's own
            // result instead of Unit.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) num).getClass();
                return LivestreamScreenKt.livestreamPromptContent(this.$title, this.$subtitle, this.$message, this.$onConfirm, this.$onDismiss, this.$modifier, composer, this.$$changed, this.$$default);
            }
        }
    }
}
