/*
 * Builds a fragment component under the singleton, activity-retained and activity parents given to
 * the constructor. fragment() must get a non-null fragment before build() runs. build() passes
 * only the three parents to the new component.
 */
package fragment;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

import live.social.ActivityRetainedComponentImpl;
import live.social.AppComponent;
import live.social.ActivityComponentImpl;
import live.social.FragmentComponentImpl;

/**
 * Builds the fragment component under the given singleton, activity-retained and activity
 * components.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
    private final AppComponent singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private Fragment fragment;

    public FragmentCBuilder(AppComponent singletonCImpl,
            ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
        // A null fragment fails here with a NullPointerException. Returning this lets the setter
        // and build() chain.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Throws IllegalStateException when fragment() was never called, so fragment() must come
        // before build().
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
}
