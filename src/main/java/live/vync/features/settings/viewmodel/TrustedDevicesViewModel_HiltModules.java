/*
 * Registers TrustedDevicesViewModel in Hilt's view model key set. It contributes a map entry
 * lazily keyed by the class, from a module installed in the activity-retained component.
 */
package live.vync.features.settings.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = TrustedDevicesViewModel.class
)
public final class TrustedDevicesViewModel_HiltModules {
  /**
   * Private so only the nested module is used, never an instance of this holder.
   */
  private TrustedDevicesViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(TrustedDevicesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true, so the key set depends only on the class key.
      return true;
    }
  }
}
