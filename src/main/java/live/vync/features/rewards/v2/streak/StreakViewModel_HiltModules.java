/*
 * Holds a Hilt module, installed in the activity-retained component, that adds a true entry keyed
 * by the StreakViewModel class to Hilt's view-model key set. The outer class cannot be
 * instantiated.
 */
package live.vync.features.rewards.v2.streak;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = StreakViewModel.class)
public final class StreakViewModel_HiltModules {
    private StreakViewModel_HiltModules() {
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static abstract class KeyModule {
        @Provides
        @IntoMap
        @HiltViewModelMap.KeySet
        @LazyClassKey(StreakViewModel.class)
        public static boolean provide() {
            // Only the key carries meaning here; the value is always true.
            return true;
        }
    }
}
