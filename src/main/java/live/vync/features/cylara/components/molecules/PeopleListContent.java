/*
 * Routes a scoped composable body to one of two renderers, both of which receive people and the
 * three callbacks. When kind is 0, the caller's scope is treated as a ColumnScope and
 * invokeHandsUpPanel is called. For any other kind, the scope is treated as a LazyItemScope and
 * CommunitiesDiscoveryTemplateKt.trendingItem is called.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.communities.components.CommunitiesDiscoveryTemplateKt;

public final class PeopleListContent implements Function3 {
    /**
     * Only 0 is matched explicitly. All other values take the lazy-item branch.
     */
    public final int kind;
    public final List people;
    public final Function1 onSelect;
    public final Function1 onMute;
    public final Function1 onKick;

    public PeopleListContent(List people, Function1 onSelect, Function1 onMute, Function1 onKick, int kind) {
        this.kind = kind;
        this.people = people;
        this.onSelect = onSelect;
        this.onMute = onMute;
        this.onKick = onKick;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // The scope is cast differently in each branch. If a caller passes the wrong kind
                // of scope for the chosen kind, the cast throws ClassCastException.
                return RoomPeopleSheetKt.invokeHandsUpPanel(this.people, this.onSelect, this.onMute, this.onKick, (ColumnScope) scope, (Composer) composer, ((Number) changed).intValue());
            default:
                // The result of the chosen renderer is returned as it stands.
                return CommunitiesDiscoveryTemplateKt.trendingItem(this.people, this.onSelect, this.onMute, this.onKick, (LazyItemScope) scope, (Composer) composer, ((Number) changed).intValue());
        }
    }
}
