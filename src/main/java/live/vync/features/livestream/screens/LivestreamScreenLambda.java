/*
 * Function2 that calls LivestreamScreenWrapper again with the title, header flag, nav controller,
 * view model and flags captured at construction, taking only the composer from its arguments.
 * invoke receives a composer and a boxed int; the int is unboxed and then ignored.
 */
package live.vync.features.livestream.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.viewmodel.LivestreamViewModel;

import androidx.navigation.NavController;

public final class LivestreamScreenLambda implements Function2 {
    public final int variant;
    public final String $streamTitle;
    public final boolean $showHeader;
    public final NavController $navState;
    public final LivestreamViewModel $viewModel;
    public final int $$changed;
    public final int $$default;

    public LivestreamScreenLambda(String streamTitle, boolean showHeader, NavController navState, LivestreamViewModel viewModel,
            int changed, int defaults, int variant) {
        this.variant = variant;
        $streamTitle = streamTitle;
        $showHeader = showHeader;
        $navState = navState;
        $viewModel = viewModel;
        $$changed = changed;
        $$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches make the same call, so the variant value does not change what is drawn.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The captured changed flags get their low bit set before updateChangedFlags
                    // normalises them. That bit is the one the bodies in this package pass to
                    // shouldExecute as its second argument, so the wrapper runs rather than
                    // skipping.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    LivestreamScreenWrapperKt.LivestreamScreenWrapper($streamTitle, $showHeader, $navState,
                            $viewModel, composer, updateChangedFlags, $$default);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    LivestreamScreenWrapperKt.LivestreamScreenWrapper($streamTitle, $showHeader, $navState,
                            $viewModel, composer, updateChangedFlags, $$default);
                    return Unit.INSTANCE;
                }
        }
    }
}
