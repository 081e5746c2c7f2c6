/*
 * Adds the ChatSettingsViewModel class to Hilt's view-model key set in the activity-retained
 * component, which marks it as a view model Hilt may build.
 */
package live.vync.features.messaging.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = ChatSettingsViewModel.class
)
public final class ChatSettingsViewModel_HiltModules {
  /**
   * Never instantiated; the class only groups the nested module.
   */
  private ChatSettingsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(ChatSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value itself is unused; only the class key matters.
      return true;
    }
  }
}
