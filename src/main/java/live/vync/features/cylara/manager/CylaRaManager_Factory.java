/*
 * Dagger factory that assembles a CylaRaManager from six providers. On each get, the context,
 * Galvato client, gifters store and room level store are resolved at once. The Ludo API and host
 * camera are wrapped with DoubleCheck.lazy, so each is obtained only on the first Lazy.get and
 * then reused by that Lazy. A new manager is built on every call, and the qualifier metadata marks
 * the Context as the application context.
 */
package live.vync.features.cylara.manager;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.cylara.game.ludo.api.LudoApi;
import live.vync.features.cylara.gifters.RoomGiftersStore;
import live.vync.features.cylara.level.RoomLevelStore;
import live.vync.features.livestream.beauty.LivestreamHostCamera;
import live.social.features.messaging.websocket.VyncGalvatoClient;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class CylaRaManager_Factory implements Factory<CylaRaManager> {
  private final Provider<Context> contextProvider;

  private final Provider<VyncGalvatoClient> galvatoClientProvider;

  private final Provider<RoomGiftersStore> roomGiftersStoreProvider;

  private final Provider<LudoApi> ludoApiProvider;

  /**
   * Kept as a provider and handed over lazily, so creating the manager does not create the camera.
   */
  private final Provider<LivestreamHostCamera> beautyCameraProvider;

  private final Provider<RoomLevelStore> roomLevelStoreProvider;

  private CylaRaManager_Factory(Provider<Context> contextProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider,
      Provider<RoomGiftersStore> roomGiftersStoreProvider,
      Provider<LudoApi> ludoApiProvider, Provider<LivestreamHostCamera> beautyCameraProvider,
      Provider<RoomLevelStore> roomLevelStoreProvider) {
    this.contextProvider = contextProvider;
    this.galvatoClientProvider = galvatoClientProvider;
    this.roomGiftersStoreProvider = roomGiftersStoreProvider;
    this.ludoApiProvider = ludoApiProvider;
    this.beautyCameraProvider = beautyCameraProvider;
    this.roomLevelStoreProvider = roomLevelStoreProvider;
  }

  @Override
  public CylaRaManager get() {
    // Argument order must match the CylaRaManager constructor, because newInstance passes the
    // values through by position.
    return newInstance(contextProvider.get(), galvatoClientProvider.get(), roomGiftersStoreProvider.get(), DoubleCheck.lazy(ludoApiProvider), DoubleCheck.lazy(beautyCameraProvider), roomLevelStoreProvider.get());
  }

  /**
   * The only public way to get this factory, since the constructor is private.
   */
  public static CylaRaManager_Factory create(Provider<Context> contextProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider,
      Provider<RoomGiftersStore> roomGiftersStoreProvider,
      Provider<LudoApi> ludoApiProvider, Provider<LivestreamHostCamera> beautyCameraProvider,
      Provider<RoomLevelStore> roomLevelStoreProvider) {
    return new CylaRaManager_Factory(contextProvider, galvatoClientProvider, roomGiftersStoreProvider, ludoApiProvider, beautyCameraProvider, roomLevelStoreProvider);
  }

  /**
   * Builds a manager from values that are already resolved, so callers can supply their own Lazy
   * wrappers.
   */
  public static CylaRaManager newInstance(Context context,
      VyncGalvatoClient galvatoClient, RoomGiftersStore roomGiftersStore,
      Lazy<LudoApi> ludoApi, Lazy<LivestreamHostCamera> beautyCamera,
      RoomLevelStore roomLevelStore) {
    return new CylaRaManager(context, galvatoClient, roomGiftersStore, ludoApi, beautyCamera, roomLevelStore);
  }
}
