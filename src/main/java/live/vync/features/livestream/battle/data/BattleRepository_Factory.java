/*
 * Dagger factory for BattleRepository. It holds providers for the API and for remote config, and
 * each get() asks both providers for instances and builds a new repository, with no caching inside
 * the factory itself.
 */
package live.vync.features.livestream.battle.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.config.RemoteConfigService;
import live.vync.features.livestream.battle.api.BattleApi;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BattleRepository_Factory implements Factory<BattleRepository> {
    private final Provider<BattleApi> apiProvider;
    private final Provider<RemoteConfigService> remoteConfigProvider;

    /**
     * Private, so create is the only way to obtain a factory.
     */
    private BattleRepository_Factory(Provider<BattleApi> apiProvider,
            Provider<RemoteConfigService> remoteConfigProvider) {
        this.apiProvider = apiProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public static BattleRepository_Factory create(Provider<BattleApi> apiProvider,
            Provider<RemoteConfigService> remoteConfigProvider) {
        return new BattleRepository_Factory(apiProvider, remoteConfigProvider);
    }

    /**
     * Builds a repository directly from ready instances, without going through the providers.
     */
    public static BattleRepository newInstance(BattleApi api, RemoteConfigService remoteConfig) {
        return new BattleRepository(api, remoteConfig);
    }

    @Override
    public BattleRepository get() {
        // Dependencies are requested in constructor order, the API first and remote config second.
        return newInstance(apiProvider.get(), remoteConfigProvider.get());
    }
}
