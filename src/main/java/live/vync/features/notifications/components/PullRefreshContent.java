/*
 * Supplies the content of a pull-to-refresh box, choosing by kind among three indicator functions
 * in NotificationListKt: 0 for the empty state, 1 for the loaded state and any other value for the
 * error state. Each receives the refresh state and refreshing flag captured at construction.
 */
package live.vync.features.notifications.components;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class PullRefreshContent implements Function3 {
    public final int kind;
    public final PullToRefreshState state;
    public final boolean refreshing;

    public PullRefreshContent(PullToRefreshState state, boolean refreshing, int kind) {
        this.kind = kind;
        this.state = state;
        this.refreshing = refreshing;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int kind = this.kind;
        BoxScope scope = (BoxScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // Auto-unboxing means a null changed argument throws NullPointerException before any
        // branch runs.
        int intValue = (Integer) changedArg;
        switch (kind) {
            case 0:
                return NotificationListKt.emptyStateRefreshIndicator(state, refreshing, scope, composer, intValue);
            case 1:
                return NotificationListKt.loadedStateRefreshIndicator(state, refreshing, scope, composer, intValue);
            default:
                return NotificationListKt.errorStateRefreshIndicator(state, refreshing, scope, composer, intValue);
        }
    }
}
