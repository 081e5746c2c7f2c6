/*
 * Activity-retained component that keeps a reference to the app-wide singleton component and
 * passes both that parent and itself to each new activity component builder. Its retained
 * lifecycle is created once, on first request, and the same object is returned afterwards.
 */
package live.social;

import components.ActivityComponentBuilderImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl selfComponent = this;
    public final AppComponent singletonComponent;
    public final Provider lifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponent appComponent) {
        this.singletonComponent = appComponent;
        // DoubleCheck memoizes the provider, so every getActivityRetainedLifecycle call on this
        // component returns one shared lifecycle.
        this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(this.singletonComponent, this.selfComponent);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }
}
