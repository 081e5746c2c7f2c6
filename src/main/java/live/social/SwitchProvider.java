/*
 * Builds the objects for a numbered set of bindings on demand. Each instance holds the component
 * and one id. get() sends ids below 100 to get_0 and ids 100 to 199 to get_1, where a switch
 * expression runs the matching construction. Each case gets its dependencies by calling get() on
 * provider fields of appComponentImpl, so one request can fan out into a chain of further provider
 * calls. Java evaluates those argument calls left to right, and that order fixes the order in
 * which dependencies are built. DoubleCheck.lazy wrappers and bare provider fields put off some
 * dependencies until the consumer first asks, and nothing is cached in this class.
 */
package live.social;

import com.apollographql.apollo.ApolloClient;

import kotlinx.coroutines.CoroutineScope;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.di.AppProviders;

import live.vync.core.account.AccountObserver;
import live.vync.core.account.AccountRegistrar;
import live.vync.core.account.AccountRosterStore;
import live.vync.core.account.AccountSessionStore;
import live.vync.core.account.AccountSwitchInProgressMarker;
import live.vync.core.account.AddAccountCoordinator;
import live.vync.core.account.AddAccountModule;
import live.vync.core.account.AddAccountSessionStore;
import live.vync.core.account.RemovedAccountData;
import live.vync.core.account.RemovedAccountPurger;
import live.vync.core.account.SessionScopedTeardownImpl;
import live.vync.core.appupdate.AppUpdateApi;
import live.vync.core.appupdate.UpdatePromptController;
import live.vync.core.config.RemoteConfigService;
import live.vync.core.database.LegacyOwnerRehomer;
import live.vync.core.database.OwnerScope;
import live.vync.core.database.VyncDatabase;
import live.vync.core.device.DeviceCapabilities;
import live.vync.core.di.ApolloModule;
import live.vync.core.di.AppModule;
import live.vync.core.di.VideoCacheModule;
import live.vync.core.documents.DocumentCache;
import live.vync.core.i18n.LanguageManager;
import live.vync.core.install.InstallReferrerReader;
import live.vync.core.install.PendingInviteClaimer;
import live.vync.core.install.PendingInviteStore;
import live.vync.core.links.LinkMetadataStoreModule;
import live.vync.core.links.LinkMetadataStore;
import live.vync.core.links.LinkPreviewModule;
import live.vync.core.links.LinkPreviewResolver;
import live.vync.core.media.DataSaverManager;
import live.vync.core.media.HlsRoutingDataSourceFactory;
import live.vync.core.media.beauty.BeautySettingsStore;
import live.vync.core.media.service.VideoPlaybackManager;
import live.vync.core.network.NetworkMonitor;
import live.vync.core.network.TrustedDeviceHeaderInterceptor;
import live.vync.core.outbox.OutboxRepository;
import live.vync.core.outbox.database.OutboxChannel;
import live.vync.core.outbox.database.OutboxDao;
import live.vync.core.privacy.AIAssistantConsentStore;
import live.vync.core.reviews.ReviewPromptController;
import live.vync.core.security.AppLockStore;
import live.vync.core.security.BiometricAuthService;
import live.vync.core.session.UserSessionService;
import live.vync.core.settings.DeviceSettingsStore;
import live.vync.core.storage.CacheCleaner;
import live.vync.core.storage.CommunityFiltersStore;
import live.vync.core.storage.DismissedBannerStore;
import live.vync.core.storage.RevealSeenStore;
import live.vync.core.storage.RewardsOnboardingStore;
import live.vync.core.storage.StorageManager;
import live.vync.core.theme.AppTextSizeManager;
import live.vync.core.theme.ThemeManager;
import live.vync.core.translation.AutoTranslateChats;
import live.vync.core.translation.TranslationApi;
import live.vync.core.translation.TranslationPreference;
import live.vync.core.translation.TranslationRepository;
import live.vync.core.utils.DeviceInfoProvider;
import live.vync.features.account.AccountSwitchCoordinator;
import live.vync.features.account.CylaRaLeaveAction;
import live.social.features.cylara.api.CylaRaApi;
import live.vync.features.cylara.di.CylaRaModule;
import live.vync.features.cylara.gifters.RoomGiftersStore;
import live.vync.features.cylara.level.RoomLevelLadderStore;
import live.vync.features.cylara.level.RoomLevelStore;
import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.repository.CylaRaRepository;
import live.vync.features.cylara.watch.WatchApi;
import live.vync.features.cylara.watch.WatchRepository;
import live.vync.features.auth.PhoneRegisterContextHolder;
import live.social.features.auth.api.AuthApi;
import live.social.features.auth.api.DeviceApi;
import live.social.features.auth.api.TwoFactorApi;
import live.vync.features.auth.apple.AppleAuthCallbacks;
import live.vync.features.auth.repository.AuthRepository;
import live.vync.features.auth.repository.DeviceRepository;
import live.vync.features.calling.api.CallingApi;
import live.vync.features.calling.repository.CallRepository;
import live.vync.features.chat.api.LLMChatApi;
import live.vync.features.chat.repository.LLMChatRepository;
import live.vync.features.communities.api.CommunitiesApi;
import live.vync.features.communities.repository.CommunitiesRepository;
import live.vync.features.explore.api.ExploreApi;
import live.vync.features.explore.api.NewsApi;
import live.vync.features.explore.di.ExploreModule;
import live.vync.features.explore.repository.ExploreRepository;
import live.vync.features.explore.repository.NewsRepository;
import live.vync.features.home.api.CommentApi;
import live.vync.features.home.api.FeedApi;
import live.vync.features.home.api.MediaApi;
import live.vync.features.home.components.SensitiveMediaSession;
import live.vync.features.home.database.CommentDao;
import live.vync.features.home.database.FeedDao;
import live.vync.features.home.repository.FeedRepository;
import live.vync.features.home.repository.MediaRepository;
import live.vync.features.home.service.FeedInteractionService;
import live.vync.features.home.service.FeedOutboxPoster;
import live.vync.features.home.utils.FeedViewTracker;
import live.vync.features.home.video.FeedSoundPreference;
import live.vync.features.home.video.SingleFeedPlayer;
import live.vync.features.home.video.SingleYouTubePlayer;
import live.vync.features.home.video.VideoPlayerFactory;
import live.vync.features.home.video.VideoPlayerPool;
import live.social.features.livestream.api.LivestreamApi;
import live.vync.features.livestream.battle.api.BattleApi;
import live.vync.features.livestream.battle.data.BattleRepository;
import live.vync.features.livestream.beauty.LivestreamHostCamera;
import live.vync.features.livestream.di.LivestreamModule;
import live.vync.features.livestream.gift.GiftAssetCache;
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager;
import live.vync.features.livestream.repository.LivestreamRepository;
import live.vync.features.location.api.LocationApi;
import live.vync.features.location.repository.LocationRepository;
import live.vync.features.location.service.LocationService;
import live.vync.features.mentions.api.MentionApi;
import live.vync.features.mentions.repository.MentionRepository;
import live.vync.features.messaging.api.MessagingApi;
import live.vync.features.messaging.background.ChatBackgroundStore;
import live.vync.features.messaging.database.ConversationDao;
import live.vync.features.messaging.database.MessageDao;
import live.vync.features.messaging.database.MessageDraftDao;
import live.vync.features.messaging.di.MessagingModule;
import live.vync.features.messaging.moderation.ModeratorPermissionsSaver;
import live.vync.features.messaging.repository.MessagingRepository;
import live.vync.features.messaging.send.AndroidChatSendFiles;
import live.vync.features.messaging.send.ChatSendCoordinator;
import live.vync.features.messaging.send.ChatSendServiceStarter;
import live.vync.features.messaging.service.ConversationReadService;
import live.vync.features.messaging.service.PinnedMessageService;
import live.vync.features.messaging.viewmodel.ChatMediaUploader;
import live.social.features.messaging.websocket.VyncGalvatoClient;
import live.vync.features.notifications.ConversationNotifications;
import live.vync.features.notifications.NotificationChannelManager;
import live.vync.features.notifications.api.NotificationsApi;
import live.vync.features.notifications.chat.ChatNotificationStore;
import live.vync.features.notifications.database.NotificationDao;
import live.vync.features.notifications.inapp.InAppNotificationManager;
import live.vync.features.notifications.repository.NotificationsRepository;
import live.vync.features.notifications.service.NotificationSyncService;
import live.vync.features.notifications.sse.NotificationSseClient;
import live.vync.features.postgifts.PostGiftApi;
import live.vync.features.postgifts.PostGiftsController;
import live.vync.features.profile.api.ProfileApi;
import live.vync.features.profile.database.CommunityDao;
import live.vync.features.profile.database.UserDao;
import live.vync.features.profile.repository.CommunityRepository;
import live.vync.features.profile.repository.ProfileRepository;
import live.vync.features.profile.repository.UserProfileRepository;
import live.vync.features.rewards.api.RewardsApi;
import live.vync.features.rewards.database.RewardsDao;
import live.vync.features.rewards.di.RewardsModule;
import live.vync.features.rewards.navigation.RewardsRedeemHolder;
import live.vync.features.rewards.repository.RewardsRepository;
import live.vync.features.rewards.v2.RewardsV2Repository;
import live.vync.features.rewards.v2.activity.ActiveMinuteReporter;
import live.vync.features.rewards.v2.api.RewardsV2Api;
import live.vync.features.rewards.v2.looks.LooksRepository;
import live.vync.features.rewards.v2.share.ShareLinkResolver;
import live.vync.features.rewards.v2.share.ShareOpenReporter;
import live.vync.features.scheduled.api.ScheduledPostApi;
import live.vync.features.scheduled.repository.ScheduledPostRepository;
import live.vync.features.search.api.SearchApi;
import live.vync.features.settings.api.SettingsApi;
import live.vync.features.settings.api.TwoFactorManagementApi;
import live.vync.features.settings.database.AppUsageDao;
import live.vync.features.settings.database.DndSettingsDao;
import live.vync.features.settings.repository.SettingsRepository;
import live.vync.features.settings.repository.TwoFactorRepository;
import live.vync.features.settings.utils.AppUsageTracker;
import live.vync.features.shorts.repository.ShortsFeedRepository;
import live.vync.features.verification.api.VerificationApi;
import live.vync.features.verification.api.VerificationUploadModule_ProvideVerificationUploadClientFactory;
import live.vync.features.verification.repository.VerificationRepository;
import live.vync.features.video.bridge.PlayerHandoffBridge;
import live.vync.features.video.repository.VideoFeedRepository;
import live.vync.features.wallet.api.WalletApi;
import live.vync.features.wallet.billing.BillingGateway;
import live.vync.features.wallet.billing.BillingManager;
import live.vync.features.wallet.billing.PlayBillingGateway;
import live.vync.features.wallet.data.WalletRepository;
import live.vync.features.wallet.di.WalletModule;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger switching provider: {@code get()} builds the binding with the given id. Ids are split
 * into blocks of 100, one method per block.
 */
