/*
 * Function2 that renders one of seven overlay composables, chosen by mode, each given a dismiss
 * callback and a selection callback. The two constructors only differ in parameter order and store
 * the callbacks in the same fields. Modes 1 to 4 call the composable directly and pass
 * RecomposeScopeImplKt.updateChangedFlags(flags | 1). Modes 0, 5 and the default pass the raw
 * flags to helper functions instead.
 */
package live.vync.features.cylara.game.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.components.CountryPickerBottomSheetKt;
import live.vync.features.editor.components.TextInputDialogKt;
import live.vync.features.livestream.panel.GoLiveFormatSheetKt;
import live.vync.features.messaging.screens.ChatAttachmentPickersKt;
import live.vync.features.qr.QrScanActivityKt;
import live.vync.features.wallet.WalletScreenKt;

public final class OverlayComposable implements Function2 {
    public final int mode;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final int flags;

    public OverlayComposable(Function0 function0, Function1 function1, int i, int i2) {
        this.mode = i2;
        this.onDismiss = function0;
        this.onSelect = function1;
        this.flags = i;
    }

    /**
     * Same fields as the first constructor; arguments land by type, so callers can supply the
     * callbacks in either order.
     */
    public OverlayComposable(Function1 function1, Function0 function0, int i, int i2) {
        this.mode = i2;
        this.onSelect = function1;
        this.onDismiss = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // Value thrown away; getClass fails fast on a null Integer, just as intValue does
                // by unboxing in modes 1 to 4.
                num.getClass();
                return GameScreenKt.updateColorPickerSheet(this.onDismiss, this.onSelect, composer, this.flags);
            case 1:
                num.intValue();
                // Sets bit 0 before updating the flags, following Compose's restart convention.
                // For example, flags 6 becomes 6 | 1 = 7 before updateChangedFlags runs.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CountryPickerBottomSheetKt.CountryPickerBottomSheet(this.onDismiss, this.onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TextInputDialogKt.TextInputDialog(this.onDismiss, this.onSelect, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // GoLiveFormatSheet takes the selection callback first, unlike the other overlays
                // here, so the argument order is swapped on purpose.
                GoLiveFormatSheetKt.GoLiveFormatSheet(this.onSelect, this.onDismiss, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChatAttachmentPickersKt.ChatGiphyPicker(this.onDismiss, this.onSelect, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 5:
                num.getClass();
                return QrScanActivityKt.scannerContent(this.onDismiss, this.onSelect, composer, this.flags);
            default:
                num.getClass();
                return WalletScreenKt.walletSheetContent(this.onDismiss, this.onSelect, composer, this.flags);
        }
    }
}
