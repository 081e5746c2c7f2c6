/*
 * Handles the keyboard's submit action on a registration form. Both Compose State values are read
 * when the action fires, not at construction, so the handler sees current values without being
 * rebuilt. The mode field picks one of three branches, but all three run the same checks and the
 * same submitRegistration call, so mode does not change the behavior.
 */
package live.vync.features.auth.screens;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.auth.AuthViewModel;

public final class KeyboardSubmitAction implements Function1 {
    public final int mode;
    public final AuthViewModel viewModel;
    /**
     * Both states must hold non-null Booleans. Any other value makes the cast or unboxing in
     * invoke throw.
     */
    public final State isFormValid;
    public final State isSubmitting;

    public KeyboardSubmitAction(AuthViewModel viewModel, State isFormValid, State isSubmitting, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.isFormValid = isFormValid;
        this.isSubmitting = isSubmitting;
    }

    // Every variant submits only when the form is valid and no submission is running.
    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        // The action scope is cast but not otherwise used.
        KeyboardActionScope keyboardActionScope = (KeyboardActionScope) obj;
        switch (i) {
            case 0:
                // Validity is checked first. When the form is invalid, isSubmitting is never read.
                if (((Boolean) this.isFormValid.getValue()).booleanValue()) {
                    // Blocks a second submitRegistration for as long as isSubmitting reads true,
                    // for example when Done is pressed twice quickly.
                    if (!((Boolean) this.isSubmitting.getValue()).booleanValue()) {
                        this.viewModel.submitRegistration();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                if (((Boolean) this.isFormValid.getValue()).booleanValue()) {
                    if (!((Boolean) this.isSubmitting.getValue()).booleanValue()) {
                        this.viewModel.submitRegistration();
                    }
                }
                return Unit.INSTANCE;
            default:
                if (((Boolean) this.isFormValid.getValue()).booleanValue()) {
                    if (!((Boolean) this.isSubmitting.getValue()).booleanValue()) {
                        this.viewModel.submitRegistration();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
