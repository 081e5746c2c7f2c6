/*
 * Registers BoughtViewModel in Hilt's view model key set: KeyModule, installed in the
 * activity-retained component, contributes the value true under a lazy class key for
 * BoughtViewModel.
 */
package live.vync.features.rewards.v2.shop;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = BoughtViewModel.class
)
public final class BoughtViewModel_HiltModules {
  /**
   * Private constructor, so the outer holder class cannot be instantiated from outside.
   */
  private BoughtViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(BoughtViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
