/*
 * Supplies GroupInvitesViewModel instances to Dagger from three stored providers: the messaging
 * repository, the VyncGalvatoClient and the AccountRosterStore. Each get() resolves them in that
 * order and passes them to newInstance, which builds a new view model on every call; nothing is
 * cached.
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

/**
 * Empty scope and qualifier metadata mean the binding is unscoped and matched by type only. Only
 * the KotlinInternal warning is suppressed here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("KotlinInternal")
public final class GroupInvitesViewModel_Factory implements Factory<GroupInvitesViewModel> {
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<VyncGalvatoClient> galvatoClientProvider;

  private final Provider<AccountRosterStore> rosterStoreProvider;

  /**
   * Private, so create() is the only way in. Providers are stored without checks and are called
   * only from get().
   */
  private GroupInvitesViewModel_Factory(Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider,
      Provider<AccountRosterStore> rosterStoreProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.galvatoClientProvider = galvatoClientProvider;
    this.rosterStoreProvider = rosterStoreProvider;
  }

  @Override
  public GroupInvitesViewModel get() {
    return newInstance(messagingRepositoryProvider.get(), galvatoClientProvider.get(), rosterStoreProvider.get());
  }

  public static GroupInvitesViewModel_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider,
      Provider<AccountRosterStore> rosterStoreProvider) {
    return new GroupInvitesViewModel_Factory(messagingRepositoryProvider, galvatoClientProvider, rosterStoreProvider);
  }

  public static GroupInvitesViewModel newInstance(MessagingRepository messagingRepository,
      VyncGalvatoClient galvatoClient, AccountRosterStore rosterStore) {
    // The three parameter types differ, so a reordered GroupInvitesViewModel constructor fails to
    // compile here rather than assigning a dependency to the wrong slot.
    return new GroupInvitesViewModel(messagingRepository, galvatoClient, rosterStore);
  }
}
