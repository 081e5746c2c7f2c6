package live.social;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Fragment-level component that keeps only the singleton-level component; Hilt ViewModel factory
 * lookups are answered from that parent.
 */
public final class FragmentComponentImpl extends FragmentComponentBase {
    public final AppSingletonComponent parentComponent;

    public FragmentComponentImpl(AppComponent appComponent,
            ActivityRetainedComponentImpl activityRetainedComponentImpl,
            AppSingletonComponent appSingletonComponent) {
        parentComponent = appSingletonComponent;
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewWithFragmentCBuilder();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the singleton component, so every fragment here shares its factory setup.
        return parentComponent.getHiltInternalFactoryFactory();
    }
}
