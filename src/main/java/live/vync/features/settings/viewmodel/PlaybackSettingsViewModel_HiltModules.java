/*
 * Registers PlaybackSettingsViewModel with Hilt's view model lookup. The nested KeyModule is
 * installed in the activity-retained component and puts an entry keyed by the view model's class
 * into the HiltViewModelMap key set.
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
    topLevelClass = PlaybackSettingsViewModel.class
)
public final class PlaybackSettingsViewModel_HiltModules {
  /**
   * Private, since the outer class only groups the nested module.
   */
  private PlaybackSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(PlaybackSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
