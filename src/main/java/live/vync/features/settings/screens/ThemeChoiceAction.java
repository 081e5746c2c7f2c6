/*
 * Holds a view model and a choice number. When invoked as a no-argument callback, it sets the
 * matching theme mode on that view model and returns Unit.
 */
package live.vync.features.settings.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.core.theme.ThemeMode;
import live.vync.features.settings.viewmodel.ThemeSettingsViewModel;

/** Applies one of the theme modes (0 = system, 1 = light, otherwise dark). */
public final class ThemeChoiceAction implements Function0 {
    /**
     * Any value other than 0 or 1, including a negative one, selects DARK.
     */
    public final int choice;

    public final ThemeSettingsViewModel viewModel;

    public ThemeChoiceAction(ThemeSettingsViewModel themeSettingsViewModel, int choice) {
        this.choice = choice;
        this.viewModel = themeSettingsViewModel;

    }

    @Override
    public final Object invoke() {

        // Nothing here checks the current mode; each call passes the chosen mode to setTheme.
        switch (this.choice) {
            case 0:
                this.viewModel.setTheme(ThemeMode.SYSTEM);

                return Unit.INSTANCE;
            case 1:
                this.viewModel.setTheme(ThemeMode.LIGHT);

                return Unit.INSTANCE;
            default:
                this.viewModel.setTheme(ThemeMode.DARK);

                return Unit.INSTANCE;
        }
    }

}
