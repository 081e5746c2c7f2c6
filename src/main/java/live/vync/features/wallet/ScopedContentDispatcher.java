/*
 * One Function3 class stands for five composable contents. kind selects the target, content is
 * cast to the type that target needs, and the scope, composer and flags are forwarded unchanged.
 * Kind 0 and the default take a ColumnScope, kind 1 a RowScope, and kinds 2 and 3 a
 * LazyGridItemScope.
 */
package live.vync.features.wallet;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ScopedContentDispatcher implements Function3 {
    public final int kind;
    public final Object content;

    /**
     * The constructor takes content before kind, the reverse of the field order, so callers must
     * pass the payload first.
     */
    public ScopedContentDispatcher(Object content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                return DiamondPolicySheetKt.renderSheetContent((List) this.content, (ColumnScope) scope, (Composer) composer, (Integer) flags);
            case 1:
                return WalletScreenKt.addBirthdayLabel((State) this.content, (RowScope) scope, (Composer) composer, (Integer) flags);
            case 2:
                return WalletScreenKt.giftsRowItem((Function0) this.content, (LazyGridItemScope) scope, (Composer) composer, (Integer) flags);
            case 3:
                return WalletScreenKt.historyLinkItem((MutableState) this.content, (LazyGridItemScope) scope, (Composer) composer, (Integer) flags);
            // Any kind outside 0 to 3, including negatives, renders the date picker content, so
            // content must then be a DatePickerState.
            default:
                return WalletScreenKt.datePickerContent((DatePickerState) this.content, (ColumnScope) scope, (Composer) composer, (Integer) flags);
        }
    }
}
