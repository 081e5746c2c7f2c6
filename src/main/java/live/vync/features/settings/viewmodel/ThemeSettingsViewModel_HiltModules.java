/*
 * Adds ThemeSettingsViewModel to Hilt's view model key set. It does this through a map
 * contribution keyed lazily by the view model's class, in a module installed in the
 * activity-retained component.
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
    topLevelClass = ThemeSettingsViewModel.class
)
public final class ThemeSettingsViewModel_HiltModules {
  /**
   * Private so this holder class is never instantiated; only its nested module is used.
   */
  private ThemeSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(ThemeSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The map value is always true, so only the class key carries meaning in the key set.
      return true;
    }
  }
}
