/*
 * Builds an activity component from the singleton and activity-retained parents given to the
 * constructor. activity() must get a non-null activity before build() creates the component from
 * those two parents.
 */
package components;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

import live.social.ActivityRetainedComponentImpl;
import live.social.AppComponent;
import live.social.ActivityComponentImpl;

/**
 * Builds the activity component under the given singleton and activity-retained components.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private final AppComponent singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private Activity activity;

    public ActivityComponentBuilderImpl(AppComponent singletonCImpl,
            ActivityRetainedComponentImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
        // A null activity fails here with a NullPointerException instead of later in build().
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws IllegalStateException when activity() was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl);
    }
}
