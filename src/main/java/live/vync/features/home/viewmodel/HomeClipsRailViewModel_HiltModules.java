/*
 * A holder for a Hilt module that adds HomeClipsRailViewModel's class, as a lazy class key, to the
 * view model key set in the activity-retained component.
 */
package live.vync.features.home.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = HomeClipsRailViewModel.class
)
public final class HomeClipsRailViewModel_HiltModules {
  /**
   * Private, because the class only groups the nested module and is never instantiated.
   */
  private HomeClipsRailViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(HomeClipsRailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is the map entry's value; the class key on this method is what registers the
      // view model.
      return true;
    }
  }
}
