/*
 * Base activity that supplies Hilt injection plumbing. It lazily creates one
 * ActivityComponentManager and exposes that manager's generated component. It wraps the default
 * ViewModel factory with Hilt's activity factory. It ties the manager's saved-state handle holders
 * to onCreate and onDestroy. The constructor registers a context-available listener built from
 * this activity, so the listener is in place before onCreate runs.
 */
package live.vync.features.calling;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.i_2;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_CallActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile lets the unlocked read in componentManager see a fully constructed manager
     * published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_CallActivity() {
        addOnContextAvailableListener(new i_2(this, 3));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first null check avoids locking once the manager exists. The second check, under the
        // lock, stops two threads that both saw null from each creating one.
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt's activity factory as the delegate it builds
        // on.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        componentManager().initSavedStateHandleHolders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with initSavedStateHandleHolders in onCreate, so the holders live only between the
        // two callbacks.
        componentManager().clearSavedStateHandleHolders();
    }
}
