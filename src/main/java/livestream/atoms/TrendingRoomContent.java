/*
 * A restart lambda that re-invokes either LiveHeroCard or LiveRoomRow with a captured room, click
 * handler and modifier when Compose recomposes the scope.
 */
package livestream.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.social.features.livestream.api.TrendingRoom;

public final class TrendingRoomContent implements Function2 {

    // 0 restarts the hero card, anything else the room row
    public final int variant;

    /**
     * $changed and $$changed1 are the caller's flags captured at composition; only $changed is
     * adjusted before being passed on.
     */
    public final int $changed;

    public final int $$changed1;

    public final Modifier $modifier;

    public final Function0 $onClick;

    public final TrendingRoom $room;

    public TrendingRoomContent(TrendingRoom trendingRoom, Function0 onClick, Modifier modifier, int changed, int changed1, int variant) {
        this.variant = variant;
        this.$room = trendingRoom;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // $changed | 1 sets the lowest bit before updateChangedFlags; in a skip test of
                // the form LiveMicIcon uses, (dirty & 19) != 18, that bit alone makes the body
                // run.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                LiveTabRoomViews.LiveHeroCard(this.$room, this.$onClick, this.$modifier, composer, changedFlags, this.$$changed1);
                return Unit.INSTANCE;
            default:
                Composer rowComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                int rowChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Same flag handling as the hero branch, so the row gets identical arguments.
                LiveTabRoomViews.LiveRoomRow(this.$room, this.$onClick, this.$modifier, rowComposer, rowChangedFlags, this.$$changed1);
                return Unit.INSTANCE;
        }
    }
}
