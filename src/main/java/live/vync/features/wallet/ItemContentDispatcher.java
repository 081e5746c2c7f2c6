/*
 * Grid item content chosen by kind: kind 0 draws a destination item from a WalletBanner and a
 * WalletViewModel, and any other kind draws the birthday notice item from a State and a
 * MutableState.
 */
package live.vync.features.wallet;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

public final class ItemContentDispatcher implements Function3 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ItemContentDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                // These casts fix what first and second must hold for each kind; a mismatch fails
                // with ClassCastException only when the item is drawn.
                return WalletScreenKt.destinationItem((WalletBanner) this.first, (WalletViewModel) this.second, (LazyGridItemScope) scope, (Composer) composer, (Integer) flags);
            default:
                return WalletScreenKt.birthdayNoticeItem((State) this.first, (MutableState) this.second, (LazyGridItemScope) scope, (Composer) composer, (Integer) flags);
        }
    }
}
