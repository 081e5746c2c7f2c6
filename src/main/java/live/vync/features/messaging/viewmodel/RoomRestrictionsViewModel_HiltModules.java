/*
 * Registers RoomRestrictionsViewModel with Hilt's view-model key set in the
 * ActivityRetainedComponent, so Hilt's view-model factory treats it as injectable. The outer class
 * only groups the module.
 */
package live.vync.features.messaging.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = RoomRestrictionsViewModel.class
)
public final class RoomRestrictionsViewModel_HiltModules {
  /**
   * Private so the holder class is never created; only its nested module is used.
   */
  private RoomRestrictionsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(RoomRestrictionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true only marks the key as present in the set.
      return true;
    }
  }
}
