/*
 * Hilt module holder that registers AccountSwitcherViewModel as a Hilt view model key in the
 * activity-retained component.
 */
package live.vync.features.account;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = AccountSwitcherViewModel.class
)
public final class AccountSwitcherViewModel_HiltModules {
  /**
   * Private constructor; the class only groups the nested module.
   */
  private AccountSwitcherViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(AccountSwitcherViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value only marks presence in the key set; the class key carries the information.
      return true;
    }
  }
}
