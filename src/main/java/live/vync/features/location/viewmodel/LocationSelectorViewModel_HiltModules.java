/*
 * Adds LocationSelectorViewModel to Hilt's view model key set in the ActivityRetainedComponent.
 * The outer class cannot be instantiated, and its nested KeyModule contributes a single map entry
 * keyed by the view model class.
 */
package live.vync.features.location.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = LocationSelectorViewModel.class
)
public final class LocationSelectorViewModel_HiltModules {
  private LocationSelectorViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    /**
     * The class key is given lazily through LazyClassKey, and the Boolean value is always the
     * constant true.
     */
    @LazyClassKey(LocationSelectorViewModel.class)
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
