/*
 * Supplies AccountSwitchInProgressMarker instances, which need no dependencies.
 */
package live.vync.core.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountSwitchInProgressMarker_Factory implements Factory<AccountSwitchInProgressMarker> {
  /**
   * Builds a new marker on each call; the factory keeps no instance.
   */
  @Override
  public AccountSwitchInProgressMarker get() {
    return newInstance();
  }

  /**
   * Returns the shared instance from AccountSwitchFactories, so repeated calls give the same
   * factory object instead of allocating one.
   */
  public static AccountSwitchInProgressMarker_Factory create() {
    return AccountSwitchFactories.markerFactory;
  }

  public static AccountSwitchInProgressMarker newInstance() {
    return new AccountSwitchInProgressMarker();
  }
}
