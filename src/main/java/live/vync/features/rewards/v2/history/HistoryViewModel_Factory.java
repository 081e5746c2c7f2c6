/*
 * Dagger factory that builds a HistoryViewModel from a provider of RewardsV2Repository. Code
 * outside this class obtains the factory through create, then calls get, which reads a repository
 * from the provider and passes it to newInstance.
 */
package live.vync.features.rewards.v2.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.rewards.v2.RewardsV2Repository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
   private final Provider<RewardsV2Repository> repositoryProvider;

   /**
    * The constructor is private, so create is the only way in.
    */
   private HistoryViewModel_Factory(Provider<RewardsV2Repository> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
   }

   public static HistoryViewModel_Factory create(Provider<RewardsV2Repository> provider) {
      return new HistoryViewModel_Factory(provider);
   }

   public static HistoryViewModel newInstance(RewardsV2Repository repository) {
      return new HistoryViewModel(repository);
   }

   @Override
   public HistoryViewModel get() {
      return newInstance((RewardsV2Repository)this.repositoryProvider.get());
   }
}
