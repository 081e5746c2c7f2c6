/*
 * Restart lambda for two settings screens: kind 0 calls AboutAppScreen and any other kind calls
 * ActivityScreen, each with the captured navigator, view model and defaults mask. The changed
 * value supplied at invoke is unboxed and dropped, and the captured one is used instead.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.settings.viewmodel.SettingsViewModel;

public final class SettingsScreenLambda implements Function2 {
    public final int kind;
    public final androidx.navigation.NavController navigator;
    public final SettingsViewModel viewModel;
    public final int changed;
    public final int defaults;

    public SettingsScreenLambda(androidx.navigation.NavController navigator, SettingsViewModel viewModel, int changed, int defaults, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0: {
                // Setting bit 0 forces the screen to run its body rather than skip on unchanged
                // arguments. With that bit set, a screen built like ArchiveFeedsScreen also skips
                // re-resolving defaulted arguments unless its defaults are invalid.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AboutAppScreenKt.AboutAppScreen(this.navigator, this.viewModel, composer, updatedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ActivityScreenKt.ActivityScreen(this.navigator, this.viewModel, composer, updatedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
