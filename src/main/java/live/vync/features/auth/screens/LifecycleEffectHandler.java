/*
 * Acts as a DisposableEffect body. Each call creates a LifecycleResumeObserver for the view model,
 * registers it on the owner's lifecycle, and returns a CommunityDetailDisposeAction built from the
 * owner and that observer. Selector 0 uses observer selector 0 with the value 4, and any other
 * selector uses 1 with 5.
 */
package live.vync.features.auth.screens;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

import live.vync.features.auth.AuthViewModel;
import ui.state.CommunityDetailDisposeAction;

public final class LifecycleEffectHandler implements Function1 {
    public final LifecycleOwner lifecycleOwner;
    public final AuthViewModel viewModel;
    public final int selector;

    public LifecycleEffectHandler(LifecycleOwner lifecycleOwner, AuthViewModel authViewModel, int selector) {
        this.selector = selector;
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                DisposableEffectScope scope = (DisposableEffectScope) obj;
                LifecycleResumeObserver lifecycleResumeObserver = new LifecycleResumeObserver(this.viewModel, 0);
                // The returned object receives this same owner and observer instance. A new
                // observer is made on every invoke, so each effect run registers its own.
                this.lifecycleOwner.getLifecycle().addObserver(lifecycleResumeObserver);
                return new CommunityDetailDisposeAction(4, this.lifecycleOwner, lifecycleResumeObserver);
            default:
                DisposableEffectScope scope2 = (DisposableEffectScope) obj;
                LifecycleResumeObserver lifecycleResumeObserver2 = new LifecycleResumeObserver(this.viewModel, 1);
                this.lifecycleOwner.getLifecycle().addObserver(lifecycleResumeObserver2);
                return new CommunityDetailDisposeAction(5, this.lifecycleOwner, lifecycleResumeObserver2);
        }
    }
}
