/*
 * Registers PinnedViewModel with Hilt's view model key set. The nested module is installed in the
 * activity-retained component and contributes the entry true to a map keyed lazily by the
 * PinnedViewModel class.
 */
package live.vync.features.messaging.pinned;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = PinnedViewModel.class
)
public final class PinnedViewModel_HiltModules {
  /**
   * Private, so the outer class is only a holder and is never instantiated.
   */
  private PinnedViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(PinnedViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of this entry in the map matters; the constant true is its value.
      return true;
    }
  }
}