public final class SwitchProvider implements Provider<Object> {
  /**
   * The component that every case reads its dependencies from, through its provider fields. The
   * application Context also comes from its applicationContextModule.
   */
  public final AppComponent appComponentImpl;

  /**
   * Fixed at construction and final. get() derives both the block (id / 100) and the case from it,
   * so one instance always builds the same binding.
   */
  public final int id;

  /**
   * Only stores the pair and builds nothing, so creating a provider cannot fail on a missing
   * dependency; failures surface only when get() runs.
   */
  public SwitchProvider(AppComponent appComponentImpl, int id) {
    this.appComponentImpl = appComponentImpl;
    this.id = id;
  }

  /**
   * Caches nothing: each call runs the case again, so case 0, for example, returns a new
   * OutboxWorkerFactory on every call. Any sharing of instances has to come from how the component
   * wraps this provider.
   */
  @Override
  public final Object get() {
    // Integer division picks the block. Id 57 gives 0 and goes to get_0, id 144 gives 1 and goes
    // to get_1, and id 250 gives 2 and hits the default. Java truncates toward zero, so a negative
    // id such as -5 also gives 0 and then fails in the default of get_0.
    return switch(id / 100) {
      case 0 -> get_0();
      case 1 -> get_1();
      // An id outside blocks 0 and 1 fails at once with an AssertionError that carries the id,
      // instead of returning null to the caller.
      default -> throw new AssertionError(id);
    };
  }

  /**
   * Builds ids 0 to 99. Every value in that range has a case, so this method's default can only be
   * reached by the negative ids that the division in get() also maps to block 0.
   */
  private Object get_0() {
    // Arrow cases do not fall through, so each id runs exactly one construction and returns its
    // value as Object.
    return switch(id) {
      // Takes no dependencies, so requesting it triggers no other provider.
      case 0 -> new OutboxWorkerFactory();

      // Receives this provider itself rather than the component. The factory therefore holds id 1
      // together with the public appComponentImpl field and can reach the component through it
      // later.
      case 1 -> new QuickActionsWidgetWorkerFactory(SwitchProvider.this);

      // Resolves seven dependencies in argument order, from the messaging API to the chat
      // notification store; if any of them throws while being built, the repository is never
      // created. checkNotNullFromProvides turns a null from the module method into a
      // NullPointerException at this point, so the null never reaches consumers.
      case 2 -> (MessagingRepository) Preconditions.checkNotNullFromProvides(MessagingModule.INSTANCE.provideMessagingRepository((MessagingApi) appComponentImpl.messagingApiProvider.get(), (MessageDao) appComponentImpl.messageDaoProvider.get(), (ConversationDao) appComponentImpl.conversationDaoProvider.get(), (MessageDraftDao) appComponentImpl.messageDraftDaoProvider.get(), (OwnerScope) appComponentImpl.ownerScopeProvider.get(), (ConversationReadService) appComponentImpl.conversationReadServiceProvider.get(), (ChatNotificationStore) appComponentImpl.chatNotificationStoreProvider.get()));

      // Depends only on Retrofit. Every Retrofit-based API in both blocks reads the same
      // retrofitProvider field, so changing that binding changes all of them.
      case 3 -> (MessagingApi) Preconditions.checkNotNullFromProvides(MessagingModule.INSTANCE.provideMessagingApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      // Built on the client from okHttpClientProvider, which is also the field the three Apollo
      // client cases read. The link-preview and verification-upload clients come from other fields
      // and are not passed here.
      case 4 -> (Retrofit) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofit((OkHttpClient) appComponentImpl.okHttpClientProvider.get()));

      // The database and the user session service arrive as DoubleCheck.lazy wrappers. Neither is
      // built while the client is constructed; the first call on each Lazy builds it once, and
      // later calls reuse that value. The stores, the trusted-device interceptor and the Context
      // are resolved before provideOkHttpClient runs.
      case 5 -> (OkHttpClient) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient((StorageManager) appComponentImpl.storageManagerProvider.get(), DoubleCheck.lazy(appComponentImpl.vyncDatabaseProvider), DoubleCheck.lazy(appComponentImpl.userSessionServiceProvider), (AccountRosterStore) appComponentImpl.accountRosterStoreProvider.get(), (AccountSessionStore) appComponentImpl.accountSessionStoreProvider.get(), (AccountSwitchInProgressMarker) appComponentImpl.accountSwitchInProgressMarkerProvider.get(), (TrustedDeviceHeaderInterceptor) appComponentImpl.trustedDeviceHeaderInterceptorProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule)));

