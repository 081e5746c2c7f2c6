/*
 * Registers LeaderboardViewModel in Hilt's view-model key set. The nested KeyModule is installed
 * in the activity-retained component and adds a map entry keyed lazily by the view model class.
 */
package live.vync.features.rewards.v2.leaderboard;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = LeaderboardViewModel.class
)
public final class LeaderboardViewModel_HiltModules {
  /**
   * Private constructor; the outer class only hosts the nested module.
   */
  private LeaderboardViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(LeaderboardViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant; the entry's key is what records the view model.
      return true;
    }
  }
}
