/*
 * Hilt module container for WalletViewModel: the nested KeyModule, installed in the
 * activity-retained component, adds a true entry lazily keyed by the WalletViewModel class to
 * Hilt's view-model key set.
 */
package live.vync.features.wallet;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = WalletViewModel.class)
public final class WalletViewModel_HiltModules {
  /**
   * Private so this holder is never instantiated.
   */
  private WalletViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static abstract class KeyModule {
    @LazyClassKey(WalletViewModel.class)
    @HiltViewModelMap.KeySet
    @IntoMap
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
