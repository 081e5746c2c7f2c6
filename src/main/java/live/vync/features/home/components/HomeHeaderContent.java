/*
 * Holds the arguments of a HomeHeader call together with its changed and default bitmasks, so the
 * header can be drawn again by invoking this object with a Composer. invoke ignores its integer
 * argument and replays the stored values.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeHeaderContent implements Function2 {
    public final int $unreadCount;
    public final int $notificationCount;
    public final boolean $isSearching;
    public final Function0 $onSearch;
    public final Function0 $onNotifications;
    public final Modifier $modifier;
    /**
     * $changed records which arguments changed at the first call, and $default marks the ones that
     * take default values.
     */
    public final int $changed;
    public final int $default;

    public HomeHeaderContent(int unreadCount, int notificationCount, boolean isSearching, Function0 onSearch, Function0 onNotifications, Modifier modifier, int changed, int defaults) {
        this.$unreadCount = unreadCount;
        this.$notificationCount = notificationCount;
        this.$isSearching = isSearching;
        this.$onSearch = onSearch;
        this.$onNotifications = onNotifications;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the force bit so the replayed header recomposes, and updateChangedFlags
        // adapts the stored bits before they are passed on.
        HomeHeaderLayout.HomeHeader(this.$unreadCount, this.$notificationCount, this.$isSearching, this.$onSearch, this.$onNotifications, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
        return Unit.INSTANCE;
    }
}
