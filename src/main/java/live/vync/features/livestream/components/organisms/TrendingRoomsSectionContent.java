/*
 * Serves as the restart lambda that recomposes the trending rooms section with the same arguments
 * it was first called with. It replays the captured callbacks, modifier and view model together
 * with the recorded flags. Both kinds run the same code.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.viewmodel.TrendingRoomsViewModel;

public final class TrendingRoomsSectionContent implements Function2 {
    public final int $kind;
    /**
     * $changed holds the parameter-change bits recorded at the first call, and they are passed on
     * adjusted at each restart.
     */
    public final int $changed;
    /**
     * $default holds the bits that mark which parameters used their default values; it is passed
     * through unchanged.
     */
    public final int $default;
    public final Function1 $onItemClick;
    public final Modifier $modifier;
    public final Function0 $onSeeAll;
    public final TrendingRoomsViewModel $viewModel;

    public TrendingRoomsSectionContent(Function1 function1, Modifier modifier, Function0 function0, TrendingRoomsViewModel trendingRoomsViewModel, int i, int i2, int i3) {
        this.$kind = i3;
        this.$onItemClick = function1;
        this.$modifier = modifier;
        this.$onSeeAll = function0;
        this.$viewModel = trendingRoomsViewModel;
        this.$changed = i;
        this.$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.$kind) {
            case 0:
                ((Integer) obj2).getClass();
                // Setting the lowest bit before updateChangedFlags tells Compose to run the
                // section again rather than skip it as unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                TrendingRoomsSectionKt.TrendingRoomsSection(this.$onItemClick, this.$modifier, this.$onSeeAll, this.$viewModel, composer, updateChangedFlags, this.$default);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                TrendingRoomsSectionKt.TrendingRoomsSection(this.$onItemClick, this.$modifier, this.$onSeeAll, this.$viewModel, composer, updateChangedFlags2, this.$default);
                return Unit.INSTANCE;
        }
    }
}
