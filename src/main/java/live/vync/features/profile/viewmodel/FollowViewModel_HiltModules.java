/*
 * Marks FollowViewModel as a Hilt-managed view model: KeyModule, installed in
 * ActivityRetainedComponent, puts a lazily class-keyed entry into Hilt's view model key set.
 */
package live.vync.features.profile.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = FollowViewModel.class
)
public final class FollowViewModel_HiltModules {
  private FollowViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn({ActivityRetainedComponent.class})
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(FollowViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the map entry only signals that the class key is present.
      return true;
    }
  }
}
