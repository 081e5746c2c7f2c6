/*
 * Holds two flags, a primary and a secondary value, and changed bits for one of five small
 * composables, and invoke hands them back together with a Composer. Variant 1 calls LobbyPill
 * directly after updating the changed bits and returns Unit. The other variants pass the raw
 * changed value to a helper in that composable's own file and return whatever the helper returns.
 * Every constructor fixes variant except the first, which takes it as an argument.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.game.ui.lobby.LobbyScreenKt;
import live.vync.features.home.components.organisms.ReportBottomSheetKt;
import live.vync.features.messaging.screens.AllowedContentScreenKt;
import live.vync.features.settings.api.TrustedDevice;
import live.vync.features.settings.screens.TrustedDevicesScreenKt;

public final class ContentComposableLambda implements Function2 {
    public final int variant;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * primary and secondary change type by variant: each holds a String, a PlayerResult, a
     * TrustedDevice, a Function0 or a Function1, and invoke casts it back.
     */
    public final Object primary;
    public final Object secondary;
    public final int changed;

    /**
     * The variant argument has to match the types passed, because invoke casts secondary to
     * Function0 for variant 1 and to Function1 for variant 3.
     */
    public ContentComposableLambda(String primary, boolean firstFlag, boolean secondFlag, Function secondary,
            int changed, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondary = secondary;
        this.changed = changed;
    }

    /**
     * Variant 0: the PlayerResult goes to secondary and its String to primary.
     */
    public ContentComposableLambda(PlayerResult secondary, String primary, boolean firstFlag, boolean secondFlag,
            int changed) {
        this.variant = 0;
        this.secondary = secondary;
        this.primary = primary;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changed = changed;
    }

    /**
     * Variant 4: here the callback is kept in primary and the TrustedDevice in secondary.
     */
    public ContentComposableLambda(TrustedDevice secondary, boolean firstFlag, boolean secondFlag, Function0 primary,
            int changed) {
        this.variant = 4;
        this.secondary = secondary;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.primary = primary;
        this.changed = changed;
    }

    /**
     * Variant 2: both slots hold Strings, and in this parameter list changed comes before
     * secondFlag.
     */
    public ContentComposableLambda(String primary, String secondary, boolean firstFlag, int changed,
            boolean secondFlag) {
        this.variant = 2;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0, 2, 3 and 4 hand this.changed to their helpers unmodified.
        switch (this.variant) {
            case 0:
                PlayerResult playerResult = (PlayerResult) this.secondary;
                String str = (String) this.primary;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return LudoResultViewKt.access$recomposeResultHero(playerResult, str, this.firstFlag, this.secondFlag, composer, this.changed);
            case 1:
                String str2 = (String) this.primary;
                Function0 function0 = (Function0) this.secondary;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Only this branch sets bit 0 and runs updateChangedFlags itself before calling
                // LobbyPill.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LobbyScreenKt.LobbyPill(str2, this.firstFlag, this.secondFlag, function0, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                String str3 = (String) this.primary;
                String str4 = (String) this.secondary;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // updateTimelineRow takes the two flags before the two strings, the reverse of the
                // stored order.
                return ReportBottomSheetKt.updateTimelineRow(this.firstFlag, this.secondFlag, str3, str4, composer3, this.changed);
            case 3:
                String str5 = (String) this.primary;
                Function1 function1 = (Function1) this.secondary;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                return AllowedContentScreenKt.updateAllowedContentRow(str5, this.firstFlag, this.secondFlag, function1, composer4, this.changed);
            default:
                TrustedDevice trustedDevice = (TrustedDevice) this.secondary;
                Function0 function02 = (Function0) this.primary;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The device row takes firstFlag, then the callback, then secondFlag.
                return TrustedDevicesScreenKt.access$recomposeDeviceRow(trustedDevice, this.firstFlag, function02, this.secondFlag, composer5, this.changed);
        }
    }
}
