/*
 * Dagger factory for OwnerScope, whose only dependency is an AccountRosterStore taken from the
 * roster provider.
 */
package live.vync.core.database;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.account.AccountRosterStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OwnerScope_Factory implements Factory<OwnerScope> {
  private final Provider<AccountRosterStore> rosterProvider;

  private OwnerScope_Factory(Provider<AccountRosterStore> rosterProvider) {
    this.rosterProvider = rosterProvider;
  }

  @Override
  public OwnerScope get() {
    // The roster is resolved on each call and a new OwnerScope is created every time; no instance
    // is cached here.
    return newInstance(rosterProvider.get());
  }

  public static OwnerScope_Factory create(Provider<AccountRosterStore> rosterProvider) {
    return new OwnerScope_Factory(rosterProvider);
  }

  public static OwnerScope newInstance(AccountRosterStore roster) {
    return new OwnerScope(roster);
  }
}
