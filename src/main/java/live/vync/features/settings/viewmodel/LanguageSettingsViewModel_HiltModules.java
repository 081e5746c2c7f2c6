/*
 * Registers LanguageSettingsViewModel in Hilt's set of view model keys. KeyModule is installed in
 * the activity-retained component and adds one map entry keyed lazily by the class.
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
    topLevelClass = LanguageSettingsViewModel.class
)
public final class LanguageSettingsViewModel_HiltModules {
  private LanguageSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(LanguageSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry's presence under the class key is what counts; the value true holds nothing
      // else.
      return true;
    }
  }
}
