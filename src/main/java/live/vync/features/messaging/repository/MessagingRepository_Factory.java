/*
 * Builds MessagingRepository instances from seven providers. create only stores the providers, and
 * each get call asks every provider for a value, in constructor order, and passes them to
 * newInstance, which calls the MessagingRepository constructor. The providers are fixed at
 * construction and shared by all later get calls. The factory itself caches nothing. The
 * ScopeMetadata annotation records Singleton scope, so how often get actually runs is decided by
 * the Dagger component that holds this factory.
 */
package live.vync.features.messaging.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.database.OwnerScope;
import live.vync.features.messaging.api.MessagingApi;
import live.vync.features.messaging.database.ConversationDao;
import live.vync.features.messaging.database.MessageDao;
import live.vync.features.messaging.database.MessageDraftDao;
import live.vync.features.messaging.service.ConversationReadService;
import live.vync.features.notifications.chat.ChatNotificationStore;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class MessagingRepository_Factory implements Factory<MessagingRepository> {
  /**
   * There is one provider per MessagingRepository constructor parameter. get reads them in the
   * constructor's parameter order, not field order, so a new dependency must be added in the same
   * position in the fields, the constructor, create, get and newInstance.
   */
  private final Provider<MessagingApi> messagingApiProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  private final Provider<MessageDraftDao> messageDraftDaoProvider;

  private final Provider<OwnerScope> ownerScopeProvider;

  private final Provider<ConversationReadService> conversationReadServiceProvider;

  private final Provider<ChatNotificationStore> chatNotificationStoreProvider;

  /**
   * The constructor is private, so instances come only through create. No provider is checked for
   * null here, so a null provider fails only when get first calls it.
   */
  private MessagingRepository_Factory(Provider<MessagingApi> messagingApiProvider,
      Provider<MessageDao> messageDaoProvider, Provider<ConversationDao> conversationDaoProvider,
      Provider<MessageDraftDao> messageDraftDaoProvider,
      Provider<OwnerScope> ownerScopeProvider,
      Provider<ConversationReadService> conversationReadServiceProvider,
      Provider<ChatNotificationStore> chatNotificationStoreProvider) {
    this.messagingApiProvider = messagingApiProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.messageDraftDaoProvider = messageDraftDaoProvider;
    this.ownerScopeProvider = ownerScopeProvider;
    this.conversationReadServiceProvider = conversationReadServiceProvider;
    this.chatNotificationStoreProvider = chatNotificationStoreProvider;
  }

  @Override
  public MessagingRepository get() {
    // Each call asks every provider again, so an unscoped provider yields new dependencies on
    // every get. If any provider throws, the build stops before the MessagingRepository
    // constructor runs.
    return newInstance(messagingApiProvider.get(), messageDaoProvider.get(), conversationDaoProvider.get(), messageDraftDaoProvider.get(), ownerScopeProvider.get(), conversationReadServiceProvider.get(), chatNotificationStoreProvider.get());
  }

  /**
   * This is the static wiring entry point. It only wraps the providers and calls none of them, so
   * no dependency is built until get.
   */
  public static MessagingRepository_Factory create(
      Provider<MessagingApi> messagingApiProvider, Provider<MessageDao> messageDaoProvider,
      Provider<ConversationDao> conversationDaoProvider,
      Provider<MessageDraftDao> messageDraftDaoProvider,
      Provider<OwnerScope> ownerScopeProvider,
      Provider<ConversationReadService> conversationReadServiceProvider,
      Provider<ChatNotificationStore> chatNotificationStoreProvider) {
    return new MessagingRepository_Factory(messagingApiProvider, messageDaoProvider, conversationDaoProvider, messageDraftDaoProvider, ownerScopeProvider, conversationReadServiceProvider, chatNotificationStoreProvider);
  }

  /**
   * get shares this direct construction path. Callers that already hold the dependencies can use
   * it without any providers.
   */
  public static MessagingRepository newInstance(MessagingApi messagingApi, MessageDao messageDao,
      ConversationDao conversationDao, MessageDraftDao messageDraftDao, OwnerScope ownerScope,
      ConversationReadService conversationReadService, ChatNotificationStore chatNotificationStore) {
    return new MessagingRepository(messagingApi, messageDao, conversationDao, messageDraftDao, ownerScope, conversationReadService, chatNotificationStore);
  }
}
