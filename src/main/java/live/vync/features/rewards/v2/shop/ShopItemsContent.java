/*
 * Renders one row of a lazy list of shop items. It looks up the ShopItem at the row index, enables
 * the card only when no purchase is active, and passes the item with a remembered click callback
 * to ShopScreenKt.shopItemCard. The generic invoke unboxes its arguments and delegates to the
 * typed one.
 */
package live.vync.features.rewards.v2.shop;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.messaging.components.organisms.DeferredCallback;
import app.rewards.model.ShopItem;
import model.ShopPurchase;

public final class ShopItemsContent implements Function4 {
    public final ArrayList items;
    public final ShopReadyState state;
    public final ShopPurchase pendingPurchase;
    public final Function1 onItemClick;

    public ShopItemsContent(ArrayList items, ShopReadyState state, ShopPurchase pendingPurchase, Function1 onItemClick) {
        this.items = items;
        this.state = state;
        this.pendingPurchase = pendingPurchase;
        this.onItemClick = onItemClick;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int dirty;
        // The bits under mask 6 describe the scope argument; when the caller left them 0, the
        // composer is asked and sets 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        boolean enabled = false;
        // Mask 147 keeps bits 1, 2, 16 and 128. The body is skipped only when the masked value is
        // exactly 146, meaning bits 128, 16 and 2 are set and bit 1 is clear.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            ShopItem item = (ShopItem) this.items.get(index);
            composer.startReplaceGroup(1470753666);
            // A card is tappable only while no purchase is running and no purchase is pending.
            if (!this.state.purchaseInProgress && this.pendingPurchase == null) {
                enabled = true;
            }
            Function1 onItemClick = this.onItemClick;
            // The single | makes both change checks run every time.
            boolean invalid = composer.changed(onItemClick) | composer.changedInstance(item);
            Object callback = composer.rememberedValue();
            // The callback is rebuilt when the click handler or the item changed, or when nothing
            // has been remembered yet; otherwise the remembered instance is reused.
            if (invalid || callback == Composer.Companion.getEmpty()) {
                callback = new DeferredCallback(14, onItemClick, item);
                composer.updateRememberedValue(callback);
            }
            ShopScreenKt.shopItemCard(item, enabled, (Function0) callback, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
