/*
 * Dagger factory for ActiveMinuteReporter. The factory resolves the repository and the coroutine
 * scope at build time. The remote config, auth and account roster dependencies are handed over as
 * providers, not resolved, so the reporter can fetch them later and repeatedly. The metadata marks
 * the binding as Singleton-scoped and as using a Named qualifier.
 */
package live.vync.features.rewards.v2.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.account.AccountRosterStore;
import live.vync.core.config.RemoteConfigService;
import live.vync.features.auth.repository.AuthRepository;
import live.vync.features.rewards.v2.RewardsV2Repository;

import kotlinx.coroutines.CoroutineScope;

@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class ActiveMinuteReporter_Factory implements Factory<ActiveMinuteReporter> {
   // Resolved once for each reporter built, in get.
   private final Provider<RewardsV2Repository> repositoryProvider;
   // Passed on as a provider without being resolved; the same holds for the auth and account
   // roster providers below.
   private final Provider<RemoteConfigService> remoteConfigProvider;
   private final Provider<AuthRepository> authRepositoryProvider;
   private final Provider<AccountRosterStore> accountRosterStoreProvider;
   // Resolved once for each reporter built, in get.
   private final Provider<CoroutineScope> scopeProvider;

   // The constructor is private, so create is the only way in.
   private ActiveMinuteReporter_Factory(Provider<RewardsV2Repository> repositoryProvider, Provider<RemoteConfigService> remoteConfigProvider, Provider<AuthRepository> authRepositoryProvider, Provider<AccountRosterStore> accountRosterStoreProvider, Provider<CoroutineScope> scopeProvider) {
      this.repositoryProvider = repositoryProvider;
      this.remoteConfigProvider = remoteConfigProvider;
      this.authRepositoryProvider = authRepositoryProvider;
      this.accountRosterStoreProvider = accountRosterStoreProvider;
      this.scopeProvider = scopeProvider;
   }

   // The parameter order must match the constructor, because create passes the providers straight
   // through.
   public static ActiveMinuteReporter_Factory create(Provider<RewardsV2Repository> repositoryProvider, Provider<RemoteConfigService> remoteConfigProvider, Provider<AuthRepository> authRepositoryProvider, Provider<AccountRosterStore> accountRosterStoreProvider, Provider<CoroutineScope> scopeProvider) {
      return new ActiveMinuteReporter_Factory(repositoryProvider, remoteConfigProvider, authRepositoryProvider, accountRosterStoreProvider, scopeProvider);
   }

   // The three provider parameters are javax.inject.Provider, and get passes its
   // dagger.internal.Provider fields into them directly.
   public static ActiveMinuteReporter newInstance(RewardsV2Repository repository, javax.inject.Provider<RemoteConfigService> remoteConfigProvider, javax.inject.Provider<AuthRepository> authRepositoryProvider, javax.inject.Provider<AccountRosterStore> accountRosterStoreProvider, CoroutineScope scope) {
      return new ActiveMinuteReporter(repository, remoteConfigProvider, authRepositoryProvider, accountRosterStoreProvider, scope);
   }

   @Override
   public ActiveMinuteReporter get() {
      // Each call builds a new reporter; this factory does not cache it, so any single-instance
      // rule is up to the holding component.
      return newInstance((RewardsV2Repository)this.repositoryProvider.get(), this.remoteConfigProvider, this.authRepositoryProvider, this.accountRosterStoreProvider, (CoroutineScope)this.scopeProvider.get());
   }
}
