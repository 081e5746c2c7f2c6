/*
 * Holds the Hilt module for LiveTabViewModel. KeyModule, installed in the activity-retained
 * component, adds LiveTabViewModel's class to the HiltViewModelMap key set, through which Hilt's
 * view-model support knows the type can be created.
 */
package live.vync.features.livestream.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = LiveTabViewModel.class
)
public final class LiveTabViewModel_HiltModules {
  /**
   * Private, because the outer class only groups the module and is never instantiated.
   */
  private LiveTabViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(LiveTabViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
