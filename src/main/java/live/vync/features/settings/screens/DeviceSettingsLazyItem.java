/*
 * Serves as a lazy-list item body for the device settings screen. Given an item scope, item index,
 * composer and changed value, it unboxes the index and changed value and hands them, with the
 * captured view model and state, to one of four renderers in DeviceSettingsScreenKt chosen by
 * caseIndex. Every branch passes the same two captured objects, so one instance always renders one
 * kind of item.
 */
package live.vync.features.settings.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function4;

import live.vync.features.settings.viewmodel.DeviceSettingsViewModel;

public final class DeviceSettingsLazyItem implements Function4 {
    /**
     * Selects the renderer: 0 the bottom bar, 1 the fourth tab, 2 the enter key, and any other
     * value, including negatives, the home logo.
     */
    public final int caseIndex;
    public final DeviceSettingsViewModel viewModel;
    public final State state;

    public DeviceSettingsLazyItem(DeviceSettingsViewModel viewModel, State state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (caseIndex) {
            case 0:
                // Each branch repeats the same casts: a wrong scope or composer type throws
                // ClassCastException, and a null index or changed value throws
                // NullPointerException on unboxing.
                LazyItemScope scope = (LazyItemScope) scopeArg;
                int intValue = ((Integer) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                return DeviceSettingsScreenKt.renderBottomBarItem(viewModel, state, scope, intValue, composer, intValue2);
            case 1:
                LazyItemScope scope2 = (LazyItemScope) scopeArg;
                int intValue3 = ((Integer) indexArg).intValue();
                Composer composer2 = (Composer) composerArg;
                int intValue4 = ((Integer) changedArg).intValue();
                return DeviceSettingsScreenKt.renderFourthTabItem(viewModel, state, scope2, intValue3, composer2, intValue4);
            case 2:
                LazyItemScope scope3 = (LazyItemScope) scopeArg;
                int intValue5 = ((Integer) indexArg).intValue();
                Composer composer3 = (Composer) composerArg;
                int intValue6 = ((Integer) changedArg).intValue();
                return DeviceSettingsScreenKt.renderEnterKeyItem(viewModel, state, scope3, intValue5, composer3, intValue6);
            default:
                LazyItemScope scope4 = (LazyItemScope) scopeArg;
                int intValue7 = ((Integer) indexArg).intValue();
                Composer composer4 = (Composer) composerArg;
                int intValue8 = ((Integer) changedArg).intValue();
                return DeviceSettingsScreenKt.renderHomeLogoItem(viewModel, state, scope4, intValue7, composer4, intValue8);
        }
    }
}
