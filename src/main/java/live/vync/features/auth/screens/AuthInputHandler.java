/*
 * Writes one input value into an AuthViewModel field chosen by the selector given at construction,
 * and returns Unit so it fits a one-argument change callback. The text branches also null out
 * submitState, so an earlier submit result is dropped as soon as the user edits. Selectors 1, 4
 * and 10 all write password, and 7 and the default both write confirmPassword. The country
 * branches copy the dial code and flag, the remember-me branch stores a Boolean, and the
 * invite-code branch normalises its text first.
 */
package live.vync.features.auth.screens;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import live.vync.features.auth.AuthViewModel;
import live.vync.features.auth.models.Country;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class AuthInputHandler implements Function1 {
    public final AuthViewModel viewModel;
    public final int selector;

    public AuthInputHandler(AuthViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        AuthViewModel viewModel = this.viewModel;
        switch (this.selector) {
            case 0: {
                // The value must be a String here, as in every text branch; any other type throws
                // ClassCastException.
                String text = (String) value;
                viewModel.email.setValue(text);
                viewModel.submitState.setValue(null);
                break;
            }
            case 1: {
                String text = (String) value;
                viewModel.password.setValue(text);
                viewModel.submitState.setValue(null);
                break;
            }
            case 2: {
                Boolean checked = (Boolean) value;
                // Calling getClass on a null reference throws NullPointerException, so a null
                // Boolean fails here before anything is stored.
                checked.getClass();
                MutableStateFlow rememberMe = viewModel.rememberMe;
                rememberMe.getClass();
                rememberMe.setValue(checked);
                break;
            }
            case 3: {
                Country country = (Country) value;
                // The dial code is set before the flag, and submitState is left alone. Cases 3 and
                // 5 do the same thing.
                viewModel.dialCode.setValue(country.getDialCode());
                viewModel.countryFlag.setValue(country.getFlag());
                break;
            }
            case 4: {
                String text = (String) value;
                viewModel.password.setValue(text);
                viewModel.submitState.setValue(null);
                break;
            }
            case 5: {
                Country country = (Country) value;
                viewModel.dialCode.setValue(country.getDialCode());
                viewModel.countryFlag.setValue(country.getFlag());
                break;
            }
            case 6: {
                // The text is trimmed and uppercased with the root locale, so "  ab12 " becomes
                // "AB12" and whitespace-only input becomes empty.
                String upperCase = StringsKt.trim((String) value).toString().toUpperCase(Locale.ROOT);
                if (upperCase.length() == 0) {
                    // Clearing a previously entered code marks the invite flow as active
                    if (((CharSequence) viewModel.inviteCode.getValue()).length() > 0) {
                        viewModel.inviteFlowActive = true;
                    }
                } else {
                    // Any non-empty code sets the flag back to false; for example, typing "A"
                    // right after clearing the field.
                    viewModel.inviteFlowActive = false;
                }
                viewModel.inviteCode.setValue(upperCase);
                break;
            }
            case 7: {
                String text = (String) value;
                viewModel.confirmPassword.setValue(text);
                viewModel.submitState.setValue(null);
                break;
            }
            case 8: {
                String text = (String) value;
                viewModel.firstName.setValue(text);
                viewModel.submitState.setValue(null);
                break;
            }
            case 9: {
                String text = (String) value;
                viewModel.lastName.setValue(text);
                viewModel.submitState.setValue(null);
                break;
            }
            case 10: {
                String text = (String) value;
                viewModel.password.setValue(text);
                viewModel.submitState.setValue(null);
                break;
            }
            default: {
                String text = (String) value;
                viewModel.confirmPassword.setValue(text);
                viewModel.submitState.setValue(null);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
