/*
 * Captures a BoxScope, a list and a GiftComboSession and, when invoked with a composer, renders
 * one of the room bottom sheet's combo gift layers from them, returning what that layer returns.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.gift.combo.GiftComboSession;

public final class RoomBottomSheetLambda implements Function2 {
    // Selects which combo gift layer this lambda renders.
    public final int variant;
    public final BoxScope boxScope;
    public final List list;
    public final GiftComboSession giftComboSession;
    public final int changedFlags;

    public RoomBottomSheetLambda(BoxScope boxScope, List list, GiftComboSession giftComboSession, int changedFlags, int variant) {
        this.variant = variant;
        this.boxScope = boxScope;
        this.list = list;
        this.giftComboSession = giftComboSession;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Only 0 selects comboGiftLayer; any other value, such as 1, selects comboGiftBannerLayer.
        // Both receive the same captured arguments and changedFlags, and the invoke's second
        // argument is unused.
        switch (this.variant) {
            case 0:
                return RoomBottomSheetKt.comboGiftLayer(this.boxScope, this.list, this.giftComboSession, (Composer) composer, this.changedFlags);
            default:
                return RoomBottomSheetKt.comboGiftBannerLayer(this.boxScope, this.list, this.giftComboSession, (Composer) composer, this.changedFlags);
        }
    }
}
