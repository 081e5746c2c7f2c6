/*
 * Adapts AuthViewModel sign-in to a no-argument Kotlin function, so a button can hold it as its
 * onClick. The view model, context and selector are fixed at construction, and invoke reads them
 * on each call.
 */
package live.vync.features.auth.screens;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.auth.AuthViewModel;

/**
 * A sign-in button action. Selectors 0 and 2 start Google sign-in, and 1 or any other value starts
 * Apple sign-in. Both use the captured context.
 */
public final class SocialSignInAction implements Function0 {
    public final AuthViewModel viewModel;
    public final Context activityContext;
    public final int selector;

    public SocialSignInAction(AuthViewModel authViewModel, Context context, int selector) {
        this.selector = selector;
        this.viewModel = authViewModel;
        this.activityContext = context;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 2 make the same call, and so do 1 and default.
        switch (this.selector) {
            case 0:
                this.viewModel.signInWithGoogle(this.activityContext);
                break;
            case 1:
                this.viewModel.startAppleSignIn(this.activityContext);
                break;
            case 2:
                this.viewModel.signInWithGoogle(this.activityContext);
                break;
            default:
                this.viewModel.startAppleSignIn(this.activityContext);
                break;
        }
        // Returning Unit.INSTANCE gives Kotlin callers the Unit result a Function0 action is
        // expected to produce.
        return Unit.INSTANCE;
    }
}
