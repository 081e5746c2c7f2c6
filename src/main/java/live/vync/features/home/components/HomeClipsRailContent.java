/*
 * Replays a HomeClipsRailKt.HomeClipsRail call with its stored click callback, modifier, view
 * model and masks when Compose invokes it.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.viewmodel.HomeClipsRailViewModel;

public final class HomeClipsRailContent implements Function2 {
    public final int variant;
    public final HomeClipsRailViewModel viewModel;
    public final Function1 onClipClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * Constructor order differs from field order: callback, modifier, view model, changed,
     * defaults, and the variant last.
     */
    public HomeClipsRailContent(Function1 function1, Modifier modifier, HomeClipsRailViewModel homeClipsRailViewModel, int i, int i2, int i3) {
        this.variant = i3;
        this.onClipClick = function1;
        this.modifier = modifier;
        this.viewModel = homeClipsRailViewModel;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the identical call. They differ only in how the int argument is
        // touched, getClass for variant 0 and intValue otherwise, and in each case that value is
        // not used.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The call order is callback, modifier, view model, matching HomeClipsRail rather
                // than the order the fields are declared in.
                HomeClipsRailKt.HomeClipsRail(this.onClipClick, this.modifier, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                HomeClipsRailKt.HomeClipsRail(this.onClipClick, this.modifier, this.viewModel, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
