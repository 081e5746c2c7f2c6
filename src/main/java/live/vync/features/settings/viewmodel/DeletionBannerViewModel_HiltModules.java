/*
 * Registers DeletionBannerViewModel in Hilt's set of view model keys. KeyModule is installed in
 * the activity-retained component and adds one entry keyed lazily by the view model class.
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
    topLevelClass = DeletionBannerViewModel.class
)
public final class DeletionBannerViewModel_HiltModules {
  private DeletionBannerViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(DeletionBannerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the entry's presence under the class key matters; the value true carries nothing
      // further.
      return true;
    }
  }
}
