/*
 * Picks one of two shop list rows by the kind value fixed at construction, and forwards the scope,
 * composer and change bits to ShopScreenKt.
 */
package live.vync.features.rewards.v2.shop;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ShopScreenLambda2 implements Function3 {
    public final Object target;
    public final int kind;

    public ShopScreenLambda2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Kind 0 needs a ShopReadyState target, and any other kind needs a Function0 target;
        // otherwise the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ShopScreenKt.shopListBalanceItem((ShopReadyState) this.target, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return ShopScreenKt.shopListBoughtLinkItem((Function0) this.target, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
