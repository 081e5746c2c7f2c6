/*
 * Rebuilds one of two auth screens from captured arguments when called with a Composer and an
 * Integer. Mode 0 calls ResetPasswordScreen, and every other mode calls TwoFactorChallengeScreen.
 * Both receive the same email, code, two callbacks and view model.
 */
package live.vync.features.auth.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.AuthViewModel;

public final class AuthScreenContent implements Function2 {
    public final int mode;
    public final String email;
    public final String code;
    public final Function0 onConfirm;
    public final Function0 onBack;
    public final AuthViewModel viewModel;
    /**
     * changedFlags is never passed on raw: invoke forces its lowest bit and runs it through
     * updateChangedFlags. changedFlagsExtra is passed on unchanged.
     */
    public final int changedFlags;
    public final int changedFlagsExtra;

    public AuthScreenContent(String email, String code, Function0 function0, Function0 function02, AuthViewModel viewModel, int changedFlags, int changedFlagsExtra, int mode) {
        this.mode = mode;
        this.email = email;
        this.code = code;
        this.onConfirm = function0;
        this.onBack = function02;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // OR-ing 1 sets the lowest bit before updateChangedFlags runs. For example,
                // captured flags of 6 become 7.
                ResetPasswordScreenKt.ResetPasswordScreen(this.email, this.code, this.onConfirm, this.onBack, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlagsExtra);
                return Unit.INSTANCE;
            // This branch covers any mode other than 0, not only 1.
            default:
                TwoFactorChallengeScreenKt.TwoFactorChallengeScreen(this.email, this.code, this.onConfirm, this.onBack, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlagsExtra);
                return Unit.INSTANCE;
        }
    }
}
