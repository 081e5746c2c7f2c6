package live.vync.features.settings.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

// Reports app foreground/background transitions to the usage tracker.
public final class AppUsageLifecycleObserver implements LifecycleEventObserver {
    public final AppUsageTracker tracker;

    public AppUsageLifecycleObserver(AppUsageTracker appUsageTracker) {
        this.tracker = appUsageTracker;
    }

    /**
     * Only ON_START and ON_STOP act. The tracker launches the work on its own scope instead of
     * running it inside this callback.
     */
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        AppUsageTracker appUsageTracker = this.tracker;
        switch (event) {
            case ON_START:
                appUsageTracker.onAppForeground();
                return;
            case ON_STOP:
                appUsageTracker.onAppBackground();
                return;
            default:
                return;
        }
    }
}
