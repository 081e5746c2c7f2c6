/*
 * Registers ScheduledPostsViewModel in Hilt's view-model key set. The nested KeyModule is
 * installed in the activity-retained component and adds a true entry to that map, keyed lazily by
 * the view model class. The outer class only groups the module.
 */
package live.vync.features.scheduled.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = ScheduledPostsViewModel.class
)
public final class ScheduledPostsViewModel_HiltModules {
  /**
   * Private, so the holder class is never instantiated.
   */
  private ScheduledPostsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(ScheduledPostsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