      // Needs only the application Context, which comes straight from Hilt's
      // ApplicationContextModule rather than through a provider field.
      case 6 -> (StorageManager) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStorageManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule)));

      // Takes only Context. Each DAO case below calls vyncDatabaseProvider.get() and passes the
      // result to a module method.
      case 7 -> (VyncDatabase) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule)));

      // Uses a no-argument constructor and so carries no injected dependencies. The OkHttpClient,
      // auth, settings and chat-send cases all read it through userSessionServiceProvider, the
      // client through a Lazy.
      case 8 -> new UserSessionService();

      // This store and the session store in the next case each take the StorageManager from
      // storageManagerProvider; whether they share one instance depends on that field.
      case 9 -> new AccountRosterStore((StorageManager) appComponentImpl.storageManagerProvider.get());

      case 10 -> new AccountSessionStore((StorageManager) appComponentImpl.storageManagerProvider.get());

      // Read eagerly by the OkHttpClient, account switch coordinator and settings repository
      // cases. Whether those three see one shared marker depends on how
      // accountSwitchInProgressMarkerProvider is wrapped.
      case 11 -> new AccountSwitchInProgressMarker();

      // Takes storage and device info. It is itself an argument of provideOkHttpClient, so
      // building the main client builds this case's dependencies first.
      case 12 -> new TrustedDeviceHeaderInterceptor((StorageManager) appComponentImpl.storageManagerProvider.get(), (DeviceInfoProvider) appComponentImpl.deviceInfoProviderProvider.get());

      // Derived from the Context alone. The interceptor, auth repository, device repository and
      // invite claimer cases read it.
      case 13 -> (DeviceInfoProvider) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeviceInfoProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule)));

      // Calls vyncDatabaseProvider.get() eagerly, so requesting a DAO also requests the database.
      case 14 -> (MessageDao) Preconditions.checkNotNullFromProvides(MessagingModule.INSTANCE.provideMessageDao((VyncDatabase) appComponentImpl.vyncDatabaseProvider.get()));

      case 15 -> (ConversationDao) Preconditions.checkNotNullFromProvides(MessagingModule.INSTANCE.provideConversationDao((VyncDatabase) appComponentImpl.vyncDatabaseProvider.get()));

      case 16 -> (MessageDraftDao) Preconditions.checkNotNullFromProvides(MessagingModule.INSTANCE.provideMessageDraftDao((VyncDatabase) appComponentImpl.vyncDatabaseProvider.get()));

      // Depends only on the account roster. The messaging, feed, profile, billing, notification,
      // rewards, comment and outbox cases, among others, pass it on.
      case 17 -> new OwnerScope((AccountRosterStore) appComponentImpl.accountRosterStoreProvider.get());

      case 18 -> new ConversationReadService();

      // Reads the Context directly. Its type matches the last argument of the messaging repository
      // in case 2.
      case 19 -> new ChatNotificationStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      // Its only dependency is the API from livestreamApiProvider.
      case 20 -> new LivestreamRepository((LivestreamApi) appComponentImpl.livestreamApiProvider.get());

      case 21 -> (LivestreamApi) Preconditions.checkNotNullFromProvides(LivestreamModule.INSTANCE.provideLivestreamApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      // Takes two DAOs and the Context. Each DAO case calls the database provider on its own, so
      // this asks for the database twice, once through each DAO field.
      case 22 -> new AppUsageTracker((AppUsageDao) appComponentImpl.appUsageDaoProvider.get(), (DndSettingsDao) appComponentImpl.dndSettingsDaoProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      case 23 -> (AppUsageDao) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppUsageDao((VyncDatabase) appComponentImpl.vyncDatabaseProvider.get()));

      case 24 -> (DndSettingsDao) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDndSettingsDao((VyncDatabase) appComponentImpl.vyncDatabaseProvider.get()));

      // Takes Context then StorageManager, the same pair in the same order as the language manager
      // in case 54.
      case 25 -> (ThemeManager) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideThemeManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (StorageManager) appComponentImpl.storageManagerProvider.get()));

      // Returned exactly as AppProviders gives it. Unlike the module-object calls, no
      // checkNotNullFromProvides wraps it, and the same holds for the other AppProviders calls and
      // the verification upload factory.
      case 26 -> AppProviders.provideAppFontManager((StorageManager) appComponentImpl.storageManagerProvider.get());

      case 27 -> new AppTextSizeManager((StorageManager) appComponentImpl.storageManagerProvider.get());

      case 28 -> new DeviceSettingsStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      // Context alone. LivestreamHostCamera reads it together with remote config and beauty
      // settings.
      case 29 -> new DeviceCapabilities(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      // The RemovedAccountData argument is read from removedAccountPurgerProvider and cast, so
      // the handler the registrar receives is the purger built by id 31.
      case 30 -> new AccountRegistrar((AccountRosterStore) appComponentImpl.accountRosterStoreProvider.get(), (AccountSessionStore) appComponentImpl.accountSessionStoreProvider.get(), (RemovedAccountData) appComponentImpl.removedAccountPurgerProvider.get());

      // The database arrives as a Lazy, so building the purger does not request it. The roster
      // store and application scope are resolved at once.
      case 31 -> new RemovedAccountPurger(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), DoubleCheck.lazy(appComponentImpl.vyncDatabaseProvider), (AccountRosterStore) appComponentImpl.accountRosterStoreProvider.get(), (CoroutineScope) appComponentImpl.applicationScopeProvider.get());

      // provideApplicationScope takes only Context. The purger, billing, reporters, players,
      // monitor and savers read the result through applicationScopeProvider, so whether they share
      // one scope depends on that field.
      case 32 -> (CoroutineScope) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApplicationScope(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule)));

      case 33 -> new NotificationChannelManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      // Receives vyncDatabaseProvider itself, not a Lazy. The rehomer can call get() whenever it
      // needs the database, and each call returns whatever that provider returns, with no
      // DoubleCheck memoising in between.
      case 34 -> new LegacyOwnerRehomer(appComponentImpl.vyncDatabaseProvider, (OwnerScope) appComponentImpl.ownerScopeProvider.get(), (StorageManager) appComponentImpl.storageManagerProvider.get());

      // provideAddAccountNow is called directly, not through a provider field, so each run of this
      // case calls it anew; its result is null-checked like the module calls. The auth repository
      // and registrar are resolved before it because arguments evaluate in order.
      case 35 -> new AddAccountCoordinator((AddAccountSessionStore) appComponentImpl.addAccountSessionStoreProvider.get(), (AccountSessionStore) appComponentImpl.accountSessionStoreProvider.get(), (AccountRosterStore) appComponentImpl.accountRosterStoreProvider.get(), (AuthRepository) appComponentImpl.authRepositoryProvider.get(), (AccountRegistrar) appComponentImpl.accountRegistrarProvider.get(), Preconditions.checkNotNullFromProvides(AddAccountModule.INSTANCE.provideAddAccountNow()));

      case 36 -> new AddAccountSessionStore((StorageManager) appComponentImpl.storageManagerProvider.get());

      // Takes twelve arguments resolved left to right, among them two Retrofit APIs and the
      // account registrar. Unlike the OkHttpClient case, it reads the database eagerly, so
      // requesting AuthRepository requests the database at once.
      case 37 -> (AuthRepository) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthRepository((AuthApi) appComponentImpl.authApiProvider.get(), (StorageManager) appComponentImpl.storageManagerProvider.get(), (VyncDatabase) appComponentImpl.vyncDatabaseProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (UserSessionService) appComponentImpl.userSessionServiceProvider.get(), (TwoFactorApi) appComponentImpl.twoFactorApiProvider.get(), (RevealSeenStore) appComponentImpl.revealSeenStoreProvider.get(), (DeviceInfoProvider) appComponentImpl.deviceInfoProviderProvider.get(), (AccountRegistrar) appComponentImpl.accountRegistrarProvider.get(), (OwnerScope) appComponentImpl.ownerScopeProvider.get(), (AccountRosterStore) appComponentImpl.accountRosterStoreProvider.get(), (AccountSessionStore) appComponentImpl.accountSessionStoreProvider.get()));

      case 38 -> (AuthApi) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      case 39 -> (TwoFactorApi) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTwoFactorApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      case 40 -> new RevealSeenStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      // Reads linkPreviewClientProvider rather than okHttpClientProvider. Both values are cast to
      // OkHttpClient, so only the field read here decides which client the resolver gets.
      case 41 -> new LinkPreviewResolver((LinkMetadataStore) appComponentImpl.linkPreviewCacheProvider.get(), (OkHttpClient) appComponentImpl.linkPreviewClientProvider.get());

      case 42 -> (LinkMetadataStore) Preconditions.checkNotNullFromProvides(LinkMetadataStoreModule.INSTANCE.provideLinkMetadataStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule)));

      // Called with no arguments, so this client is not built from the StorageManager, roster
      // stores or trusted-device interceptor that the main client receives.
      case 43 -> (OkHttpClient) Preconditions.checkNotNullFromProvides(LinkPreviewModule.INSTANCE.provideLinkPreviewClient());

      // Reads pendingInviteStoreProvider, the same field the invite claimer in case 129 reads.
      case 44 -> new InstallReferrerReader(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (PendingInviteStore) appComponentImpl.pendingInviteStoreProvider.get());

      case 45 -> new PendingInviteStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      // No-argument config service. Cases 61, 92 and 104 to 106 read it eagerly, the mini-player
      // manager reads it through a Lazy, and the active-minute reporter takes the bare provider.
      case 46 -> new RemoteConfigService();

      case 47 -> new WalletRepository((WalletApi) appComponentImpl.walletApiProvider.get());

      // WalletModule is reached through its Companion rather than INSTANCE, but the result is
      // null-checked the same way.
      case 48 -> (WalletApi) Preconditions.checkNotNullFromProvides(WalletModule.Companion.provideWalletApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      // The gateway is cast to the BillingGateway interface, so any implementation the
      // billingGatewayProvider field supplies is accepted here.
      case 49 -> new BillingManager((BillingGateway) appComponentImpl.billingGatewayProvider.get(), (WalletRepository) appComponentImpl.walletRepositoryProvider.get(), (OwnerScope) appComponentImpl.ownerScopeProvider.get(), (CoroutineScope) appComponentImpl.applicationScopeProvider.get());

      // Only the Context is needed to create this gateway.
      case 50 -> new PlayBillingGateway(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      // Three arguments are bare provider fields, with neither get() nor Lazy. The reporter
      // decides when to read remote config, auth and the roster, and each read calls that provider
      // again. The rewards repository and application scope are resolved now.
      case 51 -> new ActiveMinuteReporter((RewardsV2Repository) appComponentImpl.rewardsV2RepositoryProvider.get(), appComponentImpl.remoteConfigServiceProvider, appComponentImpl.authRepositoryProvider, appComponentImpl.accountRosterStoreProvider, (CoroutineScope) appComponentImpl.applicationScopeProvider.get());

      // The looks, share-link and share-open cases also read this repository, through
      // rewardsV2RepositoryProvider.
      case 52 -> AppProviders.provideRewardsV2Repository((RewardsV2Api) appComponentImpl.rewardsV2ApiProvider.get());

      case 53 -> AppProviders.provideRewardsV2Api((Retrofit) appComponentImpl.retrofitProvider.get());

      // Its field is read together with storage by TranslationPreference in case 143.
      case 54 -> (LanguageManager) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLanguageManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (StorageManager) appComponentImpl.storageManagerProvider.get()));

      case 55 -> new ReviewPromptController((StorageManager) appComponentImpl.storageManagerProvider.get());

      case 56 -> new VideoPlaybackManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      // The Galvato client, gifters store and level store are resolved now. The room service and
      // host camera fields are wrapped in DoubleCheck.lazy, so neither is built until the manager
      // first calls get() on its Lazy.
      case 57 -> new CylaRaManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (VyncGalvatoClient) appComponentImpl.vyncGalvatoClientProvider.get(), (RoomGiftersStore) appComponentImpl.roomGiftersStoreProvider.get(), DoubleCheck.lazy(appComponentImpl.roomServiceProvider), DoubleCheck.lazy(appComponentImpl.livestreamHostCameraProvider), (RoomLevelStore) appComponentImpl.roomLevelStoreProvider.get());

      // Built from the messaging API, the Context and the session service. The CylaRa manager,
      // mini-player, account switch and LLM chat cases read it through vyncGalvatoClientProvider.
      case 58 -> new VyncGalvatoClient((MessagingApi) appComponentImpl.messagingApiProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (UserSessionService) appComponentImpl.userSessionServiceProvider.get());

      case 59 -> new RoomGiftersStore();

      // The manager's lazy slot (case 57) takes the Ludo API in this version.
      case 60 -> AppProviders.provideLudoApi((Retrofit) appComponentImpl.retrofitProvider.get());

      // Combines beauty settings, remote config and device capabilities, all resolved eagerly when
      // this case runs.
      case 61 -> new LivestreamHostCamera((BeautySettingsStore) appComponentImpl.beautySettingsStoreProvider.get(), (RemoteConfigService) appComponentImpl.remoteConfigServiceProvider.get(), (DeviceCapabilities) appComponentImpl.deviceCapabilitiesProvider.get());

      case 62 -> new BeautySettingsStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      case 63 -> new RoomLevelStore();

      // Depends on the wallet repository field, so requesting it also requests the wallet
      // repository.
      case 64 -> new RoomLevelLadderStore((WalletRepository) appComponentImpl.walletRepositoryProvider.get());

      case 65 -> new CylaRaRepository((CylaRaApi) appComponentImpl.cylaRaApiProvider.get());

      // CylaRaModule also supplies the watch API in case 180, from the same Retrofit field.
      case 66 -> (CylaRaApi) Preconditions.checkNotNullFromProvides(CylaRaModule.INSTANCE.provideCylaRaApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      case 67 -> AppProviders.provideGameApi((Retrofit) appComponentImpl.retrofitProvider.get());

      // Combines the Retrofit-based ProfileApi with the ApolloClient from
      // monolithApolloClientProvider, along with the user and feed DAOs, storage, owner scope and
      // the account registrar.
      case 68 -> (ProfileRepository) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProfileRepository((ProfileApi) appComponentImpl.profileApiProvider.get(), (UserDao) appComponentImpl.userDaoProvider.get(), (FeedDao) appComponentImpl.feedDaoProvider.get(), (StorageManager) appComponentImpl.storageManagerProvider.get(), (OwnerScope) appComponentImpl.ownerScopeProvider.get(), (AccountRegistrar) appComponentImpl.accountRegistrarProvider.get(), (ApolloClient) appComponentImpl.monolithApolloClientProvider.get()));

      case 69 -> (ProfileApi) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProfileApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      case 70 -> (UserDao) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserDao((VyncDatabase) appComponentImpl.vyncDatabaseProvider.get()));

      case 71 -> (FeedDao) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFeedDao((VyncDatabase) appComponentImpl.vyncDatabaseProvider.get()));

      // Ids 72, 77 and 159 all produce ApolloClient over the main client from id 5 and differ only in
      // the module method. A consumer gets the one whose provider field it reads, and the cast
      // cannot tell them apart.
      case 72 -> (ApolloClient) Preconditions.checkNotNullFromProvides(ApolloModule.INSTANCE.provideMonolithApolloClient((OkHttpClient) appComponentImpl.okHttpClientProvider.get()));

      case 73 -> AppProviders.provideCallingApi((Retrofit) appComponentImpl.retrofitProvider.get());

      // Needs the feed repository and the active-minute reporter, so building it builds the
      // reporter's eagerly resolved dependencies as well.
      case 74 -> (FeedViewTracker) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFeedViewTracker((FeedRepository) appComponentImpl.feedRepositoryProvider.get(), (ActiveMinuteReporter) appComponentImpl.activeMinuteReporterProvider.get()));

      // Takes two ApolloClient arguments of the same type, discovery first and monolith second.
      // Swapping the two fields would still compile, so only this order keeps them apart.
      case 75 -> (FeedRepository) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFeedRepository((FeedApi) appComponentImpl.feedApiProvider.get(), (FeedDao) appComponentImpl.feedDaoProvider.get(), (OwnerScope) appComponentImpl.ownerScopeProvider.get(), (ProfileApi) appComponentImpl.profileApiProvider.get(), (ApolloClient) appComponentImpl.discoveryApolloClientProvider.get(), (ApolloClient) appComponentImpl.monolithApolloClientProvider.get()));

      case 76 -> (FeedApi) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFeedApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      case 77 -> (ApolloClient) Preconditions.checkNotNullFromProvides(ApolloModule.INSTANCE.provideDiscoveryApolloClient((OkHttpClient) appComponentImpl.okHttpClientProvider.get()));

      // Case 152 reads the same communities API and community DAO fields, but only this case also
      // takes the monolith Apollo client.
      case 78 -> (CommunitiesRepository) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommunitiesRepository((CommunitiesApi) appComponentImpl.communitiesApiProvider.get(), (CommunityDao) appComponentImpl.communityDaoProvider.get(), (ApolloClient) appComponentImpl.monolithApolloClientProvider.get(), (OwnerScope) appComponentImpl.ownerScopeProvider.get()));

      case 79 -> (CommunitiesApi) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommunitiesApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      case 80 -> (CommunityDao) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommunityDao((VyncDatabase) appComponentImpl.vyncDatabaseProvider.get()));

      case 81 -> new SensitiveMediaSession();

      // Takes the HLS routing factory and the data-saver manager, which themselves draw on the
      // cache and HTTP data-source factories and on the network monitor.
      case 82 -> new SingleFeedPlayer(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (HlsRoutingDataSourceFactory) appComponentImpl.hlsRoutingDataSourceFactoryProvider.get(), (DataSaverManager) appComponentImpl.dataSaverManagerProvider.get(), (CoroutineScope) appComponentImpl.applicationScopeProvider.get());

      // Wraps the cache-backed factory and the plain HTTP factory. The cache factory in case 84
      // reads the same httpDataSourceFactoryProvider, so both paths get whatever that field
      // yields.
      case 83 -> (HlsRoutingDataSourceFactory) Preconditions.checkNotNullFromProvides(VideoCacheModule.INSTANCE.providePlaylistBypassDataSourceFactory((CacheDataSource.Factory) appComponentImpl.cacheDataSourceFactoryProvider.get(), (DefaultHttpDataSource.Factory) appComponentImpl.httpDataSourceFactoryProvider.get()));

      // The Context, the SimpleCache and the HTTP factory are resolved in that order before the
      // module method runs.
      case 84 -> (CacheDataSource.Factory) Preconditions.checkNotNullFromProvides(VideoCacheModule.INSTANCE.provideCacheDataSourceFactory(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (SimpleCache) appComponentImpl.simpleCacheProvider.get(), (DefaultHttpDataSource.Factory) appComponentImpl.httpDataSourceFactoryProvider.get()));

      // Created from Context alone. Only this factory chain and the cache cleaner in case 126 read
      // simpleCacheProvider.
      case 85 -> (SimpleCache) Preconditions.checkNotNullFromProvides(VideoCacheModule.INSTANCE.provideSimpleCache(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule)));

      case 86 -> (DefaultHttpDataSource.Factory) Preconditions.checkNotNullFromProvides(VideoCacheModule.INSTANCE.provideHttpDataSourceFactory());

      // Depends on the network monitor, which in turn needs the application scope, so this chain
      // ends at provideApplicationScope.
      case 87 -> new DataSaverManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (NetworkMonitor) appComponentImpl.networkMonitorProvider.get(), (StorageManager) appComponentImpl.storageManagerProvider.get());

      case 88 -> new NetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (CoroutineScope) appComponentImpl.applicationScopeProvider.get());

      case 89 -> new FeedSoundPreference();

      // Depends only on the Context and the feedSoundPreferenceProvider field.
      case 90 -> new SingleYouTubePlayer(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (FeedSoundPreference) appComponentImpl.feedSoundPreferenceProvider.get());

      // Reads cacheDataSourceFactoryProvider directly. The routing factory it also takes was built
      // from that same field.
      case 91 -> new VideoPlayerPool(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (CacheDataSource.Factory) appComponentImpl.cacheDataSourceFactoryProvider.get(), (HlsRoutingDataSourceFactory) appComponentImpl.hlsRoutingDataSourceFactoryProvider.get(), (DataSaverManager) appComponentImpl.dataSaverManagerProvider.get(), (CoroutineScope) appComponentImpl.applicationScopeProvider.get());

      case 92 -> new BattleRepository((BattleApi) appComponentImpl.battleApiProvider.get(), (RemoteConfigService) appComponentImpl.remoteConfigServiceProvider.get());

      case 93 -> AppProviders.provideBattleApi((Retrofit) appComponentImpl.retrofitProvider.get());

      // The gift asset cache field it reads matches the type that provideGiftAssetCache returns in
      // the next case.
      case 94 -> AppProviders.provideGiftCatalog(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (GiftAssetCache) appComponentImpl.giftAssetCacheProvider.get());

      case 95 -> AppProviders.provideGiftAssetCache(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      // The Galvato client, session service and both room stores are resolved at once. Remote
      // config, the battle repository, the CylaRa repository and the CylaRa manager arrive as
      // Lazy, so building the mini-player does not build the CylaRa manager.
      case 96 -> new LivestreamMiniPlayerManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (VyncGalvatoClient) appComponentImpl.vyncGalvatoClientProvider.get(), DoubleCheck.lazy(appComponentImpl.remoteConfigServiceProvider), DoubleCheck.lazy(appComponentImpl.battleRepositoryProvider), (UserSessionService) appComponentImpl.userSessionServiceProvider.get(), DoubleCheck.lazy(appComponentImpl.cylaRaRepositoryProvider), DoubleCheck.lazy(appComponentImpl.cylaRaManagerProvider), (RoomGiftersStore) appComponentImpl.roomGiftersStoreProvider.get(), (RoomLevelStore) appComponentImpl.roomLevelStoreProvider.get());

      // Takes the Context and owner scope.
      case 97 -> new ChatBackgroundStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (OwnerScope) appComponentImpl.ownerScopeProvider.get());

      // Case 24 calls a different module method with the same name on the same database. A
      // consumer gets whichever result its own provider field yields.
      case 98 -> AppProviders.provideDndSettingsDao((VyncDatabase) appComponentImpl.vyncDatabaseProvider.get());

      case 99 -> new InAppNotificationManager();

      // Reached only for the negative ids that get() routes to block 0.
      default -> throw new AssertionError(id);
    };
  }

  /**
   * Handles ids 100 to 184; ids up to 199 route here, but only these have cases.
   */
  private Object get_1() {
    // Same pattern as get_0 for the second block. An id such as 199 passes the routing in get()
    // but falls to the default at the end of this method.
    return switch(id) {
      case 100 -> new PostGiftsController((PostGiftApi) appComponentImpl.postGiftApiProvider.get());

      case 101 -> AppProviders.providePostGiftApi((Retrofit) appComponentImpl.retrofitProvider.get());

      // No-argument holder; nothing is injected into it.
      case 102 -> new RewardsRedeemHolder();

      case 103 -> new RewardsOnboardingStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      case 104 -> new LooksRepository((RewardsV2Repository) appComponentImpl.rewardsV2RepositoryProvider.get(), (RemoteConfigService) appComponentImpl.remoteConfigServiceProvider.get());

      // Takes the same three dependencies as the share-open reporter in the next case, which adds
      // the application scope.
      case 105 -> new ShareLinkResolver((RewardsV2Repository) appComponentImpl.rewardsV2RepositoryProvider.get(), (RemoteConfigService) appComponentImpl.remoteConfigServiceProvider.get(), (AuthRepository) appComponentImpl.authRepositoryProvider.get());

      case 106 -> new ShareOpenReporter((RewardsV2Repository) appComponentImpl.rewardsV2RepositoryProvider.get(), (RemoteConfigService) appComponentImpl.remoteConfigServiceProvider.get(), (AuthRepository) appComponentImpl.authRepositoryProvider.get(), (CoroutineScope) appComponentImpl.applicationScopeProvider.get());

      case 107 -> new PlayerHandoffBridge();

      // Takes the same four dependencies in the same order as SingleFeedPlayer in case 82: the
      // Context, the HLS routing factory, data saver and the application scope.
      case 108 -> new VideoPlayerFactory(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (HlsRoutingDataSourceFactory) appComponentImpl.hlsRoutingDataSourceFactoryProvider.get(), (DataSaverManager) appComponentImpl.dataSaverManagerProvider.get(), (CoroutineScope) appComponentImpl.applicationScopeProvider.get());

      case 109 -> new AppleAuthCallbacks();

      case 110 -> new UpdatePromptController((AppUpdateApi) appComponentImpl.appUpdateApiProvider.get());

      case 111 -> (AppUpdateApi) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppUpdateApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      // Storage and the session service are resolved before the biometric service field. Case 113
      // builds a BiometricAuthService from the Context alone.
      case 112 -> new AppLockStore((StorageManager) appComponentImpl.storageManagerProvider.get(), (UserSessionService) appComponentImpl.userSessionServiceProvider.get(), (BiometricAuthService) appComponentImpl.biometricAuthServiceProvider.get());

      case 113 -> new BiometricAuthService(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      // Takes the API, the DAO, owner scope and the sync service; case 117 builds the sync service
      // with no dependencies.
      case 114 -> (NotificationsRepository) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationsRepository((NotificationsApi) appComponentImpl.notificationsApiProvider.get(), (NotificationDao) appComponentImpl.notificationDaoProvider.get(), (OwnerScope) appComponentImpl.ownerScopeProvider.get(), (NotificationSyncService) appComponentImpl.notificationSyncServiceProvider.get()));

      case 115 -> (NotificationsApi) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationsApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      case 116 -> (NotificationDao) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationDao((VyncDatabase) appComponentImpl.vyncDatabaseProvider.get()));

      case 117 -> new NotificationSyncService();

      // Reads the switch marker through the same field as the OkHttpClient and settings repository
      // cases. Building the coordinator builds the auth and device repositories eagerly.
      case 118 -> new AccountSwitchCoordinator((AccountSessionStore) appComponentImpl.accountSessionStoreProvider.get(), (AccountRosterStore) appComponentImpl.accountRosterStoreProvider.get(), (AccountObserver) appComponentImpl.accountObserverProvider.get(), (VyncGalvatoClient) appComponentImpl.vyncGalvatoClientProvider.get(), (AuthRepository) appComponentImpl.authRepositoryProvider.get(), (DeviceRepository) appComponentImpl.deviceRepositoryProvider.get(), (AccountSwitchInProgressMarker) appComponentImpl.accountSwitchInProgressMarkerProvider.get());

      // Resolves eight objects eagerly, so requesting it builds the profile, auth and looks
      // repositories and the share-open reporter, along with their eagerly resolved dependencies.
      case 119 -> new SessionScopedTeardownImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (RewardsOnboardingStore) appComponentImpl.rewardsOnboardingStoreProvider.get(), (ProfileRepository) appComponentImpl.profileRepositoryProvider.get(), (AIAssistantConsentStore) appComponentImpl.aiAssistantConsentStoreProvider.get(), (UserSessionService) appComponentImpl.userSessionServiceProvider.get(), (AuthRepository) appComponentImpl.authRepositoryProvider.get(), (LooksRepository) appComponentImpl.looksRepositoryProvider.get(), (ShareOpenReporter) appComponentImpl.shareOpenReporterProvider.get());

      // Needs the settings repository. In case 121 that repository takes the settings API, the
      // feed DAO, owner scope, the switch marker, the session service and the application scope.
      case 120 -> new AIAssistantConsentStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (SettingsRepository) appComponentImpl.settingsRepositoryProvider.get());

      case 121 -> (SettingsRepository) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSettingsRepository((SettingsApi) appComponentImpl.settingsApiProvider.get(), (FeedDao) appComponentImpl.feedDaoProvider.get(), (OwnerScope) appComponentImpl.ownerScopeProvider.get(), (AccountSwitchInProgressMarker) appComponentImpl.accountSwitchInProgressMarkerProvider.get(), (UserSessionService) appComponentImpl.userSessionServiceProvider.get(), (CoroutineScope) appComponentImpl.applicationScopeProvider.get()));

      case 122 -> (SettingsApi) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSettingsApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      case 123 -> (DeviceRepository) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeviceRepository((DeviceApi) appComponentImpl.deviceApiProvider.get(), (StorageManager) appComponentImpl.storageManagerProvider.get(), (DeviceInfoProvider) appComponentImpl.deviceInfoProviderProvider.get()));

      case 124 -> (DeviceApi) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeviceApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      // Reads the CylaRa manager eagerly, unlike the mini-player manager, so building this action
      // builds the manager.
      case 125 -> new CylaRaLeaveAction((CylaRaManager) appComponentImpl.cylaRaManagerProvider.get(), (CylaRaRepository) appComponentImpl.cylaRaRepositoryProvider.get());

      // Takes the Context and the SimpleCache from simpleCacheProvider, the same field the cache
      // data-source factory reads.
      case 126 -> new CacheCleaner(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (SimpleCache) appComponentImpl.simpleCacheProvider.get());

      // Case 181's FeedOutboxPoster takes this service's field together with the feed repository.
      case 127 -> new FeedInteractionService((FeedRepository) appComponentImpl.feedRepositoryProvider.get(), (FeedDao) appComponentImpl.feedDaoProvider.get(), (OwnerScope) appComponentImpl.ownerScopeProvider.get());

      case 128 -> new PhoneRegisterContextHolder();

      // Takes the rewards repository from RewardsModule and the application scope. It reads the
      // pending invite store through the same field as the referrer reader.
      case 129 -> new PendingInviteClaimer((PendingInviteStore) appComponentImpl.pendingInviteStoreProvider.get(), (RewardsRepository) appComponentImpl.rewardsRepositoryProvider.get(), (DeviceInfoProvider) appComponentImpl.deviceInfoProviderProvider.get(), (CoroutineScope) appComponentImpl.applicationScopeProvider.get());

      case 130 -> (RewardsRepository) Preconditions.checkNotNullFromProvides(RewardsModule.INSTANCE.provideRewardsRepository((RewardsApi) appComponentImpl.rewardsApiProvider.get(), (RewardsDao) appComponentImpl.rewardsDaoProvider.get(), (OwnerScope) appComponentImpl.ownerScopeProvider.get()));

      case 131 -> (RewardsApi) Preconditions.checkNotNullFromProvides(RewardsModule.INSTANCE.provideRewardsApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      case 132 -> (RewardsDao) Preconditions.checkNotNullFromProvides(RewardsModule.INSTANCE.provideRewardsDao((VyncDatabase) appComponentImpl.vyncDatabaseProvider.get()));

      // Comes from AppProviders, with the Context passed between the API and owner scope. The LLM
      // chat, chat send and outbox cases read mediaRepositoryProvider.
      case 133 -> AppProviders.provideMediaRepository((MediaApi) appComponentImpl.mediaApiProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (OwnerScope) appComponentImpl.ownerScopeProvider.get());

      case 134 -> AppProviders.provideMediaApi((Retrofit) appComponentImpl.retrofitProvider.get());

      case 135 -> new AutoTranslateChats((StorageManager) appComponentImpl.storageManagerProvider.get());

      // Reads five dependencies. It takes the messaging API directly and also the Galvato client,
      // which case 58 builds on that same API field.
      case 136 -> new LLMChatRepository((LLMChatApi) appComponentImpl.llmChatApiProvider.get(), (VyncGalvatoClient) appComponentImpl.vyncGalvatoClientProvider.get(), (MessagingApi) appComponentImpl.messagingApiProvider.get(), (ProfileRepository) appComponentImpl.profileRepositoryProvider.get(), (MediaRepository) appComponentImpl.mediaRepositoryProvider.get());

      case 137 -> AppProviders.provideLLMChatApi((Retrofit) appComponentImpl.retrofitProvider.get());

      case 138 -> new ConversationNotifications(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      case 139 -> new CallRepository((CallingApi) appComponentImpl.callingApiProvider.get());

      // ChatMediaUploader, AndroidChatSendFiles and ChatSendServiceStarter are created with new
      // inside this case, not through provider fields. Each coordinator therefore gets its own
      // three helpers, built in argument order around the messaging repository lookup.
      case 140 -> new ChatSendCoordinator(new ChatMediaUploader((MediaRepository) appComponentImpl.mediaRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule)), (MessagingRepository) appComponentImpl.messagingRepositoryProvider.get(), new AndroidChatSendFiles(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule)), new ChatSendServiceStarter(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule)), (OwnerScope) appComponentImpl.ownerScopeProvider.get(), (UserSessionService) appComponentImpl.userSessionServiceProvider.get());

      case 141 -> new TranslationRepository((TranslationApi) appComponentImpl.translationApiProvider.get());

      case 142 -> AppProviders.provideTranslationApi((Retrofit) appComponentImpl.retrofitProvider.get());

      case 143 -> new TranslationPreference((StorageManager) appComponentImpl.storageManagerProvider.get(), (LanguageManager) appComponentImpl.languageManagerProvider.get());

      case 144 -> new CommunityFiltersStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      case 145 -> new DocumentCache(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      // The source is built from the mention repository, which is built from the mention API; all
      // three go through AppProviders.
      case 146 -> AppProviders.provideGlobalMentionSource((MentionRepository) appComponentImpl.mentionRepositoryProvider.get());

      case 147 -> AppProviders.provideMentionRepository((MentionApi) appComponentImpl.mentionApiProvider.get());

      case 148 -> AppProviders.provideMentionApi((Retrofit) appComponentImpl.retrofitProvider.get());

      case 149 -> new DismissedBannerStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      // ExploreModule supplies this repository and the news repository in case 164, each over its
      // own Retrofit API.
      case 150 -> (ExploreRepository) Preconditions.checkNotNullFromProvides(ExploreModule.INSTANCE.provideExploreRepository((ExploreApi) appComponentImpl.exploreApiProvider.get()));

      case 151 -> (ExploreApi) Preconditions.checkNotNullFromProvides(ExploreModule.INSTANCE.provideExploreApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      // Depends on Retrofit through two API fields, ProfileApi and CommunitiesApi.
      case 152 -> (CommunityRepository) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommunityRepository((ProfileApi) appComponentImpl.profileApiProvider.get(), (CommunitiesApi) appComponentImpl.communitiesApiProvider.get(), (CommunityDao) appComponentImpl.communityDaoProvider.get(), (OwnerScope) appComponentImpl.ownerScopeProvider.get()));

      case 153 -> new ScheduledPostRepository((ScheduledPostApi) appComponentImpl.scheduledPostApiProvider.get());

      case 154 -> AppProviders.provideScheduledPostApi((Retrofit) appComponentImpl.retrofitProvider.get());

      case 155 -> AppProviders.provideCommentRepository((CommentApi) appComponentImpl.commentApiProvider.get(), (CommentDao) appComponentImpl.commentDaoProvider.get(), (OwnerScope) appComponentImpl.ownerScopeProvider.get());

      case 156 -> AppProviders.provideCommentApi((Retrofit) appComponentImpl.retrofitProvider.get());

      case 157 -> AppProviders.provideCommentDao((VyncDatabase) appComponentImpl.vyncDatabaseProvider.get());

      // Reads shortsApolloClientProvider, the same field ShortsFeedRepository reads in case 166,
      // plus the feed DAO and owner scope.
      case 158 -> (VideoFeedRepository) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideVideoFeedRepository((ApolloClient) appComponentImpl.shortsApolloClientProvider.get(), (FeedDao) appComponentImpl.feedDaoProvider.get(), (OwnerScope) appComponentImpl.ownerScopeProvider.get()));

      case 159 -> (ApolloClient) Preconditions.checkNotNullFromProvides(ApolloModule.INSTANCE.provideShortsApolloClient((OkHttpClient) appComponentImpl.okHttpClientProvider.get()));

      // Depends only on the monolith Apollo client.
      case 160 -> new UserProfileRepository((ApolloClient) appComponentImpl.monolithApolloClientProvider.get());

      case 161 -> new LocationRepository((LocationApi) appComponentImpl.locationApiProvider.get());

      case 162 -> AppProviders.provideLocationApi((Retrofit) appComponentImpl.retrofitProvider.get());

      case 163 -> new LocationService(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      case 164 -> (NewsRepository) Preconditions.checkNotNullFromProvides(ExploreModule.INSTANCE.provideNewsRepository((NewsApi) appComponentImpl.newsApiProvider.get()));

      case 165 -> (NewsApi) Preconditions.checkNotNullFromProvides(ExploreModule.INSTANCE.provideNewsApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      case 166 -> new ShortsFeedRepository((ApolloClient) appComponentImpl.shortsApolloClientProvider.get());

      // Takes the messaging repository, so building it builds that repository with its seven
      // dependencies from case 2, plus the scope and session service.
      case 167 -> new ModeratorPermissionsSaver((MessagingRepository) appComponentImpl.messagingRepositoryProvider.get(), (CoroutineScope) appComponentImpl.applicationScopeProvider.get(), (UserSessionService) appComponentImpl.userSessionServiceProvider.get());

      // Built from storage alone and null-checked like the other module calls.
      case 168 -> (NotificationSseClient) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationSSEClient((StorageManager) appComponentImpl.storageManagerProvider.get()));

      case 169 -> new PinnedMessageService();

      case 170 -> AppProviders.provideSearchRepository((SearchApi) appComponentImpl.searchApiProvider.get());

      case 171 -> AppProviders.provideSearchApi((Retrofit) appComponentImpl.retrofitProvider.get());

      case 172 -> new TwoFactorRepository((TwoFactorManagementApi) appComponentImpl.twoFactorManagementApiProvider.get());

      case 173 -> AppProviders.provideTwoFactorManagementApi((Retrofit) appComponentImpl.retrofitProvider.get());

      // Takes the verification API on the shared Retrofit and also the client from
      // verificationUploadClientProvider, so this repository holds two separate HTTP clients.
      case 174 -> new VerificationRepository((VerificationApi) appComponentImpl.verificationApiProvider.get(), (OkHttpClient) appComponentImpl.verificationUploadClientProvider.get());

      case 175 -> AppProviders.provideVerificationApi((Retrofit) appComponentImpl.retrofitProvider.get());

      // VerificationUploadModule's static factory takes no arguments, so nothing from the
      // component goes into this client.
      case 176 -> VerificationUploadModule_ProvideVerificationUploadClientFactory.provideVerificationUploadClient();

      case 178 -> AppProviders.provideDraftStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

      case 179 -> new WatchRepository((WatchApi) appComponentImpl.watchApiProvider.get());

      case 180 -> (WatchApi) Preconditions.checkNotNullFromProvides(CylaRaModule.INSTANCE.provideWatchApi((Retrofit) appComponentImpl.retrofitProvider.get()));

      // The case yields whatever register returns, not the bare constructor result. The repository
      // is built from its four arguments first, and then a new FeedOutboxPoster is built and
      // registered under OutboxChannel.FEED before the caller receives the value.
      case 181 -> new OutboxRepository((OutboxDao) appComponentImpl.outboxDaoProvider.get(), (MediaRepository) appComponentImpl.mediaRepositoryProvider.get(), (OwnerScope) appComponentImpl.ownerScopeProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule))
          // Posts the composer queues go out through the feed repository.
          .register(OutboxChannel.FEED, new FeedOutboxPoster((FeedRepository) appComponentImpl.feedRepositoryProvider.get(), (FeedInteractionService) appComponentImpl.feedInteractionServiceProvider.get()));

      case 182 -> AppProviders.provideOutboxDao((VyncDatabase) appComponentImpl.vyncDatabaseProvider.get());

      // Makes the same AppProviders.provideLudoApi call over the same Retrofit field as case 60.
      // The two ids are separate bindings, so what a consumer receives depends on its provider
      // field.
      case 183 -> AppProviders.provideLudoApi((Retrofit) appComponentImpl.retrofitProvider.get());

      // Built from Retrofit, like the other APIs.
      case 184 -> AppProviders.provideEditorAudioApi((Retrofit) appComponentImpl.retrofitProvider.get());

      // Reached by ids 100 to 199 that have no case above.
      default -> throw new AssertionError(id);
    };
  }
}
