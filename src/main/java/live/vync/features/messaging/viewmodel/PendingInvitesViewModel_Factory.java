/*
 * Builds PendingInvitesViewModel for the dependency graph. The create method stores providers for
 * the messaging repository and the VyncGalvatoClient. Each get call resolves both and passes them
 * to newInstance, so every call yields a new view model.
 */
package live.vync.features.messaging.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.messaging.repository.MessagingRepository;
import live.social.features.messaging.websocket.VyncGalvatoClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PendingInvitesViewModel_Factory implements Factory<PendingInvitesViewModel> {
  /**
   * Stored unresolved; dependencies are fetched only when get runs.
   */
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<VyncGalvatoClient> galvatoClientProvider;

  private PendingInvitesViewModel_Factory(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.galvatoClientProvider = galvatoClientProvider;
  }

  @Override
  public PendingInvitesViewModel get() {
    // Arguments follow the constructor order: repository, then the VyncGalvatoClient.
    return newInstance(messagingRepositoryProvider.get(), galvatoClientProvider.get());
  }

  public static PendingInvitesViewModel_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider) {
    return new PendingInvitesViewModel_Factory(messagingRepositoryProvider, galvatoClientProvider);
  }

  /**
   * Static path for callers that already hold both dependencies and need no providers.
   */
  public static PendingInvitesViewModel newInstance(MessagingRepository messagingRepository,
      VyncGalvatoClient galvatoClient) {
    return new PendingInvitesViewModel(messagingRepository, galvatoClient);
  }
}
