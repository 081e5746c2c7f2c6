/*
 * Builds RoomPolicySignalViewModel for the dependency graph from a VyncGalvatoClient. The create
 * method stores the provider, and each get call resolves the client and calls newInstance,
 * returning a new view model each time.
 */
package live.vync.features.messaging.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.social.features.messaging.websocket.VyncGalvatoClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RoomPolicySignalViewModel_Factory implements Factory<RoomPolicySignalViewModel> {
  /**
   * Held unresolved; the client is fetched from it on every get.
   */
  private final Provider<VyncGalvatoClient> galvatoClientProvider;

  private RoomPolicySignalViewModel_Factory(
      Provider<VyncGalvatoClient> galvatoClientProvider) {
    this.galvatoClientProvider = galvatoClientProvider;
  }

  @Override
  public RoomPolicySignalViewModel get() {
    return newInstance(galvatoClientProvider.get());
  }

  public static RoomPolicySignalViewModel_Factory create(
      Provider<VyncGalvatoClient> galvatoClientProvider) {
    return new RoomPolicySignalViewModel_Factory(galvatoClientProvider);
  }

  /**
   * Constructs directly when a client is already available.
   */
  public static RoomPolicySignalViewModel newInstance(VyncGalvatoClient galvatoClient) {
    return new RoomPolicySignalViewModel(galvatoClient);
  }
}
