/*
 * Dagger factory that builds LivestreamMiniPlayerManager from nine providers. create only stores
 * the providers. Each get call resolves a fresh set of dependencies and passes them to
 * newInstance, which forwards them to the manager's constructor. The factory does no caching of
 * its own, so every get returns a new manager. Four dependencies are passed as Lazy wrappers, so
 * they are not created until the manager first asks for them.
 */
package live.vync.features.livestream.manager;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.config.RemoteConfigService;
import live.vync.core.session.UserSessionService;
import live.vync.features.cylara.gifters.RoomGiftersStore;
import live.vync.features.cylara.level.RoomLevelStore;
import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.repository.CylaRaRepository;
import live.vync.features.livestream.battle.data.BattleRepository;
import live.social.features.messaging.websocket.VyncGalvatoClient;

/**
 * The metadata records a singleton scope and the application-context qualifier used on the Context
 * argument.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LivestreamMiniPlayerManager_Factory implements Factory<LivestreamMiniPlayerManager> {
  /**
   * The providers are stored unresolved, and none of them is called until get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<VyncGalvatoClient> galvatoClientProvider;

  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  private final Provider<BattleRepository> battleRepositoryProvider;

  private final Provider<UserSessionService> userSessionServiceProvider;

  private final Provider<CylaRaRepository> cylaRaRepositoryProvider;

  private final Provider<CylaRaManager> cylaRaManagerProvider;

  private final Provider<RoomGiftersStore> roomGiftersStoreProvider;

  private final Provider<RoomLevelStore> roomLevelStoreProvider;

  /**
   * The constructor is private, so instances come only through create.
   */
  private LivestreamMiniPlayerManager_Factory(Provider<Context> contextProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<BattleRepository> battleRepositoryProvider,
      Provider<UserSessionService> userSessionServiceProvider,
      Provider<CylaRaRepository> cylaRaRepositoryProvider,
      Provider<CylaRaManager> cylaRaManagerProvider,
      Provider<RoomGiftersStore> roomGiftersStoreProvider,
      Provider<RoomLevelStore> roomLevelStoreProvider) {
    this.contextProvider = contextProvider;
    this.galvatoClientProvider = galvatoClientProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.battleRepositoryProvider = battleRepositoryProvider;
    this.userSessionServiceProvider = userSessionServiceProvider;
    this.cylaRaRepositoryProvider = cylaRaRepositoryProvider;
    this.cylaRaManagerProvider = cylaRaManagerProvider;
    this.roomGiftersStoreProvider = roomGiftersStoreProvider;
    this.roomLevelStoreProvider = roomLevelStoreProvider;
  }

  @Override
  public LivestreamMiniPlayerManager get() {
    // Context, the Galvato client, the session service and both room stores are resolved right
    // away. The remote config service, battle repository, CylaRa repository and CylaRa manager are
    // wrapped by DoubleCheck.lazy, which calls its provider at most once, on the first Lazy.get,
    // and returns that same value afterwards. The argument order must match the parameter list of
    // newInstance.
    return newInstance(contextProvider.get(), galvatoClientProvider.get(), DoubleCheck.lazy(remoteConfigServiceProvider), DoubleCheck.lazy(battleRepositoryProvider), userSessionServiceProvider.get(), DoubleCheck.lazy(cylaRaRepositoryProvider), DoubleCheck.lazy(cylaRaManagerProvider), roomGiftersStoreProvider.get(), roomLevelStoreProvider.get());
  }

  public static LivestreamMiniPlayerManager_Factory create(Provider<Context> contextProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<BattleRepository> battleRepositoryProvider,
      Provider<UserSessionService> userSessionServiceProvider,
      Provider<CylaRaRepository> cylaRaRepositoryProvider,
      Provider<CylaRaManager> cylaRaManagerProvider,
      Provider<RoomGiftersStore> roomGiftersStoreProvider,
      Provider<RoomLevelStore> roomLevelStoreProvider) {
    // Wraps the providers without calling any of them, so building the factory creates no
    // dependencies.
    return new LivestreamMiniPlayerManager_Factory(contextProvider, galvatoClientProvider, remoteConfigServiceProvider, battleRepositoryProvider, userSessionServiceProvider, cylaRaRepositoryProvider, cylaRaManagerProvider, roomGiftersStoreProvider, roomLevelStoreProvider);
  }

  /**
   * Lets callers supply already-built values and Lazy wrappers directly, bypassing the providers,
   * and forwards them unchanged and in the same order to the manager's constructor.
   */
  public static LivestreamMiniPlayerManager newInstance(Context context,
      VyncGalvatoClient galvatoClient, Lazy<RemoteConfigService> remoteConfigServiceLazy,
      Lazy<BattleRepository> battleRepositoryLazy, UserSessionService userSessionService,
      Lazy<CylaRaRepository> cylaRaRepositoryLazy,
      Lazy<CylaRaManager> cylaRaManagerLazy, RoomGiftersStore roomGiftersStore,
      RoomLevelStore roomLevelStore) {
    return new LivestreamMiniPlayerManager(context, galvatoClient, remoteConfigServiceLazy, battleRepositoryLazy, userSessionService, cylaRaRepositoryLazy, cylaRaManagerLazy, roomGiftersStore, roomLevelStore);
  }
}
