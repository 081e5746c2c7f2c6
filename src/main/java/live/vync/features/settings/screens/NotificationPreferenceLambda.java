/*
 * Renders one group of notification toggles from a view model and a state. caseIndex 0 calls
 * invokeEmailToggles and any other value calls invokeActivityToggles, both receiving the composer
 * and the unboxed changed value.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

import live.vync.features.settings.viewmodel.NotificationPreferenceViewModel;

public final class NotificationPreferenceLambda implements Function2 {
    public final int caseIndex;
    public final NotificationPreferenceViewModel viewModel;
    public final State state;

    public NotificationPreferenceLambda(NotificationPreferenceViewModel viewModel, State state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        // Casting and unboxing happen before the switch, so a bad argument fails the same way
        // whichever group is chosen.
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (caseIndex) {
            case 0:
                return NotificationPreferenceComposablesKt.invokeEmailToggles(viewModel, state, composer, intValue);
            default:
                return NotificationPreferenceComposablesKt.invokeActivityToggles(viewModel, state, composer, intValue);
        }
    }
}
