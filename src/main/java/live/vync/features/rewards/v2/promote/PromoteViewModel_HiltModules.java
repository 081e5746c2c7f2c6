/*
 * Registers PromoteViewModel with Hilt's view model key set. The nested module is installed in the
 * activity-retained component and contributes true into a map under a lazy class key for that view
 * model.
 */
package live.vync.features.rewards.v2.promote;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = PromoteViewModel.class)
public final class PromoteViewModel_HiltModules {

    /**
     * The private constructor keeps the outer holder class from being instantiated.
     */
    private PromoteViewModel_HiltModules() {
    }

    @InstallIn({ActivityRetainedComponent.class})
    @dagger.Module
    public abstract static class KeyModule {
        @Provides
        @LazyClassKey(PromoteViewModel.class)
        @IntoMap
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
