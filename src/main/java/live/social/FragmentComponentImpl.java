package live.social;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Fragment-level component that keeps only the activity-level component; Hilt ViewModel factory
 * lookups are answered from that parent.
 */
public final class FragmentComponentImpl extends FragmentComponentBase {
    public final ActivityComponentImpl parentComponent;

    public FragmentComponentImpl(AppComponent appComponent,
            ActivityRetainedComponentImpl activityRetainedComponentImpl,
            ActivityComponentImpl activityComponent) {
        parentComponent = activityComponent;
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewWithFragmentCBuilder();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity component, so every fragment here shares its factory setup.
        return parentComponent.getHiltInternalFactoryFactory();
    }
}
