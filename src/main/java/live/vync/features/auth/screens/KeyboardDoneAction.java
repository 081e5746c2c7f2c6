/*
 * Handles a keyboard action from an auth text field. Selector 0 requests a password reset and any
 * other selector submits login, each only when the boolean given at construction is true;
 * otherwise the key does nothing. It always returns Unit.
 */
package live.vync.features.auth.screens;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.auth.AuthViewModel;

public final class KeyboardDoneAction implements Function1 {
    /**
     * Set from the constructor's preferredFormat argument and read only as the gate in invoke.
     */
    public final boolean publishingEnabled;
    public final AuthViewModel viewModel;
    public final int selector;

    public KeyboardDoneAction(boolean preferredFormat, AuthViewModel authViewModel, int selector) {
        this.selector = selector;
        this.publishingEnabled = preferredFormat;
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                KeyboardActionScope scope = (KeyboardActionScope) value;
                if (this.publishingEnabled) {
                    this.viewModel.forgotPassword();
                }
                break;
            default:
                KeyboardActionScope scope2 = (KeyboardActionScope) value;
                if (this.publishingEnabled) {
                    this.viewModel.submitLogin();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
