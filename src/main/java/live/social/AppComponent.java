/*
 * Builds and holds the application-wide object graph for the Vync app using Dagger and Hilt. The
 * constructor stores the application context module and then, through initialize and initialize2,
 * gives every provider field a SwitchProvider that carries this component and a fixed integer id,
 * wrapped in a caching provider. Nothing is constructed at that point. An object comes into being
 * only when its provider's get is first called. The application is filled in through
 * injectVyncApplication: some singletons are resolved at once, others are handed over as Lazy
 * handles, and a HiltWorkerFactory maps two worker class names to their providers. Other code
 * reaches singletons through the accessor methods, and child activity-retained and service
 * components are made through the nested builders, each keeping a reference back to this
 * component.
 */
package live.social;

import kotlinx.coroutines.CoroutineScope;
import android.app.Service;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;

import com.apollographql.apollo.ApolloClient;
import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import live.social.features.auth.api.AuthApi;
import live.social.features.auth.api.DeviceApi;
import live.social.features.auth.api.TwoFactorApi;
import live.social.features.cylara.api.CylaRaApi;
import live.social.features.editor.cinema.draft.DraftStore;
import live.social.features.livestream.api.LivestreamApi;
import live.social.features.messaging.websocket.VyncGalvatoClient;
import live.vync.core.account.AccountObserver;
import live.vync.core.account.AccountRegistrar;
import live.vync.core.account.AccountRosterStore;
import live.vync.core.account.AccountSessionStore;
import live.vync.core.account.AccountSwitchInProgressMarker;
import live.vync.core.account.AddAccountCoordinator;
import live.vync.core.account.AddAccountSessionStore;
import live.vync.core.account.RemovedAccountPurger;
import live.vync.core.appupdate.AppUpdateApi;
import live.vync.core.appupdate.UpdatePromptController;
import live.vync.core.config.RemoteConfigService;
import live.vync.core.database.LegacyOwnerRehomer;
import live.vync.core.database.OwnerScope;
import live.vync.core.database.VyncDatabase;
import live.vync.core.device.DeviceCapabilities;
import live.vync.core.documents.DocumentCache;
import live.vync.core.i18n.LanguageManager;
import live.vync.core.install.InstallReferrerReader;
import live.vync.core.install.PendingInviteClaimer;
import live.vync.core.install.PendingInviteStore;
import live.vync.core.links.LinkMetadataStore;
import live.vync.core.links.LinkPreviewResolver;
import live.vync.core.media.DataSaverManager;
import live.vync.core.media.HlsRoutingDataSourceFactory;
import live.vync.core.media.beauty.BeautySettingsStore;
import live.vync.core.media.service.VideoPlaybackManager;
import live.vync.core.network.NetworkMonitor;
import live.vync.core.network.TrustedDeviceHeaderInterceptor;
import live.vync.core.outbox.OutboxRepository;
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
import live.vync.core.theme.AppFontManager;
import live.vync.core.theme.AppTextSizeManager;
import live.vync.core.theme.ThemeManager;
import live.vync.core.translation.AutoTranslateChats;
import live.vync.core.translation.TranslationApi;
import live.vync.core.translation.TranslationPreference;
import live.vync.core.translation.TranslationRepository;
import live.vync.core.utils.DeviceInfoProvider;
import live.vync.features.account.AccountSwitchCoordinator;
import live.vync.features.account.CylaRaLeaveAction;
import live.vync.features.auth.PhoneRegisterContextHolder;
import live.vync.features.auth.apple.AppleAuthCallbacks;
import live.vync.features.auth.repository.AuthRepository;
import live.vync.features.auth.repository.DeviceRepository;
import live.vync.features.calling.api.CallingApi;
import live.vync.features.calling.repository.CallRepository;
import live.vync.features.chat.api.LLMChatApi;
import live.vync.features.chat.repository.LLMChatRepository;
import live.vync.features.communities.api.CommunitiesApi;
import live.vync.features.communities.repository.CommunitiesRepository;
import live.vync.features.cylara.game.api.GameApi;
import live.vync.features.cylara.game.ludo.api.LudoApi;
import live.vync.features.cylara.gifters.RoomGiftersStore;
import live.vync.features.cylara.level.RoomLevelLadderStore;
import live.vync.features.cylara.level.RoomLevelStore;
import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.repository.CylaRaRepository;
import live.vync.features.cylara.watch.WatchApi;
import live.vync.features.cylara.watch.WatchRepository;
import live.vync.features.editor.api.EditorAudioApi;
import live.vync.features.explore.api.ExploreApi;
import live.vync.features.explore.api.NewsApi;
import live.vync.features.explore.repository.ExploreRepository;
import live.vync.features.explore.repository.NewsRepository;
import live.vync.features.home.api.CommentApi;
import live.vync.features.home.api.FeedApi;
import live.vync.features.home.api.MediaApi;
import live.vync.features.home.components.SensitiveMediaSession;
import live.vync.features.home.database.CommentDao;
import live.vync.features.home.database.FeedDao;
import live.vync.features.home.repository.CommentRepository;
import live.vync.features.home.repository.FeedRepository;
import live.vync.features.home.repository.MediaRepository;
import live.vync.features.home.service.FeedInteractionService;
import live.vync.features.home.utils.FeedViewTracker;
import live.vync.features.home.video.FeedSoundPreference;
import live.vync.features.home.video.SingleFeedPlayer;
import live.vync.features.home.video.SingleYouTubePlayer;
import live.vync.features.home.video.VideoPlayerFactory;
import live.vync.features.home.video.VideoPlayerPool;
import live.vync.features.livestream.battle.api.BattleApi;
import live.vync.features.livestream.battle.data.BattleRepository;
import live.vync.features.livestream.beauty.LivestreamHostCamera;
import live.vync.features.livestream.gift.GiftAssetCache;
import live.vync.features.livestream.gift.GiftCatalog;
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager;
import live.vync.features.livestream.repository.LivestreamRepository;
import live.vync.features.location.api.LocationApi;
import live.vync.features.location.repository.LocationRepository;
import live.vync.features.location.service.LocationService;
import live.vync.features.mentions.MentionFetcher;
import live.vync.features.mentions.api.MentionApi;
import live.vync.features.mentions.repository.MentionRepository;
import live.vync.features.messaging.api.MessagingApi;
import live.vync.features.messaging.background.ChatBackgroundStore;
import live.vync.features.messaging.database.ConversationDao;
import live.vync.features.messaging.database.MessageDao;
import live.vync.features.messaging.database.MessageDraftDao;
import live.vync.features.messaging.moderation.ModeratorPermissionsSaver;
import live.vync.features.messaging.repository.MessagingRepository;
import live.vync.features.messaging.send.ChatSendCoordinator;
import live.vync.features.messaging.service.ConversationReadService;
import live.vync.features.messaging.service.PinnedMessageService;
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
import live.vync.features.search.repository.SearchRepository;
import live.vync.features.settings.api.SettingsApi;
import live.vync.features.settings.api.TwoFactorManagementApi;
import live.vync.features.settings.database.AppUsageDao;
import live.vync.features.settings.database.DndSettingsDao;
import live.vync.features.settings.repository.SettingsRepository;
import live.vync.features.settings.repository.TwoFactorRepository;
import live.vync.features.settings.utils.AppUsageTracker;
import live.vync.features.shorts.repository.ShortsFeedRepository;
import live.vync.features.verification.api.VerificationApi;
import live.vync.features.verification.repository.VerificationRepository;
import live.vync.features.video.bridge.PlayerHandoffBridge;
import live.vync.features.video.repository.VideoFeedRepository;
import live.vync.features.wallet.api.WalletApi;
import live.vync.features.wallet.billing.BillingGateway;
import live.vync.features.wallet.billing.BillingManager;
import live.vync.features.wallet.data.WalletRepository;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The singleton component of the application (callers also name it AppComponentImpl,
 * SingletonCImpl, SingletonComponentImpl and ApplicationComponent). Each binding is one provider
 * field; SwitchProvider builds the binding for the id given here, and DoubleCheck keeps one
 * instance per component.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AppComponent extends SingletonComponentBase implements VyncApplication_GeneratedInjector {
  // Stored by the constructor before any provider is assigned and kept for the component's whole
  // life. Builder.build refuses to run without it, so it is never null once a component exists.
  public final ApplicationContextModule applicationContextModule;

  // Self reference handed to the child component builders. Activity-retained and service
  // components made from it reach these same provider fields, and so the same singleton instances,
  // instead of building their own.
  public final AppComponent appComponent = this;

  // Raw-typed provider for the OutboxWorker entry in the worker factory map. Unlike almost every
  // other field it is wrapped in SingleCheck rather than DoubleCheck in initialize.
  public Provider outboxWorkerProvider;

  // Same arrangement as outboxWorkerProvider: raw type, SingleCheck wrapper, and an entry in the
  // worker map under the QuickActionsWidgetSyncWorker class name.
  public Provider quickActionsWidgetSyncWorkerProvider;

  public Provider<MessagingRepository> messagingRepositoryProvider;

  public Provider<MessagingApi> messagingApiProvider;

  public Provider<Retrofit> retrofitProvider;

  // The general OkHttpClient binding. linkPreviewClientProvider and
  // verificationUploadClientProvider are separate fields with their own ids and their own
  // DoubleCheck wrappers, so each of the three caches its own client rather than sharing this one.
  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<StorageManager> storageManagerProvider;

  // Besides serving SwitchProvider, this database singleton is read directly by
  // voicePlaybackStateDao, so that accessor and every other user of the database share one
  // VyncDatabase instance.
  public Provider<VyncDatabase> vyncDatabaseProvider;

  public Provider<UserSessionService> userSessionServiceProvider;

  public Provider<AccountRosterStore> accountRosterStoreProvider;

  public Provider<AccountSessionStore> accountSessionStoreProvider;

  public Provider<AccountSwitchInProgressMarker> accountSwitchInProgressMarkerProvider;

  public Provider<TrustedDeviceHeaderInterceptor> trustedDeviceHeaderInterceptorProvider;

  public Provider<DeviceInfoProvider> deviceInfoProviderProvider;

  public Provider<MessageDao> messageDaoProvider;

  public Provider<ConversationDao> conversationDaoProvider;

  public Provider<MessageDraftDao> messageDraftDaoProvider;

  public Provider<OwnerScope> ownerScopeProvider;

  public Provider<ConversationReadService> conversationReadServiceProvider;

  public Provider<ChatNotificationStore> chatNotificationStoreProvider;

  public Provider<LivestreamRepository> livestreamRepositoryProvider;

  public Provider<LivestreamApi> livestreamApiProvider;

  public Provider<AppUsageTracker> appUsageTrackerProvider;

  public Provider<AppUsageDao> appUsageDaoProvider;

  public Provider<DndSettingsDao> dndSettingsDaoProvider;

  public Provider<ThemeManager> themeManagerProvider;

  public Provider<AppFontManager> appFontManagerProvider;

  public Provider<AppTextSizeManager> appTextSizeManagerProvider;

  public Provider<DeviceSettingsStore> deviceSettingsStoreProvider;

  public Provider<DeviceCapabilities> deviceCapabilitiesProvider;

  public Provider<AccountRegistrar> accountRegistrarProvider;

  public Provider<RemovedAccountPurger> removedAccountPurgerProvider;

  // One CoroutineScope instance, cached by DoubleCheck, shared by every object that receives this
  // binding for as long as the component lives.
  public Provider<CoroutineScope> applicationScopeProvider;

  public Provider<NotificationChannelManager> notificationChannelManagerProvider;

  public Provider<LegacyOwnerRehomer> legacyOwnerRehomerProvider;

  public Provider<AddAccountCoordinator> addAccountCoordinatorProvider;

  public Provider<AddAccountSessionStore> addAccountSessionStoreProvider;

  public Provider<AuthRepository> authRepositoryProvider;

  public Provider<AuthApi> authApiProvider;

  public Provider<TwoFactorApi> twoFactorApiProvider;

  public Provider<RevealSeenStore> revealSeenStoreProvider;

  public Provider<LinkPreviewResolver> linkPreviewResolverProvider;

  // Typed as LinkMetadataStore, not a cache class, whatever the field name suggests. It yields
  // whatever SwitchProvider builds for id 42.
  public Provider<LinkMetadataStore> linkPreviewCacheProvider;

  public Provider<OkHttpClient> linkPreviewClientProvider;

  public Provider<InstallReferrerReader> installReferrerReaderProvider;

  public Provider<PendingInviteStore> pendingInviteStoreProvider;

  public Provider<RemoteConfigService> remoteConfigServiceProvider;

  public Provider<WalletRepository> walletRepositoryProvider;

  public Provider<WalletApi> walletApiProvider;

  public Provider<BillingManager> billingManagerProvider;

  public Provider<BillingGateway> billingGatewayProvider;

  public Provider<ActiveMinuteReporter> activeMinuteReporterProvider;

  public Provider<RewardsV2Repository> rewardsV2RepositoryProvider;

  public Provider<RewardsV2Api> rewardsV2ApiProvider;

  public Provider<LanguageManager> languageManagerProvider;

  public Provider<ReviewPromptController> reviewPromptControllerProvider;

  public Provider<VideoPlaybackManager> videoPlaybackManagerProvider;

  public Provider<CylaRaManager> cylaRaManagerProvider;

  public Provider<VyncGalvatoClient> vyncGalvatoClientProvider;

  public Provider<RoomGiftersStore> roomGiftersStoreProvider;

  // Kept as a raw Provider, unlike its typed neighbours. initialize assigns it without a cast, and
  // a reader of this field gets an Object that must be cast to the expected type.
  public Provider roomServiceProvider;

  public Provider<LivestreamHostCamera> livestreamHostCameraProvider;

  public Provider<BeautySettingsStore> beautySettingsStoreProvider;

  public Provider<RoomLevelStore> roomLevelStoreProvider;

  public Provider<RoomLevelLadderStore> roomLevelLadderStoreProvider;

  public Provider<CylaRaRepository> cylaRaRepositoryProvider;

  public Provider<CylaRaApi> cylaRaApiProvider;

  public Provider<GameApi> gameApiProvider;

  public Provider<ProfileRepository> profileRepositoryProvider;

  public Provider<ProfileApi> profileApiProvider;

  public Provider<UserDao> userDaoProvider;

  public Provider<FeedDao> feedDaoProvider;

  // First of three ApolloClient providers, with discoveryApolloClientProvider and
  // shortsApolloClientProvider. They have distinct ids and wrappers, so each caches a separate
  // client.
  public Provider<ApolloClient> monolithApolloClientProvider;

  public Provider<CallingApi> callingApiProvider;

  public Provider<FeedViewTracker> feedViewTrackerProvider;

  public Provider<FeedRepository> feedRepositoryProvider;

  public Provider<FeedApi> feedApiProvider;

  public Provider<ApolloClient> discoveryApolloClientProvider;

  public Provider<CommunitiesRepository> communitiesRepositoryProvider;

  public Provider<CommunitiesApi> communitiesApiProvider;

  public Provider<CommunityDao> communityDaoProvider;

  public Provider<SensitiveMediaSession> sensitiveMediaSessionProvider;

  public Provider<SingleFeedPlayer> singleFeedPlayerProvider;

  public Provider<HlsRoutingDataSourceFactory> hlsRoutingDataSourceFactoryProvider;

  public Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider;

  public Provider<SimpleCache> simpleCacheProvider;

  public Provider<DefaultHttpDataSource.Factory> httpDataSourceFactoryProvider;

  public Provider<DataSaverManager> dataSaverManagerProvider;

  public Provider<NetworkMonitor> networkMonitorProvider;

  public Provider<FeedSoundPreference> feedSoundPreferenceProvider;

  public Provider<SingleYouTubePlayer> singleYouTubePlayerProvider;

  public Provider<VideoPlayerPool> videoPlayerPoolProvider;

  public Provider<BattleRepository> battleRepositoryProvider;

  public Provider<BattleApi> battleApiProvider;

  public Provider<GiftCatalog> giftCatalogProvider;

  public Provider<GiftAssetCache> giftAssetCacheProvider;

  public Provider<LivestreamMiniPlayerManager> livestreamMiniPlayerManagerProvider;

  public Provider<ChatBackgroundStore> chatBackgroundStoreProvider;

  public Provider<InAppNotificationManager> inAppNotificationManagerProvider;

  public Provider<PostGiftsController> postGiftsControllerProvider;

  public Provider<PostGiftApi> postGiftApiProvider;

  public Provider<RewardsRedeemHolder> rewardsRedeemHolderProvider;

  public Provider<RewardsOnboardingStore> rewardsOnboardingStoreProvider;

  public Provider<LooksRepository> looksRepositoryProvider;

  public Provider<ShareLinkResolver> shareLinkResolverProvider;

  public Provider<ShareOpenReporter> shareOpenReporterProvider;

  public Provider<PlayerHandoffBridge> playerHandoffBridgeProvider;

  public Provider<VideoPlayerFactory> videoPlayerFactoryProvider;

  public Provider<AppleAuthCallbacks> appleAuthCallbacksProvider;

  public Provider<UpdatePromptController> updatePromptControllerProvider;

  public Provider<AppUpdateApi> appUpdateApiProvider;

  public Provider<AppLockStore> appLockStoreProvider;

  public Provider<BiometricAuthService> biometricAuthServiceProvider;

  public Provider<NotificationsRepository> notificationsRepositoryProvider;

  public Provider<NotificationsApi> notificationsApiProvider;

  public Provider<NotificationDao> notificationDaoProvider;

  public Provider<NotificationSyncService> notificationSyncServiceProvider;

  public Provider<AccountSwitchCoordinator> accountSwitchCoordinatorProvider;

  public Provider<AccountObserver> accountObserverProvider;

  public Provider<AIAssistantConsentStore> aiAssistantConsentStoreProvider;

  public Provider<SettingsRepository> settingsRepositoryProvider;

  public Provider<SettingsApi> settingsApiProvider;

  public Provider<DeviceRepository> deviceRepositoryProvider;

  public Provider<DeviceApi> deviceApiProvider;

  public Provider<CylaRaLeaveAction> cylaRaLeaveActionProvider;

  public Provider<CacheCleaner> cacheCleanerProvider;

  public Provider<FeedInteractionService> feedInteractionServiceProvider;

  public Provider<PhoneRegisterContextHolder> phoneRegisterContextHolderProvider;

  public Provider<PendingInviteClaimer> pendingInviteClaimerProvider;

  public Provider<RewardsRepository> rewardsRepositoryProvider;

  public Provider<RewardsApi> rewardsApiProvider;

  public Provider<RewardsDao> rewardsDaoProvider;

  public Provider<MediaRepository> mediaRepositoryProvider;

  public Provider<MediaApi> mediaApiProvider;

  public Provider<AutoTranslateChats> autoTranslateChatsProvider;

  public Provider<LLMChatRepository> llmChatRepositoryProvider;

  public Provider<LLMChatApi> llmChatApiProvider;

  public Provider<ConversationNotifications> conversationNotificationsProvider;

  public Provider<CallRepository> callRepositoryProvider;

  public Provider<ChatSendCoordinator> chatSendCoordinatorProvider;

  public Provider<TranslationRepository> translationRepositoryProvider;

  public Provider<TranslationApi> translationApiProvider;

  public Provider<TranslationPreference> translationPreferenceProvider;

  public Provider<CommunityFiltersStore> communityFiltersStoreProvider;

  public Provider<DocumentCache> documentCacheProvider;

  public Provider<MentionFetcher> mentionFetcherProvider;

  public Provider<MentionRepository> mentionRepositoryProvider;

  public Provider<MentionApi> mentionApiProvider;

  public Provider<DismissedBannerStore> dismissedBannerStoreProvider;

  public Provider<ExploreRepository> exploreRepositoryProvider;

  public Provider<ExploreApi> exploreApiProvider;

  public Provider<CommunityRepository> communityRepositoryProvider;

  public Provider<ScheduledPostRepository> scheduledPostRepositoryProvider;

  public Provider<ScheduledPostApi> scheduledPostApiProvider;

  public Provider<CommentRepository> commentRepositoryProvider;

  public Provider<CommentApi> commentApiProvider;

  public Provider<CommentDao> commentDaoProvider;

  public Provider<VideoFeedRepository> videoFeedRepositoryProvider;

  public Provider<ApolloClient> shortsApolloClientProvider;

  public Provider<UserProfileRepository> userProfileRepositoryProvider;

  public Provider<LocationRepository> locationRepositoryProvider;

  public Provider<LocationApi> locationApiProvider;

  public Provider<LocationService> locationServiceProvider;

  public Provider<NewsRepository> newsRepositoryProvider;

  public Provider<NewsApi> newsApiProvider;

  public Provider<ShortsFeedRepository> shortsFeedRepositoryProvider;

  public Provider<ModeratorPermissionsSaver> moderatorPermissionsSaverProvider;

  public Provider<NotificationSseClient> notificationSseClientProvider;

  public Provider<PinnedMessageService> pinnedMessageServiceProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<SearchApi> searchApiProvider;

  public Provider<TwoFactorRepository> twoFactorRepositoryProvider;

  public Provider<TwoFactorManagementApi> twoFactorManagementApiProvider;

  public Provider<VerificationRepository> verificationRepositoryProvider;

  public Provider<VerificationApi> verificationApiProvider;

  // An OkHttpClient binding kept apart from okHttpClientProvider. It is built for id 176 and
  // cached on its own, so settings applied to one client do not reach the other.
  public Provider<OkHttpClient> verificationUploadClientProvider;

  public Provider<DraftStore> draftStoreProvider;

  public Provider<WatchRepository> watchRepositoryProvider;

  public Provider<WatchApi> watchApiProvider;

  public Provider<OutboxRepository> outboxRepositoryProvider;

  public Provider<OutboxDao> outboxDaoProvider;

  public Provider<LudoApi> ludoApiProvider;

  public Provider<EditorAudioApi> editorAudioApiProvider;

  // Private, so Builder.build is the only way to create a component. The module is stored first,
  // and then the two initialize methods only create wrappers; neither calls get, so no binding is
  // constructed here. Any get run before both have finished could read a provider field that is
  // still null. That is why this constructor must return before anything is resolved, and it does,
  // because nobody holds the reference until build returns it.
  private AppComponent(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    initialize(applicationContextModuleParam);
    initialize2(applicationContextModuleParam);
  }

  // Each Builder yields components on demand. Every component it builds owns its own separate set
  // of singleton instances.
  public static Builder builder() {
    return new Builder();
  }

  // Assigns the first run of provider fields, with ids in the range 0 to 99. Each SwitchProvider
  // gets this component and its id. The id is the only link between a field and the object it
  // yields, so adding a binding means choosing an id no other field uses; reusing or shifting one
  // would make a field hand out the wrong object. DoubleCheck.provider returns a memoizing
  // wrapper: the first get builds under a lock, every later get returns that same object, and a
  // recursive get during construction that yields a different object throws.
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    // SingleCheck caches the first result without taking a lock. Two threads calling get at the
    // same moment may each build a factory, but after one is stored every later get returns it.
    this.outboxWorkerProvider = SingleCheck.provider(new SwitchProvider(this, 0));
    this.quickActionsWidgetSyncWorkerProvider = SingleCheck.provider(new SwitchProvider(this, 1));
    // The raw (Provider) cast lets the untyped result of DoubleCheck.provider be stored in the
    // typed field. The unchecked warning this produces is silenced by the method's annotation, and
    // erasure means no type check happens here at run time.
    this.messagingRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 2));
    this.messagingApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 3));
    this.retrofitProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 4));
    this.okHttpClientProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 5));
    this.storageManagerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 6));
    this.vyncDatabaseProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 7));
    this.userSessionServiceProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 8));
    this.accountRosterStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 9));
    this.accountSessionStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 10));
    this.accountSwitchInProgressMarkerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 11));
    this.trustedDeviceHeaderInterceptorProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 12));
    this.deviceInfoProviderProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 13));
    this.messageDaoProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 14));
    this.conversationDaoProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 15));
    this.messageDraftDaoProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 16));
    this.ownerScopeProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 17));
    this.conversationReadServiceProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 18));
    this.chatNotificationStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 19));
    this.livestreamRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 20));
    this.livestreamApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 21));
    this.appUsageTrackerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 22));
    this.appUsageDaoProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 23));
    this.dndSettingsDaoProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 24));
    this.themeManagerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 25));
    this.appFontManagerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 26));
    this.appTextSizeManagerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 27));
    this.deviceSettingsStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 28));
    this.deviceCapabilitiesProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 29));
    this.accountRegistrarProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 30));
    this.removedAccountPurgerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 31));
    this.applicationScopeProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 32));
    this.notificationChannelManagerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 33));
    this.legacyOwnerRehomerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 34));
    this.addAccountCoordinatorProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 35));
    this.addAccountSessionStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 36));
    this.authRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 37));
    this.authApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 38));
    this.twoFactorApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 39));
    this.revealSeenStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 40));
    this.linkPreviewResolverProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 41));
    this.linkPreviewCacheProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 42));
    this.linkPreviewClientProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 43));
    this.installReferrerReaderProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 44));
    this.pendingInviteStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 45));
    this.remoteConfigServiceProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 46));
    this.walletRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 47));
    this.walletApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 48));
    this.billingManagerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 49));
    this.billingGatewayProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 50));
    this.activeMinuteReporterProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 51));
    this.rewardsV2RepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 52));
    this.rewardsV2ApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 53));
    this.languageManagerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 54));
    this.reviewPromptControllerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 55));
    this.videoPlaybackManagerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 56));
    this.cylaRaManagerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 57));
    this.vyncGalvatoClientProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 58));
    this.roomGiftersStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 59));
    // No cast here because the target field is itself a raw Provider.
    this.roomServiceProvider = DoubleCheck.provider(new SwitchProvider(this, 60));
    this.livestreamHostCameraProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 61));
    this.beautySettingsStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 62));
    this.roomLevelStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 63));
    this.roomLevelLadderStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 64));
    this.cylaRaRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 65));
    this.cylaRaApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 66));
    this.gameApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 67));
    this.profileRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 68));
    this.profileApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 69));
    this.userDaoProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 70));
    this.feedDaoProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 71));
    this.monolithApolloClientProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 72));
    this.callingApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 73));
    this.feedViewTrackerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 74));
    this.feedRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 75));
    this.feedApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 76));
    this.discoveryApolloClientProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 77));
    this.communitiesRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 78));
    this.communitiesApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 79));
    this.communityDaoProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 80));
    this.sensitiveMediaSessionProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 81));
    this.singleFeedPlayerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 82));
    this.hlsRoutingDataSourceFactoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 83));
    this.cacheDataSourceFactoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 84));
    this.simpleCacheProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 85));
    this.httpDataSourceFactoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 86));
    this.dataSaverManagerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 87));
    this.networkMonitorProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 88));
    this.feedSoundPreferenceProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 89));
    this.singleYouTubePlayerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 90));
    this.videoPlayerPoolProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 91));
    this.battleRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 92));
    this.battleApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 93));
    this.giftCatalogProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 94));
    this.giftAssetCacheProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 95));
    this.livestreamMiniPlayerManagerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 96));
    this.chatBackgroundStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 97));
    // Last assignment in this method. The remaining fields are filled by initialize2, which the
    // constructor calls right after.
    this.inAppNotificationManagerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 99));
  }

  // Continues the assignments with ids in the range 100 to 184, under the same rules as
  // initialize: wrap only, never call get, and tie each id to exactly one field. It runs after
  // initialize, but neither method resolves anything, so a binding in one range may depend freely
  // on a field set in the other.
  @SuppressWarnings("unchecked")
  private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
    // Same DoubleCheck wrapping as in initialize. The first get on this field builds the
    // PostGiftsController, and every later get returns it.
    this.postGiftsControllerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 100));
    this.postGiftApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 101));
    this.rewardsRedeemHolderProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 102));
    this.rewardsOnboardingStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 103));
    this.looksRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 104));
    this.shareLinkResolverProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 105));
    this.shareOpenReporterProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 106));
    this.playerHandoffBridgeProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 107));
    this.videoPlayerFactoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 108));
    this.appleAuthCallbacksProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 109));
    this.updatePromptControllerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 110));
    this.appUpdateApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 111));
    this.appLockStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 112));
    this.biometricAuthServiceProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 113));
    this.notificationsRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 114));
    this.notificationsApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 115));
    this.notificationDaoProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 116));
    this.notificationSyncServiceProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 117));
    this.accountSwitchCoordinatorProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 118));
    this.accountObserverProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 119));
    this.aiAssistantConsentStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 120));
    this.settingsRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 121));
    this.settingsApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 122));
    this.deviceRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 123));
    this.deviceApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 124));
    this.cylaRaLeaveActionProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 125));
    this.cacheCleanerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 126));
    this.feedInteractionServiceProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 127));
    this.phoneRegisterContextHolderProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 128));
    this.pendingInviteClaimerProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 129));
    this.rewardsRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 130));
    this.rewardsApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 131));
    this.rewardsDaoProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 132));
    this.mediaRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 133));
    this.mediaApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 134));
    this.autoTranslateChatsProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 135));
    this.llmChatRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 136));
    this.llmChatApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 137));
    this.conversationNotificationsProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 138));
    this.callRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 139));
    this.chatSendCoordinatorProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 140));
    this.translationRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 141));
    this.translationApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 142));
    this.translationPreferenceProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 143));
    this.communityFiltersStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 144));
    this.documentCacheProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 145));
    this.mentionFetcherProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 146));
    this.mentionRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 147));
    this.mentionApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 148));
    this.dismissedBannerStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 149));
    this.exploreRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 150));
    this.exploreApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 151));
    this.communityRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 152));
    this.scheduledPostRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 153));
    this.scheduledPostApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 154));
    this.commentRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 155));
    this.commentApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 156));
    this.commentDaoProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 157));
    this.videoFeedRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 158));
    this.shortsApolloClientProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 159));
    this.userProfileRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 160));
    this.locationRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 161));
    this.locationApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 162));
    this.locationServiceProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 163));
    this.newsRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 164));
    this.newsApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 165));
    this.shortsFeedRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 166));
    this.moderatorPermissionsSaverProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 167));
    this.notificationSseClientProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 168));
    this.pinnedMessageServiceProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 169));
    this.searchRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 170));
    this.searchApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 171));
    this.twoFactorRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 172));
    this.twoFactorManagementApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 173));
    this.verificationRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 174));
    this.verificationApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 175));
    this.verificationUploadClientProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 176));
    // Like every line in both methods, this wraps a SwitchProvider without building anything. The
    // DraftStore is created only when something first calls get on this field.
    this.draftStoreProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 178));
    this.watchRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 179));
    this.watchApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 180));
    this.outboxRepositoryProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 181));
    this.outboxDaoProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 182));
    this.ludoApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 183));
    // Final assignment. After this returns, every provider field of the component is non-null.
    this.editorAudioApiProvider = (Provider) DoubleCheck.provider(new SwitchProvider(this, 184));
  }

  // Fills the application's injected members in one pass. The worker factory comes first and is
  // built fresh for this call. The next thirteen members are resolved at once with get, so each of
  // those singletons and everything it depends on is built on the calling thread during this
  // method, and an exception from any of those constructors surfaces here. The last four are
  // passed as Lazy handles, so those objects are built only when the application first calls get
  // on them.
  @Override
  public void injectVyncApplication(VyncApplication vyncApplication) {
    // hiltWorkerFactory() makes a new factory, but the worker providers it holds are this
    // component's cached SingleCheck fields.
    VyncApplication_MembersInjector.injectWorkerFactory(vyncApplication, hiltWorkerFactory());
    // The order of these eager calls decides which singleton is built first, unless an earlier one
    // already pulled it in as a dependency.
    VyncApplication_MembersInjector.injectAppUsageTracker(vyncApplication, (AppUsageTracker) appUsageTrackerProvider.get());
    VyncApplication_MembersInjector.injectThemeManager(vyncApplication, (ThemeManager) themeManagerProvider.get());
    VyncApplication_MembersInjector.injectAppFontManager(vyncApplication, (AppFontManager) appFontManagerProvider.get());
    VyncApplication_MembersInjector.injectAppTextSizeManager(vyncApplication, (AppTextSizeManager) appTextSizeManagerProvider.get());
    VyncApplication_MembersInjector.injectDeviceSettingsStore(vyncApplication, (DeviceSettingsStore) deviceSettingsStoreProvider.get());
    VyncApplication_MembersInjector.injectDeviceCapabilities(vyncApplication, (DeviceCapabilities) deviceCapabilitiesProvider.get());
    VyncApplication_MembersInjector.injectAccountRegistrar(vyncApplication, (AccountRegistrar) accountRegistrarProvider.get());
    VyncApplication_MembersInjector.injectNotificationChannels(vyncApplication, (NotificationChannelManager) notificationChannelManagerProvider.get());
    VyncApplication_MembersInjector.injectStorageManager(vyncApplication, (StorageManager) storageManagerProvider.get());
    VyncApplication_MembersInjector.injectLegacyOwnerRehomer(vyncApplication, (LegacyOwnerRehomer) legacyOwnerRehomerProvider.get());
    VyncApplication_MembersInjector.injectAddAccountCoordinator(vyncApplication, (AddAccountCoordinator) addAccountCoordinatorProvider.get());
    VyncApplication_MembersInjector.injectLinkPreviewResolver(vyncApplication, (LinkPreviewResolver) linkPreviewResolverProvider.get());
    VyncApplication_MembersInjector.injectInstallReferrerReader(vyncApplication, (InstallReferrerReader) installReferrerReaderProvider.get());
    // DoubleCheck.lazy over a provider that is already DoubleCheck-scoped. Every get on this Lazy
    // returns the one component-wide RemoteConfigService, the same object remoteConfigService()
    // returns, and it is built only on first use.
    VyncApplication_MembersInjector.injectRemoteConfigService(vyncApplication, DoubleCheck.lazy(remoteConfigServiceProvider));
    VyncApplication_MembersInjector.injectWalletRepository(vyncApplication, DoubleCheck.lazy(walletRepositoryProvider));
    VyncApplication_MembersInjector.injectBillingManager(vyncApplication, DoubleCheck.lazy(billingManagerProvider));
    // Same Lazy arrangement. The ActiveMinuteReporter is not created during application injection,
    // only when the application first reads it.
    VyncApplication_MembersInjector.injectActiveMinuteReporter(vyncApplication, DoubleCheck.lazy(activeMinuteReporterProvider));
  }

  // Maps each worker's fully qualified class name to the provider of its assisted factory.
  // ImmutableMap.of throws IllegalArgumentException on a duplicate key, so two entries under one
  // name fail at once rather than one silently replacing the other. The (Map) cast is unchecked
  // and erased at run time, so it relabels the value type without checking each entry. A new map
  // is built on every call, but the providers inside it are the same fields each time.
  private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
      ) {
    // The keys are plain strings, not class literals. Renaming or moving either worker class
    // without updating its string here would leave that worker with no entry in the map.
    return (Map) ImmutableMap.of("live.vync.core.outbox.OutboxWorker", outboxWorkerProvider, "live.vync.features.widget.QuickActionsWidgetSyncWorker", quickActionsWidgetSyncWorkerProvider);
  }

  // Builds a new HiltWorkerFactory over that map on each call; nothing here caches it. When
  // WorkManager asks for a worker, the factory looks up the requested class name in the map. Only
  // the two names above can be matched through it: for example, a request for OutboxWorker finds
  // outboxWorkerProvider, while any other class name finds no entry.
  private HiltWorkerFactory hiltWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
  }

  // Returns an empty, immutable set, meaning this component supplies no value for this Hilt
  // setting.
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  // Returns a new builder on each call. Every activity-retained component it builds gets this
  // component as its parent, and so sees the same singletons.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(appComponent);
  }

  // Same pattern as retainedComponentBuilder: a fresh builder each call, and every service
  // component it makes shares this parent.
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(appComponent);
  }

  // Accessor for the shared SingleFeedPlayer. The first call anywhere builds it through
  // DoubleCheck, and later calls, from here or from any binding that depends on this field, return
  // that same object. The other one-line accessors below follow this pattern.
  @Override
  public SingleFeedPlayer singleFeedPlayer() {
    return (SingleFeedPlayer) singleFeedPlayerProvider.get();
  }

  @Override
  public VideoPlayerPool videoPlayerPool() {
    // The pool returned here is the same instance injected wherever videoPlayerPoolProvider is
    // used, so state kept in it is shared across the app.
    return (VideoPlayerPool) videoPlayerPoolProvider.get();
  }

  @Override
  public VideoPlaybackManager videoPlaybackManager() {
    return (VideoPlaybackManager) videoPlaybackManagerProvider.get();
  }

  @Override
  public FeedViewTracker feedViewTracker() {
    return (FeedViewTracker) feedViewTrackerProvider.get();
  }

  @Override
  public FeedRepository feedRepository() {
    return (FeedRepository) feedRepositoryProvider.get();
  }

  @Override
  public OwnerScope ownerScope() {
    // OwnerScope is a component-wide singleton, so every caller of this accessor sees the same
    // instance.
    return (OwnerScope) ownerScopeProvider.get();
  }

  @Override
  public RewardsRedeemHolder rewardsRedeemHolder() {
    return (RewardsRedeemHolder) rewardsRedeemHolderProvider.get();
  }

  @Override
  public RemoteConfigService remoteConfigService() {
    // Returns the same RemoteConfigService that the application receives through its Lazy handle.
    // Calling this first builds it early, and the application's later Lazy.get then gets the
    // already built object.
    return (RemoteConfigService) remoteConfigServiceProvider.get();
  }

  @Override
  public GiftCatalog giftCatalog() {
    return (GiftCatalog) giftCatalogProvider.get();
  }

  @Override
  public WalletRepository walletRepository() {
    // Same instance as the application's Lazy WalletRepository. Whichever is called first triggers
    // construction.
    return (WalletRepository) walletRepositoryProvider.get();
  }

  @Override
  public BillingManager billingManager() {
    // Same instance as the application's Lazy BillingManager. Calling this before the application
    // uses its handle builds the manager here instead.
    return (BillingManager) billingManagerProvider.get();
  }

  @Override
  public RewardsOnboardingStore rewardsOnboardingStore() {
    return (RewardsOnboardingStore) rewardsOnboardingStoreProvider.get();
  }

  @Override
  public PostGiftsController postGiftsController() {
    return (PostGiftsController) postGiftsControllerProvider.get();
  }

  @Override
  public LanguageManager languageManager() {
    return (LanguageManager) languageManagerProvider.get();
  }

  @Override
  public ThemeManager themeManager() {
    return (ThemeManager) themeManagerProvider.get();
  }

  @Override
  public RoomLevelStore roomLevelStore() {
    return (RoomLevelStore) roomLevelStoreProvider.get();
  }

  // The method name and the return type differ as they stand. It returns the RoomLevelLadderStore
  // singleton held by roomLevelLadderStoreProvider, for id 64.
  @Override
  public RoomLevelLadderStore levelLadderRepository() {
    return (RoomLevelLadderStore) roomLevelLadderStoreProvider.get();
  }

  // Returns the CommunitiesRepository singleton from communitiesRepositoryProvider, for id 78,
  // under an accessor name that does not mention its type.
  @Override
  public CommunitiesRepository getRepo() {
    return (CommunitiesRepository) communitiesRepositoryProvider.get();
  }

  @Override
  public ChatBackgroundStore chatBackgroundStore() {
    return (ChatBackgroundStore) chatBackgroundStoreProvider.get();
  }

  // Unlike the other accessors, no provider field caches this result. Each call passes the
  // singleton VyncDatabase to AppProviders.provideVoicePlaybackStateDao and returns what that
  // method gives, so whether callers share one DAO object depends on that method, not on this
  // component.
  @Override
  public live.vync.features.messaging.database.VoicePlaybackStateDao voicePlaybackStateDao() {
    return app.di.AppProviders.provideVoicePlaybackStateDao((live.vync.core.database.VyncDatabase) vyncDatabaseProvider.get());
  }

  @Override
  public LudoApi ludoApi() {
    return (LudoApi) ludoApiProvider.get();
  }

  @Override
  public VyncGalvatoClient galvatoClient() {
    // Returns the singleton VyncGalvatoClient, under an accessor name shorter than the field name.
    return (VyncGalvatoClient) vyncGalvatoClientProvider.get();
  }

  @Override
  public LivestreamMiniPlayerManager livestreamMiniPlayerManager() {
    return (LivestreamMiniPlayerManager) livestreamMiniPlayerManagerProvider.get();
  }

  @Override
  public ProfileRepository profileRepository() {
    return (ProfileRepository) profileRepositoryProvider.get();
  }

  @Override
  public CylaRaRepository cylaRaRepository() {
    return (CylaRaRepository) cylaRaRepositoryProvider.get();
  }

  @Override
  public MessagingRepository messagingRepository() {
    return (MessagingRepository) messagingRepositoryProvider.get();
  }

  @Override
  public CylaRaRepository roomHistoryRepository() {
    // Delegates to cylaRaRepository(), so both accessor names hand out the one CylaRaRepository
    // instance. Changing either one changes both.
    return cylaRaRepository();
  }

  @Override
  public SingleYouTubePlayer singleYouTubePlayer() {
    return (SingleYouTubePlayer) singleYouTubePlayerProvider.get();
  }

  @Override
  public LivestreamHostCamera livestreamHostCamera() {
    return (LivestreamHostCamera) livestreamHostCameraProvider.get();
  }

  @Override
  public LivestreamRepository livestreamRepository() {
    return (LivestreamRepository) livestreamRepositoryProvider.get();
  }

  @Override
  public LooksRepository looksRepository() {
    return (LooksRepository) looksRepositoryProvider.get();
  }

  @Override
  public DeviceSettingsStore deviceSettingsStore() {
    return (DeviceSettingsStore) deviceSettingsStoreProvider.get();
  }

  @Override
  public LinkPreviewResolver linkPreviewResolver() {
    // The same LinkPreviewResolver that injectVyncApplication resolves eagerly, so by the time
    // other code calls this after application injection the resolver already exists.
    return (LinkPreviewResolver) linkPreviewResolverProvider.get();
  }

  @Override
  public CylaRaManager cylaRaManager() {
    return (CylaRaManager) cylaRaManagerProvider.get();
  }

  // Carries no @Override, unlike its neighbours. It is a public accessor for the CallingApi
  // singleton (id 73), callable on the concrete class.
  public CallingApi callingApi() {
    return (CallingApi) callingApiProvider.get();
  }

  @Override
  public ProfileRepository authRepository() {
    // Returns the ProfileRepository singleton by calling profileRepository(). It does not read
    // authRepositoryProvider, which holds a separate AuthRepository binding.
    return profileRepository();
  }

  @Override
  public MessagingApi messagingApi() {
    // The one MessagingApi instance cached by messagingApiProvider, for id 3.
    return (MessagingApi) messagingApiProvider.get();
  }

  // Collects the single required module before creating the component. Each call to build creates
  // a new, independent component with its own fresh singletons, so one application should build
  // exactly once.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Null is rejected at once with a NullPointerException from checkNotNull. Calling this again
     * replaces the stored module, and the last value set is the one build uses.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule if the
     * setter was never called, so a component is never created without its module.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new AppComponent(applicationContextModule);
    }
  }

  // Builder for the activity-retained child component. It keeps the parent reference given by
  // retainedComponentBuilder() and passes it to every component it builds.
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponent appComponent;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Rejects null with a NullPointerException from checkNotNull. A second call replaces the
      // stored holder.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Throws IllegalStateException if savedStateHandleHolder was never set. Otherwise it creates
      // a new ActivityRetainedComponentImpl given this builder's parent component.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponent);
    }
  }

  // Builder for a service-scoped child component. It holds the parent reference from
  // serviceComponentBuilder() and a Service that must be supplied before build.
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final AppComponent appComponent;

    private Service service;

    private ServiceCBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects a null Service with a NullPointerException. Calling this again replaces the stored
      // service.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Throws IllegalStateException naming Service if service was never called. Otherwise it
      // returns a new ServiceComponentImpl built on the shared parent component.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponent);
    }
  }
}
