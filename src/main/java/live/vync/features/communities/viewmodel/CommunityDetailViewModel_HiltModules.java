/*
 * Registers CommunityDetailViewModel in Hilt's view-model key set. KeyModule is installed in
 * ActivityRetainedComponent and contributes true into a map keyed lazily by the view model class.
 */
package live.vync.features.communities.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = CommunityDetailViewModel.class
)
public final class CommunityDetailViewModel_HiltModules {
  /**
   * Private: the outer class only groups the module.
   */
  private CommunityDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(CommunityDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
