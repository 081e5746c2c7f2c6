/*
 * Collects a SavedStateHandle and a ViewModelLifecycle through chained setters, then builds a
 * ViewModelComponentImpl. That component is tied to the app component and activity-retained
 * component fixed at construction. Both setters must be called before build.
 */
package live.social;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * These stay null until their setters run; calling a setter again replaces the earlier value.
     */
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilderImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        // checkNotNull throws NullPointerException here, so a null never gets stored and build
        // only has to detect a setter that was never called.
        this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // checkBuilderRequirement throws IllegalStateException naming the missing class when a
        // setter was not called.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        ActivityRetainedComponentImpl activityRetainedComponentImpl = activityRetainedComponent;
        SavedStateHandle savedStateHandle2 = savedStateHandle;
        AppComponent appComponent = this.appComponent;
        // A new component is built on every call, so calling build twice gives two separate
        // components.
        return new ViewModelComponentImpl(appComponent, activityRetainedComponentImpl, savedStateHandle2);
    }
}
