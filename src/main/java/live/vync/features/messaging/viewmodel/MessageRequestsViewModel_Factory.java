/*
 * Builds MessageRequestsViewModel instances for the dependency graph. The create method stores
 * three providers. Each get call pulls a messaging repository, a VyncGalvatoClient and an
 * AccountRosterStore from them and passes them to newInstance, which calls the constructor.
 * Dependencies are resolved only at get time, so every call yields a new view model.
 */
package live.vync.features.messaging.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.account.AccountRosterStore;
import live.vync.features.messaging.repository.MessagingRepository;
import live.social.features.messaging.websocket.VyncGalvatoClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessageRequestsViewModel_Factory implements Factory<MessageRequestsViewModel> {
  /**
   * Providers are held unresolved; the constructor only stores them, so no dependency is built
   * until get runs.
   */
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<VyncGalvatoClient> galvatoClientProvider;

  private final Provider<AccountRosterStore> rosterStoreProvider;

  /**
   * Private so instances come only through create.
   */
  private MessageRequestsViewModel_Factory(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider,
      Provider<AccountRosterStore> rosterStoreProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.galvatoClientProvider = galvatoClientProvider;
    this.rosterStoreProvider = rosterStoreProvider;
  }

  @Override
  public MessageRequestsViewModel get() {
    // Argument order must match the view model constructor: repository, then client, then roster
    // store.
    return newInstance(messagingRepositoryProvider.get(), galvatoClientProvider.get(), rosterStoreProvider.get());
  }

  public static MessageRequestsViewModel_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider,
      Provider<AccountRosterStore> rosterStoreProvider) {
    return new MessageRequestsViewModel_Factory(messagingRepositoryProvider, galvatoClientProvider, rosterStoreProvider);
  }

  /**
   * Static entry for callers that already hold the three dependencies and need no providers.
   */
  public static MessageRequestsViewModel newInstance(MessagingRepository messagingRepository,
      VyncGalvatoClient galvatoClient, AccountRosterStore rosterStore) {
    return new MessageRequestsViewModel(messagingRepository, galvatoClient, rosterStore);
  }
}
