/*
 * Dagger factory that builds a RewardsV2Repository from a provider of RewardsV2Api. Code outside
 * this class obtains the factory through create, then calls get, which reads an api from the
 * provider and passes it to newInstance.
 */
package live.vync.features.rewards.v2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.rewards.v2.api.RewardsV2Api;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class RewardsV2Repository_Factory implements Factory<RewardsV2Repository> {
   private final Provider<RewardsV2Api> apiProvider;

   /**
    * The constructor is private, so create is the only way in.
    */
   private RewardsV2Repository_Factory(Provider<RewardsV2Api> apiProvider) {
      this.apiProvider = apiProvider;
   }

   public static RewardsV2Repository_Factory create(Provider<RewardsV2Api> provider) {
      return new RewardsV2Repository_Factory(provider);
   }

   public static RewardsV2Repository newInstance(RewardsV2Api api) {
      return new RewardsV2Repository(api);
   }

   @Override
   public RewardsV2Repository get() {
      return newInstance((RewardsV2Api)this.apiProvider.get());
   }
}
