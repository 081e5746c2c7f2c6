/*
 * Registers TwoFactorEnrollViewModel in Hilt's view model key set. It contributes a map entry
 * lazily keyed by its class, from a module installed in the activity-retained component.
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
    topLevelClass = TwoFactorEnrollViewModel.class
)
public final class TwoFactorEnrollViewModel_HiltModules {
  /**
   * Private so only the nested module is ever used, never an instance of this holder.
   */
  private TwoFactorEnrollViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(TwoFactorEnrollViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true, so only the class key matters to the key set.
      return true;
    }
  }
}
