/*
 * Builds ChatViewModel instances for Dagger from sixteen providers that create() hands to the
 * private constructor. Every get() asks each provider for its current value, in constructor order,
 * and passes the results to newInstance, which calls the ChatViewModel constructor directly.
 * Nothing is cached here, so two get() calls yield two separate view models; whether the
 * dependencies inside them are shared depends on how each provider is bound. newInstance can also
 * be called directly with dependencies already in hand, with no provider involved.
 */
package live.vync.features.messaging.viewmodel;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.translation.AutoTranslateChats;
import live.vync.core.translation.TranslationPreference;
import live.vync.core.translation.TranslationRepository;
import live.vync.features.home.repository.FeedRepository;
import live.vync.features.messaging.api.MessagingApi;
import live.vync.features.messaging.repository.MessagingRepository;
import live.vync.features.messaging.send.ChatSendCoordinator;
import live.social.features.messaging.websocket.VyncGalvatoClient;
import live.vync.features.notifications.ConversationNotifications;
import live.vync.features.notifications.inapp.InAppNotificationManager;
import live.vync.features.profile.repository.ProfileRepository;

/**
 * Empty ScopeMetadata marks the binding as unscoped, so the factory keeps no instance between
 * calls. The QualifierMetadata entries record that some parameters are matched by the
 * ApplicationContext and javax.inject.Named qualifiers as well as by type, so the graph must
 * supply bindings under those qualifiers.
 */
@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "javax.inject.Named"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  // All sixteen providers are final and set once in the constructor. None is checked for null, so
  // a null provider only shows up as a NullPointerException when get() calls it.
  private final Provider<Context> appContextProvider;

  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<VyncGalvatoClient> galvatoClientProvider;

  private final Provider<MessagingApi> messagingApiProvider;

  private final Provider<InAppNotificationManager> inAppNotificationManagerProvider;

  private final Provider<ConversationNotifications> conversationNotificationsProvider;

  private final Provider<ChatCallController> callControllerProvider;

  private final Provider<ChatReadReceipts> readReceiptsProvider;

  private final Provider<ChatPrivilegedRoles> privilegedRolesLoaderProvider;

  private final Provider<ChatSendCoordinator> sendCoordinatorProvider;

  private final Provider<TranslationRepository> translationRepositoryProvider;

  private final Provider<TranslationPreference> translationPreferenceProvider;

  private final Provider<AutoTranslateChats> autoTranslateChatsProvider;

  // Typed as CoroutineScope and named applicationScope. This factory only forwards it unchanged to the
  // constructor.
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  // Private, so factories come only from create(). It stores the providers without calling any of
  // them, so nothing is resolved until get().
  private ChatViewModel_Factory(Provider<Context> appContextProvider,
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider,
      Provider<MessagingApi> messagingApiProvider,
      Provider<InAppNotificationManager> inAppNotificationManagerProvider,
      Provider<ConversationNotifications> conversationNotificationsProvider,
      Provider<ChatCallController> callControllerProvider,
      Provider<ChatReadReceipts> readReceiptsProvider,
      Provider<ChatPrivilegedRoles> privilegedRolesLoaderProvider,
      Provider<ChatSendCoordinator> sendCoordinatorProvider,
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<TranslationPreference> translationPreferenceProvider,
      Provider<AutoTranslateChats> autoTranslateChatsProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    // These are plain assignments in parameter order. Every field type differs, so a provider
    // stored in the wrong field would not compile.
    this.appContextProvider = appContextProvider;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.galvatoClientProvider = galvatoClientProvider;
    this.messagingApiProvider = messagingApiProvider;
    this.inAppNotificationManagerProvider = inAppNotificationManagerProvider;
    this.conversationNotificationsProvider = conversationNotificationsProvider;
    this.callControllerProvider = callControllerProvider;
    this.readReceiptsProvider = readReceiptsProvider;
    this.privilegedRolesLoaderProvider = privilegedRolesLoaderProvider;
    this.sendCoordinatorProvider = sendCoordinatorProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.translationPreferenceProvider = translationPreferenceProvider;
    this.autoTranslateChatsProvider = autoTranslateChatsProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  // Resolves the providers left to right in the order of the ChatViewModel constructor. If one
  // provider throws, say callControllerProvider, the later ones are never called and no view model
  // is created.
  @Override
  public ChatViewModel get() {
    return newInstance(appContextProvider.get(), messagingRepositoryProvider.get(), profileRepositoryProvider.get(), galvatoClientProvider.get(), messagingApiProvider.get(), inAppNotificationManagerProvider.get(), conversationNotificationsProvider.get(), callControllerProvider.get(), readReceiptsProvider.get(), privilegedRolesLoaderProvider.get(), sendCoordinatorProvider.get(), translationRepositoryProvider.get(), translationPreferenceProvider.get(), autoTranslateChatsProvider.get(), applicationScopeProvider.get(), feedRepositoryProvider.get());
  }

  // This is the only way to obtain the factory, since the constructor is private. Arguments are
  // stored as given, in the same order.
  public static ChatViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider,
      Provider<MessagingApi> messagingApiProvider,
      Provider<InAppNotificationManager> inAppNotificationManagerProvider,
      Provider<ConversationNotifications> conversationNotificationsProvider,
      Provider<ChatCallController> callControllerProvider,
      Provider<ChatReadReceipts> readReceiptsProvider,
      Provider<ChatPrivilegedRoles> privilegedRolesLoaderProvider,
      Provider<ChatSendCoordinator> sendCoordinatorProvider,
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<TranslationPreference> translationPreferenceProvider,
      Provider<AutoTranslateChats> autoTranslateChatsProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new ChatViewModel_Factory(appContextProvider, messagingRepositoryProvider, profileRepositoryProvider, galvatoClientProvider, messagingApiProvider, inAppNotificationManagerProvider, conversationNotificationsProvider, callControllerProvider, readReceiptsProvider, privilegedRolesLoaderProvider, sendCoordinatorProvider, translationRepositoryProvider, translationPreferenceProvider, autoTranslateChatsProvider, applicationScopeProvider, feedRepositoryProvider);
  }

  // Builds the view model straight from dependencies that are already resolved. Each call creates
  // a new ChatViewModel.
  public static ChatViewModel newInstance(Context appContext,
      MessagingRepository messagingRepository, ProfileRepository profileRepository,
      VyncGalvatoClient galvatoClient, MessagingApi messagingApi,
      InAppNotificationManager inAppNotificationManager,
      ConversationNotifications conversationNotifications, ChatCallController callController,
      ChatReadReceipts readReceipts, ChatPrivilegedRoles privilegedRolesLoader,
      ChatSendCoordinator sendCoordinator, TranslationRepository translationRepository,
      TranslationPreference translationPreference, AutoTranslateChats autoTranslateChats,
      CoroutineScope applicationScope, FeedRepository feedRepository) {
    // All sixteen parameter types differ, so reordering the ChatViewModel constructor without
    // updating this call fails at compile time rather than putting a value into the wrong slot.
    // Adding or removing a dependency needs the fields, constructor, get(), create() and
    // newInstance changed together.
    return new ChatViewModel(appContext, messagingRepository, profileRepository, galvatoClient, messagingApi, inAppNotificationManager, conversationNotifications, callController, readReceipts, privilegedRolesLoader, sendCoordinator, translationRepository, translationPreference, autoTranslateChats, applicationScope, feedRepository);
  }
}
