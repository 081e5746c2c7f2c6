/*
 * A confirmation callback that revokes AI consent (variant 0) or grants it (any other variant) on
 * the privacy view model, then sets the held state to false.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.settings.viewmodel.PrivacyViewModel;

public final class PrivacyResetAction implements Function0 {
    public final int variant;
    public final MutableState state;
    public final PrivacyViewModel viewModel;

    public PrivacyResetAction(PrivacyViewModel viewModel, MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // In both branches the consent call comes first and false is written afterward, so
                // the state ends false whichever way consent went.
                this.viewModel.revokeAiConsent();
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.viewModel.grantAiConsent();
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
