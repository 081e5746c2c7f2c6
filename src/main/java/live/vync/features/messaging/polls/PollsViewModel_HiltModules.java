/*
 * Holds the module that registers PollsViewModel's class as a key in the activity-retained
 * view-model key set.
 */
package live.vync.features.messaging.polls;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = PollsViewModel.class
)
public final class PollsViewModel_HiltModules {
  /**
   * The private constructor stops anyone creating the holder, since it only contains the nested
   * module.
   */
  private PollsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    /**
     * Adds PollsViewModel's class, through a lazy class key, to the key set. The true value only
     * marks the key as present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PollsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
