/*
 * Packs a boolean, a stored changed-flags int and a variant number into one two-argument lambda
 * that takes a composer and a changed int, and forwards them to one of five composable functions
 * chosen by variant. Variants 0 to 3 pass the flag, the composer and the stored flags. Any other
 * variant also passes the incoming changed value, after the stored flags.
 */
package live.vync.features.home.components.mediapicker;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.components.bottomsheets.ConversationPickerBottomSheetKt;
import live.vync.features.messaging.components.molecules.MessageContextMenuKt;
import live.vync.features.qr.QrScanActivityKt;
import live.vync.features.rewards.screens.MyBoostsScreenKt;

public final class ComposeSlotWrapper implements Function2 {
    public final int variant;
    public final boolean flag;
    public final int changedFlags;

    public ComposeSlotWrapper(boolean flag, int changedFlags, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Cast before the switch, so every variant throws ClassCastException if the second
        // argument is not an Integer; only the default branch unboxes it, and a null there throws
        // NullPointerException.
        Integer changed = (Integer) changedArg;
        switch (variant) {
            case 0:
                return MediaPickerBottomSheetKt.mediaGridSkeletonUpdate(flag, composer, this.changedFlags);
            case 1:
                return ConversationPickerBottomSheetKt.SelectionTickFlagged(flag, composer, this.changedFlags);
            case 2:
                return MessageContextMenuKt.ContextMenuDividerRecompose(flag, composer, this.changedFlags);
            case 3:
                return QrScanActivityKt.showScanOverlay(flag, composer, this.changedFlags);
            default:
                return MyBoostsScreenKt.actionLabelContent(this.changedFlags, flag, composer, changed.intValue());
        }
    }
}
