/*
 * Registers TimeManagementViewModel in Hilt's view model key set. It contributes a map entry
 * lazily keyed by the view model's class, from a module installed in the activity-retained
 * component.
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
    topLevelClass = TimeManagementViewModel.class
)
public final class TimeManagementViewModel_HiltModules {
  /**
   * Private so this holder is never instantiated; only the nested module matters.
   */
  private TimeManagementViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(TimeManagementViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true, so the class key alone is what the key set records.
      return true;
    }
  }
}
