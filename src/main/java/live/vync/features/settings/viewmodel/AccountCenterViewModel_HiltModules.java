/*
 * Adds AccountCenterViewModel's class as a key to the Hilt ViewModel key set installed in
 * ActivityRetainedComponent, which lets Hilt treat it as an injectable ViewModel.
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
    topLevelClass = AccountCenterViewModel.class
)
public final class AccountCenterViewModel_HiltModules {
  /**
   * Private constructor; this holder only nests the module.
   */
  private AccountCenterViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(AccountCenterViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant true marks membership; only the key carries information.
      return true;
    }
  }
}
