package live.vync.features.qr;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt-generated base class for {@link QrScanActivity}.
 */
public abstract class Hilt_QrScanActivity extends ComponentActivity
        implements GeneratedComponentManagerHolder {

    /**
     * Lazily-initialised Hilt component manager for this activity.
     * {@code volatile} for safe publication with double-checked locking.
     */
    public volatile ActivityComponentManager managerInstance;

    /** Lock used during lazy initialisation of {@link #managerInstance}. */
    public final Object componentLock = new Object();

    /** Whether field injection has already been performed. */
    public boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    // ── Constructor ────────────────────────────────────────────────────────

    public Hilt_QrScanActivity() {
        // Registered in the constructor so the listener is in place before the activity first
        // receives its context.
        addOnContextAvailableListener(context -> inject());
    }

    /** Injects the activity's fields through its generated injector, once. */
    public void inject() {
        if (!injected) {
            injected = true;
            ((QrScanEntryPoint) generatedComponent()).injectQrScanActivity(UnsafeCasts.<QrScanActivity>unsafeCast(this));
        }
    }

    // ── GeneratedComponentManagerHolder ────────────────────────────────────

    /**
     * Returns (or lazily creates) the {@link ActivityComponentManager} for
     * this activity using double-checked locking.
     *
     * @return the activity's ActivityComponentManager
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // The unlocked check skips locking once the manager exists. The second check inside the
        // lock stops two threads from each creating a manager.
        if (managerInstance == null) {
            synchronized (componentLock) {
                if (managerInstance == null) {
                    managerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return managerInstance;
    }

    /**
     * Returns the generated Dagger component stored in this activity's
     * {@link ActivityComponentManager}.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // ── ViewModel factory ──────────────────────────────────────────────────

    /**
     * Wraps the default factory with Hilt's activity factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds Hilt-injected view models and falls back to the default factory
        // passed here for all others.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    // ── Activity lifecycle overrides ───────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holders are set up on every onCreate and cleared in onDestroy, so each recreated
        // activity gets fresh ones.
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Clears the saved-state-handle holders that were set up in
     * {@link #onCreate(android.os.Bundle)}.
     */
    @Override
    public final void onDestroy() {
        // Holders are cleared after super.onDestroy.
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
