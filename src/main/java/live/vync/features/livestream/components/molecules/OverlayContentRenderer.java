/*
 * Three-argument content lambda whose mode selects both the scope type it expects and the
 * composable it calls. Mode 0 takes an AnimatedVisibilityScope and renders live-video badges. Mode
 * 1 takes a RowScope and renders ChatAttachmentTrayKt.ReviewSendLabel. Any other mode takes a
 * LazyItemScope and renders MyGiftingTabKt.invokeRankSectionTitle. Each call passes the captured
 * int first and returns the callee's result.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import live.vync.features.messaging.components.organisms.ChatAttachmentTrayKt;
import live.vync.features.wallet.gifts.MyGiftingTabKt;

public final class OverlayContentRenderer implements Function3 {
    public final int mode;
    /**
     * The single captured int passed as the first argument to whichever composable the mode
     * selects. Its meaning depends on that callee.
     */
    public final int $capturedInt;

    public OverlayContentRenderer(int capturedInt, int mode) {
        this.mode = mode;
        this.$capturedInt = capturedInt;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                // The caller must pass a scope matching the mode. For example, giving mode 0 a
                // RowScope throws ClassCastException.
                AnimatedVisibilityScope AnimatedVisibility = (AnimatedVisibilityScope) scope;
                Composer composer2 = (Composer) composer;
                int intValue = (Integer) changed;
                return LandscapeRoomOverlayKt.liveVideoBadgesContent(this.$capturedInt, AnimatedVisibility, composer2, intValue);
            case 1:
                RowScope Row = (RowScope) scope;
                Composer composer3 = (Composer) composer;
                int intValue2 = (Integer) changed;
                return ChatAttachmentTrayKt.ReviewSendLabel(this.$capturedInt, Row, composer3, intValue2);
            default:
                LazyItemScope LazyColumn = (LazyItemScope) scope;
                Composer composer4 = (Composer) composer;
                int intValue3 = (Integer) changed;
                // Every mode other than 0 and 1, including negatives, lands here and requires a
                // LazyItemScope.
                return MyGiftingTabKt.invokeRankSectionTitle(this.$capturedInt, LazyColumn, composer4, intValue3);
        }
    }
}
