/*
 * Captures every argument of a NotificationList call so the list can be run again with identical
 * inputs when Compose restarts its scope. Invoking it unboxes the composer and calls
 * NotificationList with the stored state, callbacks, pending ids, highlight and modifier. The two
 * changed masks are rebuilt from the stored ones, while defaults is passed unchanged. Because all
 * values sit in final fields, a restart always sees the arguments of the call that created this
 * object, not newer ones.
 */
package live.vync.features.notifications.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.notifications.NotificationItem;
import live.vync.features.notifications.viewmodel.NotificationsUiState;

public final class NotificationListContent implements Function2 {
    public final NotificationsUiState uiState;
    public final Function1 onItemClick;
    public final Function1 onMarkRead;
    public final Function1 onDelete;
    public final Function1 onOpenProfile;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Function2 onAccept;
    public final Function2 onDecline;
    /**
     * Stored by reference, so changes made to the same Set object after construction are seen when
     * invoke runs.
     */
    public final Set pendingIds;
    public final boolean isRefreshing;
    public final NotificationItem highlighted;
    public final Function1 onHighlightChange;
    public final Modifier modifier;
    public final int changed;
    /**
     * Second changed mask, for the parameters that do not fit in the first; it goes through
     * updateChangedFlags without having bit 0 set.
     */
    public final int changed1;
    /**
     * Bitmask of parameters whose default values apply; it is forwarded untouched, so
     * NotificationList resolves the same defaults again.
     */
    public final int defaults;

    public NotificationListContent(NotificationsUiState uiState, Function1 onItemClick, Function1 onMarkRead,
            Function1 onDelete, Function1 onOpenProfile, Function0 onRefresh, Function0 onRetry, Function2 onAccept,
            Function2 onDecline, Set pendingIds, boolean isRefreshing, NotificationItem highlighted,
            Function1 onHighlightChange, Modifier modifier, int changed, int changed1, int defaults) {
        this.uiState = uiState;
        this.onItemClick = onItemClick;
        this.onMarkRead = onMarkRead;
        this.onDelete = onDelete;
        this.onOpenProfile = onOpenProfile;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onAccept = onAccept;
        this.onDecline = onDecline;
        this.pendingIds = pendingIds;
        this.isRefreshing = isRefreshing;
        this.highlighted = highlighted;
        this.onHighlightChange = onHighlightChange;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set on the first mask before updating, the same treatment
        // ComposableArgsDispatcher gives its kind 0 call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        NotificationListKt.NotificationList(uiState, onItemClick, onMarkRead, onDelete, onOpenProfile, onRefresh,
                onRetry, onAccept, onDecline, pendingIds, isRefreshing, highlighted, onHighlightChange, modifier,
                composer, updateChangedFlags, updateChangedFlags1, defaults);
        return Unit.INSTANCE;
    }
}
