/*
 * Adapts list rendering to a three-argument function. section picks which screen's item renderer
 * to call, and the captured items list is passed through with the scope, Composer and change bits.
 * Sections 0, 1 and 2 expect a LazyItemScope first and go to the room people sheet, livestream
 * theatre and profile group list renderers.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

import live.vync.features.livestream.components.molecules.LivestreamTheatreKt;
import live.vync.features.profile.components.ProfileGroupListKt;
import live.vync.features.rewards.v2.home.RewardsHomeScreenKt;

public final class LazyItemSectionContent implements Function3 {
    public final int section;
    public final ArrayList items;

    public LazyItemSectionContent(int section, ArrayList items) {
        this.section = section;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.section) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Number) p3).intValue();
                return RoomPeopleSheetKt.invokeLeftLabel(this.items, scope, composer, intValue);
            }
            case 1: {
                LazyItemScope scope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Number) p3).intValue();
                return LivestreamTheatreKt.listItemContent(this.items, scope, composer, intValue);
            }
            case 2: {
                LazyItemScope scope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Number) p3).intValue();
                return ProfileGroupListKt.groupListItemContent(this.items, scope, composer, intValue);
            }
            // Any section other than 0–2 casts the first argument to ColumnScope for the rewards
            // home screen. A first argument of the wrong scope type for its section fails with
            // ClassCastException.
            default: {
                ColumnScope scope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Number) p3).intValue();
                return RewardsHomeScreenKt.columnContent(this.items, scope, composer, intValue);
            }
        }
    }
}
