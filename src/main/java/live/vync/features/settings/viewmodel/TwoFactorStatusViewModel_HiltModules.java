/*
 * Adds TwoFactorStatusViewModel to Hilt's view model key set. The outer class cannot be
 * instantiated and only groups the module. KeyModule, installed in the activity-retained
 * component, maps the lazily keyed view model class to true. Hilt uses that key set to decide
 * which view models it can supply.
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
    topLevelClass = TwoFactorStatusViewModel.class
)
public final class TwoFactorStatusViewModel_HiltModules {
  private TwoFactorStatusViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(TwoFactorStatusViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {

      return true;
    }
  }
}
