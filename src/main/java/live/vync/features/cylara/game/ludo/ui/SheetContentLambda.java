/*
 * A Compose content lambda shared by three unrelated composables. Each constructor fixes the
 * branch, and invoke unpacks the stored flag, callback, divider flag and content for the
 * composable that branch names. Branches 0 and 1 store a Function0 as content and branch 2 stores
 * a TrustedDevice, so content is kept as Object and cast back per branch.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.battle.ui.BattleSheetsKt;
import live.vync.features.settings.api.TrustedDevice;
import live.vync.features.settings.screens.TrustedDevicesScreenKt;

public final class SheetContentLambda implements Function2 {
    public final int branch;
    public final Object content;
    public final boolean flag;
    public final Function0 onRetry;
    public final boolean showDivider;

    /**
     * The constructors differ only in the order of their parameter types, and that order is what
     * picks the branch; reordering arguments at a call site can select a different composable.
     */
    public SheetContentLambda(boolean flag, Function0 onRetry, boolean showDivider, Function0 content) {
        this.branch = 0;
        this.flag = flag;
        this.onRetry = onRetry;
        this.showDivider = showDivider;
        this.content = content;
    }

    public SheetContentLambda(boolean flag, boolean showDivider, Function0 onRetry, Function0 content) {
        this.branch = 1;
        this.flag = flag;
        this.showDivider = showDivider;
        this.onRetry = onRetry;
        this.content = content;
    }

    public SheetContentLambda(TrustedDevice content, boolean flag, Function0 onRetry, boolean showDivider) {
        this.branch = 2;
        this.content = content;
        this.flag = flag;
        this.onRetry = onRetry;
        this.showDivider = showDivider;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Branch 0 goes to the Ludo start/cancel pills, branch 1 to the battle challenge sheet,
        // and any other value to the trusted-device row, which takes the device first and no
        // content lambda.
        switch (branch) {
            case 0:
                {
                    Function0 content = (Function0) this.content;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return LudoLobbyScreenKt.gameStartCancelPills(flag, onRetry, showDivider, content, composer, changed);
                }
            case 1:
                {
                    Function0 content = (Function0) this.content;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return BattleSheetsKt.challengeSheetBody(flag, onRetry, showDivider, content, composer, changed);
                }
            default:
                {
                    TrustedDevice device = (TrustedDevice) this.content;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return TrustedDevicesScreenKt.recomposeDeviceRowItem(device, flag, onRetry, showDivider, composer,
                            changed);
                }
        }
    }
}
