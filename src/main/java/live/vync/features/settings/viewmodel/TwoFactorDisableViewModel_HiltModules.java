/*
 * Registers TwoFactorDisableViewModel in Hilt's view model key set. It uses a lazily class-keyed
 * map entry from a module installed in the activity-retained component.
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
    topLevelClass = TwoFactorDisableViewModel.class
)
public final class TwoFactorDisableViewModel_HiltModules {
  /**
   * Private so the holder class is never instantiated; only its nested module is used.
   */
  private TwoFactorDisableViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(TwoFactorDisableViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; the class key alone is what the key set records.
      return true;
    }
  }
}
