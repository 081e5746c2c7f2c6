/*
 * Runs one of four AuthViewModel actions, picked by the selector fixed at construction, and
 * returns Unit so it can serve as a no-argument callback. Selector 0 requests a password reset, 1
 * switches between password and OTP login, 2 submits login, and every other value submits
 * registration.
 */
package live.vync.features.auth.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.auth.AuthMode;
import live.vync.features.auth.AuthViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class AuthActionCallback implements Function0 {
    public final AuthViewModel viewModel;
    public final int selector;

    public AuthActionCallback(AuthViewModel authViewModel, int selector) {
        this.selector = selector;
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invoke() {
        AuthMode authMode;
        int i = this.selector;
        AuthViewModel authViewModel = this.viewModel;
        switch (i) {
            case 0:
                authViewModel.forgotPassword();
                break;
            case 1:
                // Toggle between password and OTP login
                MutableStateFlow loginMode = authViewModel.loginMode;
                Object value = loginMode.getValue();
                AuthMode passwordMode = AuthMode.PASSWORD;
                // Any current value other than PASSWORD flips to PASSWORD, so a null mode also
                // lands on PASSWORD rather than OTP.
                if (value == passwordMode) {
                    authMode = AuthMode.OTP;
                } else {
                    authMode = passwordMode;
                }
                loginMode.setValue(authMode);
                // The mode is read back after it is written. Entering OTP empties the password,
                // and going back to PASSWORD leaves it empty rather than restoring it.
                if (loginMode.getValue() == AuthMode.OTP) {
                    MutableStateFlow password = authViewModel.password;
                    password.getClass();
                    password.setValue("");
                }
                // Both are reset on every switch, so a submit result or error from the previous
                // mode does not show under the new one.
                authViewModel.submitState.setValue(null);
                authViewModel.errorMessage.setValue(null);
                break;
            case 2:
                authViewModel.submitLogin();
                break;
            default:
                authViewModel.submitRegistration();
                break;
        }
        return Unit.INSTANCE;
    }
}
