/*
 * Registers RewardsHomeViewModel with Hilt's view-model lookup. The nested KeyModule, installed in
 * ActivityRetainedComponent, adds a boolean true to a map keyed lazily by the view model class and
 * marked with HiltViewModelMap.KeySet.
 */
package live.vync.features.rewards.v2.home;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = RewardsHomeViewModel.class
)
public final class RewardsHomeViewModel_HiltModules {
  /**
   * Private, so the outer holder cannot be created from outside.
   */
  private RewardsHomeViewModel_HiltModules() {
  }

  @Module
  @InstallIn({
      ActivityRetainedComponent.class
  })
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(RewardsHomeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
