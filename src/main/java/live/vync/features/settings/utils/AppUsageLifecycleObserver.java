package live.vync.features.settings.utils;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import scopes.AppCoroutineScope;

// Reports app foreground/background transitions to the usage tracker.
public final class AppUsageLifecycleObserver implements LifecycleEventObserver {
    public final AppUsageTracker tracker;

    public AppUsageLifecycleObserver(AppUsageTracker appUsageTracker) {
        this.tracker = appUsageTracker;
    }

    /**
     * Only ON_START and ON_STOP act. Each launches its work on the tracker's own scope instead of
     * running it inside this callback.
     */
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        AppUsageTracker appUsageTracker = this.tracker;
        AppCoroutineScope appCoroutineScope = appUsageTracker.coroutineScope;
        AppUsageTrackerCompanion companion = AppUsageTracker.Companion;
        switch (event) {
            case ON_START:
                BuildersKt.launch(appCoroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppUsageTracker$onAppForeground$1(appUsageTracker, null));
                return;
            case ON_STOP:
                BuildersKt.launch(appCoroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppUsageTracker$onAppBackground$1(appUsageTracker, null));
                return;
            default:
                return;
        }
    }
}
