/*
 * A non-instantiable holder for Hilt's view-model key module. KeyModule, installed in the
 * activity-retained component, adds EditPostViewModel's class key to Hilt's view-model key set,
 * with the value true.
 */
package live.vync.features.home.edit;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = EditPostViewModel.class)
public final class EditPostViewModel_HiltModules {
    /**
     * A private constructor, so the holder itself is never created.
     */
    private EditPostViewModel_HiltModules() {
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static abstract class KeyModule {
        @Provides
        @IntoMap
        @LazyClassKey(EditPostViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
