/*
 * Collects flow values for an AuthViewModel, and the kind given at construction picks one of three
 * handlers. Kind 0 hands a callback string to AuthViewModel.handleAppleCallback and returns that
 * call's result. Kind 1 turns an AuthResult into writes on the view model's state flows. Any other
 * kind fills an empty invite code. Each handler writes directly into fields of the shared view
 * model.
 */
package live.vync.features.auth;

import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import auth.result.AuthFailed;
import auth.result.AuthLoading;
import auth.result.AuthResult;
import auth.result.AuthSignedIn;
import auth.result.TwoFactorRequired;

import live.vync.features.auth.models.User;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class AuthViewModelCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Selects the switch branch in emit: 0, 1, or any other value.
     */
    public final int kind;
    public final AuthViewModel viewModel;

    public AuthViewModelCollector(AuthViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return AuthViewModel.handleAppleCallback((String) value, continuation, this.viewModel);
            case 1:
                AuthResult authResult = (AuthResult) value;
                final AuthViewModel authViewModel = this.viewModel;
                // Cleared for every result, including loading, before the type checks run.
                authViewModel.pendingAppleProvider.setValue(null);
                // AuthLoading changes nothing else, but it still reaches the replay-cache reset
                // below.
                if (!(authResult instanceof AuthLoading)) {
                    if (authResult instanceof AuthFailed) {
                        // A failure is written twice: the message string to authFailure and an
                        // Error wrapping it to appleFailure.
                        authViewModel.authFailure.setValue(((AuthFailed) authResult).message);
                        authViewModel.appleFailure.setValue(new Error(((AuthFailed) authResult).message));
                    } else if (authResult instanceof TwoFactorRequired) {
                        // Passes the two-factor token and method on; submitting and the user are
                        // left as they were.
                        authViewModel.appleFailure.setValue(new TwoFactorChallengeRequired(((TwoFactorRequired) authResult).twofaToken, ((TwoFactorRequired) authResult).method));
                    } else {
                        // A subtype outside the four handled ones calls a_2.n() and returns null
                        // without resetting the replay cache.
                        if (!(authResult instanceof AuthSignedIn)) {
                            androidx.media3.muxer.a_2.n();
                            return null;
                        }
                        authViewModel.submitting.setValue(Boolean.TRUE);
                        // pendingTwoFactorToken receives the signed-in User object itself.
                        authViewModel.pendingTwoFactorToken.setValue(((AuthSignedIn) authResult).user);
                        User user = ((AuthSignedIn) authResult).user;
                        boolean z = ((AuthSignedIn) authResult).wasRestored;
                        String str = ((AuthSignedIn) authResult).restorationMessage;
                        // Success bundles the user, a fixed message, the wasRestored flag and the
                        // restoration message.
                        authViewModel.appleFailure.setValue(new Success(user, "Signed in with Apple", z, str));
                    }
                }
                // Clearing the replay cache keeps new collectors of callbacks from receiving a
                // result that has already been handled.
                authViewModel.appleAuthCallbacks.callbacks.resetReplayCache();
                return Unit.INSTANCE;
            default:
                String str2 = (String) value;
                AuthViewModel authViewModel2 = this.viewModel;
                MutableStateFlow mutableStateFlow = authViewModel2.inviteCode;
                // Null or blank codes are ignored.
                if (str2 != null && !StringsKt.isBlank(str2)) {
                    // Fills only an empty field and only while no invite flow is active, so a code
                    // already present is not overwritten here.
                    if (((CharSequence) mutableStateFlow.getValue()).length() == 0 && !authViewModel2.inviteFlowActive) {
                        // Example: "  ab12 " is stored as "AB12".
                        mutableStateFlow.setValue(StringsKt.trim(str2).toString().toUpperCase(Locale.ROOT));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
