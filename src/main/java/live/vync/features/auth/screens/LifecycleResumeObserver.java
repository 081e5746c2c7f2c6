/*
 * Lifecycle observer that calls clearAbandonedAppleSignIn on the AuthViewModel whenever the
 * observed lifecycle reaches ON_RESUME, and ignores every other event. Both selector branches act
 * the same, so the selector does not change behaviour.
 */
package live.vync.features.auth.screens;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import live.vync.features.auth.AuthViewModel;

public final class LifecycleResumeObserver implements LifecycleEventObserver {
    public final AuthViewModel viewModel;
    public final int selector;

    public LifecycleResumeObserver(AuthViewModel authViewModel, int selector) {
        this.selector = selector;
        this.viewModel = authViewModel;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.selector) {
            case 0:
                // ON_RESUME is delivered each time the lifecycle moves back to resumed, not just
                // the first time, so this call can repeat.
                if (event == Lifecycle.Event.ON_RESUME) {
                    this.viewModel.clearAbandonedAppleSignIn();
                }
                break;
            default:
                if (event == Lifecycle.Event.ON_RESUME) {
                    this.viewModel.clearAbandonedAppleSignIn();
                }
                break;
        }
    }
}
