/*
 * Composable restart lambda chosen by variant. Variant 0 calls
 * GoLiveFormatSheet.GoLiveFormatContent again with the stored callback and returns Unit. Any other
 * variant delegates to ChatStickerGifTrayKt.restartStickerGifTray and returns that call's result.
 */
package live.vync.features.livestream.panel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.components.organisms.ChatStickerGifTrayKt;

public final class PanelComposableLambda implements Function2 {
    public final int variant;
    public final Function1 callback;
    public final int changed;

    public PanelComposableLambda(int changed, int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        Integer integer = (Integer) o1;
        switch (variant) {
            case 0:
                {
                    // Unboxing only throws if the Integer is null, and its value is discarded.
                    integer.intValue();
                    // ORing in 1 sets the force bit, so the repeated call does not skip its body.
                    // The result then passes through updateChangedFlags before use.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    GoLiveFormatSheet.GoLiveFormatContent(callback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // getClass only null-checks the argument, and this branch passes the stored
                    // changed value through without modification.
                    integer.getClass();
                    return ChatStickerGifTrayKt.restartStickerGifTray(callback, composer, this.changed);
                }
        }
    }
}
