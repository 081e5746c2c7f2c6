package live.social;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Removes itself from the lifecycle and runs the application's start work once the process reaches STARTED.
 */
public final class AppStartObserver implements DefaultLifecycleObserver {
    public final Lifecycle owner;
    public final VyncApplication application;

    public AppStartObserver(Lifecycle owner, VyncApplication application) {
        this.owner = owner;
        this.application = application;
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        // Detaching first means the start work runs once, even if the lifecycle later reaches
        // STARTED again.
        owner.removeObserver(this);
        VyncApplication.runWhenStarted(application);
    }
}
