/*
 * Produces ConversationListViewModel instances for Dagger from nine providers that create() hands
 * to the private constructor. Each get() pulls one value from every provider in constructor order
 * and passes them to newInstance, which invokes the view model's constructor, so every call yields
 * a new view model. The factory holds no other state and caches nothing. newInstance can be called
 * directly with dependencies already in hand.
 */
package live.vync.features.messaging.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.account.AccountRosterStore;
import live.vync.core.database.OwnerScope;
import live.vync.features.messaging.api.MessagingApi;
import live.vync.features.messaging.database.ConversationDao;
import live.vync.features.messaging.database.MessageDao;
import live.vync.features.messaging.repository.MessagingRepository;
import live.vync.features.messaging.service.ConversationReadService;
import live.social.features.messaging.websocket.VyncGalvatoClient;
import live.vync.features.profile.repository.ProfileRepository;

/**
 * Empty ScopeMetadata means unscoped, and empty QualifierMetadata means no parameter uses a
 * qualifier, so each dependency is matched by its type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConversationListViewModel_Factory implements Factory<ConversationListViewModel> {
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  private final Provider<VyncGalvatoClient> galvatoClientProvider;

  private final Provider<MessagingApi> messagingApiProvider;

  private final Provider<OwnerScope> ownerScopeProvider;

  private final Provider<ConversationReadService> conversationReadServiceProvider;

  private final Provider<AccountRosterStore> rosterStoreProvider;

  // Only stores the providers. Calling none of them here defers dependency resolution until get(),
  // and a null provider goes unnoticed until then.
  private ConversationListViewModel_Factory(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MessageDao> messageDaoProvider,
      Provider<ConversationDao> conversationDaoProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider,
      Provider<MessagingApi> messagingApiProvider, Provider<OwnerScope> ownerScopeProvider,
      Provider<ConversationReadService> conversationReadServiceProvider,
      Provider<AccountRosterStore> rosterStoreProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.galvatoClientProvider = galvatoClientProvider;
    this.messagingApiProvider = messagingApiProvider;
    this.ownerScopeProvider = ownerScopeProvider;
    this.conversationReadServiceProvider = conversationReadServiceProvider;
    this.rosterStoreProvider = rosterStoreProvider;
  }

  // Providers are resolved in argument order. If one throws, for example ownerScopeProvider, the
  // later ones such as conversationReadServiceProvider and rosterStoreProvider are never called.
  @Override
  public ConversationListViewModel get() {
    return newInstance(messagingRepositoryProvider.get(), profileRepositoryProvider.get(), messageDaoProvider.get(), conversationDaoProvider.get(), galvatoClientProvider.get(), messagingApiProvider.get(), ownerScopeProvider.get(), conversationReadServiceProvider.get(), rosterStoreProvider.get());
  }

  // This is the only way to build the factory, given the private constructor; the arguments are
  // kept in the order received.
  public static ConversationListViewModel_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MessageDao> messageDaoProvider,
      Provider<ConversationDao> conversationDaoProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider,
      Provider<MessagingApi> messagingApiProvider, Provider<OwnerScope> ownerScopeProvider,
      Provider<ConversationReadService> conversationReadServiceProvider,
      Provider<AccountRosterStore> rosterStoreProvider) {
    return new ConversationListViewModel_Factory(messagingRepositoryProvider, profileRepositoryProvider, messageDaoProvider, conversationDaoProvider, galvatoClientProvider, messagingApiProvider, ownerScopeProvider, conversationReadServiceProvider, rosterStoreProvider);
  }

  public static ConversationListViewModel newInstance(
      MessagingRepository messagingRepository, ProfileRepository profileRepository,
      MessageDao messageDao, ConversationDao conversationDao,
      VyncGalvatoClient galvatoClient, MessagingApi messagingApi, OwnerScope ownerScope,
      ConversationReadService conversationReadService, AccountRosterStore rosterStore) {
    // All nine parameter types differ, so a reordered ConversationListViewModel constructor breaks
    // compilation here instead of mixing up, for example, MessageDao and ConversationDao. Any
    // added dependency needs matching changes to the fields, constructor, get(), create() and this
    // method.
    return new ConversationListViewModel(messagingRepository, profileRepository, messageDao, conversationDao, galvatoClient, messagingApi, ownerScope, conversationReadService, rosterStore);
  }
}
