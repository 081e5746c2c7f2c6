/*
 * Builds one ViewModel per call for a dependency-injection graph. Each SwitchingProvider is fixed
 * to an integer id. get() switches on that id, asks the needed providers on the AppComponent for
 * their values in argument order, and passes them to one ViewModel constructor. A few ids also
 * read the owner or component field of the ViewModelComponentImpl. Each call constructs a new
 * ViewModel, and the class keeps no cache. Ids 0 to 111 each map to one class, any other id ends
 * in an AssertionError, and the unchecked cast means callers must pair each id with the class its
 * case builds.
 */
package live.social;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import live.vync.core.voice.LiveVoiceSessionImpl;
import live.vync.features.account.AccountSwitcherViewModel;
import live.vync.features.cylara.watch.WatchPickerViewModel;
import live.vync.features.cylara.watch.WatchViewModel;
import live.vync.features.auth.AddEmailViewModel;
import live.vync.features.auth.AddPhoneViewModel;
import live.vync.features.auth.AuthViewModel;
import live.vync.features.auth.OtpVerifyViewModel;
import live.vync.features.chat.viewmodel.ChatViewModel;
import live.vync.features.chat.voice.VoiceCallViewModel;
import live.vync.features.communities.viewmodel.CommunitiesViewModel;
import live.vync.features.communities.viewmodel.CommunityDetailViewModel;
import live.vync.features.communities.viewmodel.CommunityModerationViewModel;
import live.vync.features.communities.viewmodel.CommunityPeopleViewModel;
import live.vync.features.communities.viewmodel.CommunitySearchViewModel;
import live.vync.features.communities.viewmodel.CommunitySettingsViewModel;
import live.vync.features.communities.viewmodel.CreateCommunityViewModel;
import live.vync.features.editor.ImageEditorViewModel;
import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.explore.viewmodel.ExploreViewModel;
import live.vync.features.explore.viewmodel.NewsViewModel;
import live.vync.features.home.edit.EditPostViewModel;
import live.vync.features.home.viewmodel.AIComposeViewModel;
import live.vync.features.home.viewmodel.FeedActivityViewModel;
import live.vync.features.home.viewmodel.FeedComposerViewModel;
import live.vync.features.home.viewmodel.FeedLikesViewModel;
import live.vync.features.home.viewmodel.FeedViewModel;
import live.vync.features.home.viewmodel.FeedViewViewModel;
import live.vync.features.home.viewmodel.HomeClipsRailViewModel;
import live.vync.features.livestream.viewmodel.LiveTabViewModel;
import live.vync.features.livestream.viewmodel.LivestreamViewModel;
import live.vync.features.livestream.viewmodel.TrendingRoomsViewModel;
import live.vync.features.location.viewmodel.LocationSelectorViewModel;
import live.vync.features.main.viewmodel.MainViewModel;
import live.vync.features.messaging.documents.DocumentViewerViewModel;
import live.vync.features.messaging.events.EventsViewModel;
import live.vync.features.messaging.pinned.PinnedViewModel;
import live.vync.features.messaging.polls.PollsViewModel;
import live.vync.features.messaging.shared.SharedContentViewModel;
import live.vync.features.messaging.viewmodel.AddGroupMembersViewModel;
import live.vync.features.messaging.viewmodel.AllowedContentViewModel;
import live.vync.features.messaging.viewmodel.BannedMembersViewModel;
import live.vync.features.messaging.viewmodel.ChatCallController;
import live.vync.features.messaging.viewmodel.ChatPrivilegedRoles;
import live.vync.features.messaging.viewmodel.ChatReadReceipts;
import live.vync.features.messaging.viewmodel.ChatSearchViewModel;
import live.vync.features.messaging.viewmodel.ChatSettingsViewModel;
import live.vync.features.messaging.viewmodel.ConversationListViewModel;
import live.vync.features.messaging.viewmodel.CreateGroupViewModel;
import live.vync.features.messaging.viewmodel.GroupInvitesViewModel;
import live.vync.features.messaging.viewmodel.GroupMembersViewModel;
import live.vync.features.messaging.viewmodel.MessageRequestsViewModel;
import live.vync.features.messaging.viewmodel.ModerationLogViewModel;
import live.vync.features.messaging.viewmodel.ModeratorPermissionsViewModel;
import live.vync.features.messaging.viewmodel.PendingInvitesViewModel;
import live.vync.features.messaging.viewmodel.ReadReceiptsGateViewModel;
import live.vync.features.messaging.viewmodel.RoomPolicySignalViewModel;
import live.vync.features.messaging.viewmodel.RoomRestrictionsViewModel;
import live.vync.features.notifications.viewmodel.NotificationsViewModel;
import live.vync.features.profile.viewmodel.EditProfileViewModel;
import live.vync.features.profile.viewmodel.FollowViewModel;
import live.vync.features.profile.viewmodel.ProfileViewModel;
import live.vync.features.profile.viewmodel.UserProfileViewModel;
import live.vync.features.rewards.v2.history.HistoryViewModel;
import live.vync.features.rewards.v2.home.RewardsHomeViewModel;
import live.vync.features.rewards.v2.leaderboard.LeaderboardViewModel;
import live.vync.features.rewards.v2.promote.MediaPromotionImageUploader;
import live.vync.features.rewards.v2.promote.PromoteViewModel;
import live.vync.features.rewards.v2.shop.BoughtViewModel;
import live.vync.features.rewards.v2.shop.ShopViewModel;
import live.vync.features.rewards.v2.streak.StreakViewModel;
import live.vync.features.rewards.viewmodel.ConfirmRedemptionViewModel;
import live.vync.features.rewards.viewmodel.InviteViewModel;
import live.vync.features.rewards.viewmodel.MyBoostsViewModel;
import live.vync.features.rewards.viewmodel.RedeemCatalogViewModel;
import live.vync.features.rewards.viewmodel.RedemptionHistoryViewModel;
import live.vync.features.rewards.viewmodel.RewardsPreferencesViewModel;
import live.vync.features.rewards.viewmodel.RewardsViewModel;
import live.vync.features.scheduled.viewmodel.ScheduledPostsViewModel;
import live.vync.features.search.viewmodel.SearchViewModel;
import live.vync.features.settings.viewmodel.AboutViewModel;
import live.vync.features.settings.viewmodel.AccountCenterViewModel;
import live.vync.features.settings.viewmodel.AccountPrivacyViewModel;
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel;
import live.vync.features.settings.viewmodel.ArchiveFeedsViewModel;
import live.vync.features.settings.viewmodel.BlockedUsersViewModel;
import live.vync.features.settings.viewmodel.DeleteAccountViewModel;
import live.vync.features.settings.viewmodel.DeletionBannerViewModel;
import live.vync.features.settings.viewmodel.DeviceSettingsViewModel;
import live.vync.features.settings.viewmodel.FontSettingsViewModel;
import live.vync.features.settings.viewmodel.HiddenFeedsViewModel;
import live.vync.features.settings.viewmodel.LanguageSettingsViewModel;
import live.vync.features.settings.viewmodel.MyCommentsViewModel;
import live.vync.features.settings.viewmodel.NotificationPreferenceViewModel;
import live.vync.features.settings.viewmodel.PasswordSecurityViewModel;
import live.vync.features.settings.viewmodel.PlaybackSettingsViewModel;
import live.vync.features.settings.viewmodel.PrivacyExportViewModel;
import live.vync.features.settings.viewmodel.PrivacyViewModel;
import live.vync.features.settings.viewmodel.SavedFeedsViewModel;
import live.vync.features.settings.viewmodel.SearchHistoryViewModel;
import live.vync.features.settings.viewmodel.SettingsViewModel;
import live.vync.features.settings.viewmodel.ThemeSettingsViewModel;
import live.vync.features.settings.viewmodel.ThoughtsSuggestionsViewModel;
import live.vync.features.settings.viewmodel.TimeManagementViewModel;
import live.vync.features.settings.viewmodel.TranslationLanguageViewModel;
import live.vync.features.settings.viewmodel.TrustedDevicesViewModel;
import live.vync.features.settings.viewmodel.TwoFactorDisableViewModel;
import live.vync.features.settings.viewmodel.TwoFactorEnrollViewModel;
import live.vync.features.settings.viewmodel.TwoFactorRegenerateViewModel;
import live.vync.features.settings.viewmodel.TwoFactorStatusViewModel;
import live.vync.features.splash.SplashViewModel;
import live.vync.features.verification.viewmodel.VerificationViewModel;
import live.vync.features.video.viewmodel.VideoFeedViewModel;
import live.vync.features.wallet.WalletHistoryViewModel;
import live.vync.features.wallet.WalletViewModel;
import live.vync.features.wallet.gifts.GiftsAndLevelViewModel;

/** ViewModel switcher */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class SwitchingProvider<T> implements Provider<T> {
  // Supplies almost every dependency: every case except 107 reads a provider field or the
  // applicationContextModule from it. Each read goes through the provider's get() at the moment a
  // ViewModel is built, so the ViewModel receives whatever that provider hands out at that time.
  public final AppComponent singletonCImpl;

  // Cases 20 to 24, 42, 55, 66, 87 and 103 pass its owner field straight into the constructor,
  // without any get() call. Cases 18 and 107 reach providers through its component field. The
  // other ids never dereference it, so a null here only matters for the listed ids, where get()
  // would throw a NullPointerException.
  public final ViewModelComponentImpl viewModelCImpl;

  // Selects the single branch get() runs. Valid values are 0 through 111 with no gaps. Because the
  // field is final, one instance produces the same ViewModel class on every call.
  public final int id;

  // Only stores the three arguments; no provider is touched until get() runs, so creating an
  // instance is cheap even for ids with many dependencies. An out-of-range id is accepted here and
  // fails only later, in get().
  public SwitchingProvider(AppComponent singletonCImpl, ViewModelComponentImpl viewModelCImpl, int id) {
    this.singletonCImpl = singletonCImpl;
    this.viewModelCImpl = viewModelCImpl;
    this.id = id;
  }

  // Covers the (T) cast on each return. Generic types are erased, so the cast checks nothing at
  // runtime. If this provider is typed with a T that does not match its id, the mismatch surfaces
  // as a ClassCastException where the caller first uses the result, not inside this method.
  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    // Each call runs exactly one case: it evaluates the listed provider calls left to right, then
    // invokes the constructor. Nothing is stored, so two calls on the same instance yield two
    // distinct ViewModel objects, and code that needs one shared instance must keep the first
    // result. If any provider throws, the exception leaves get() and no ViewModel is built.
    switch (id) {
      // The ids follow the character order of each ViewModel's simple class name, with uppercase
      // letters before lowercase. That is why AIComposeViewModel at 0 precedes AboutViewModel at
      // 1, and why the two ChatViewModel classes sit together at 17 and 18.
      case 0: // live.vync.features.home.viewmodel.AIComposeViewModel
      return (T) new AIComposeViewModel(singletonCImpl.feedRepositoryProvider.get());

      case 1: // live.vync.features.settings.viewmodel.AboutViewModel
      return (T) new AboutViewModel(singletonCImpl.cacheCleanerProvider.get());

      case 2: // live.vync.features.settings.viewmodel.AccountCenterViewModel
      // AccountCenterViewModel takes only the settings repository. Several other settings screens
      // also take just that one value, for example cases 5, 29, 62, 72, 76 and 86.
      return (T) new AccountCenterViewModel(singletonCImpl.settingsRepositoryProvider.get());

      case 3: // live.vync.features.settings.viewmodel.AccountPrivacyViewModel
      // Five values are passed by position. Swapping two providers whose types both fit a
      // parameter would still compile but wire the wrong object, so the order must track the
      // constructor. The applicationScopeProvider value at the end is also handed to cases 18, 38
      // and 65.
      return (T) new AccountPrivacyViewModel(singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.appLockStoreProvider.get(), singletonCImpl.accountRosterStoreProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.applicationScopeProvider.get());

      case 4: // live.vync.features.account.AccountSwitcherViewModel
      // accountSwitchCoordinatorProvider and cylaRaLeaveActionProvider are read by no other case.
      // accountRosterStoreProvider is shared with cases 3, 26, 45 and 58.
      return (T) new AccountSwitcherViewModel(singletonCImpl.accountSwitchCoordinatorProvider.get(), singletonCImpl.accountRosterStoreProvider.get(), singletonCImpl.cylaRaLeaveActionProvider.get());

      case 5: // live.vync.features.settings.viewmodel.ActiveSessionsViewModel
      return (T) new ActiveSessionsViewModel(singletonCImpl.settingsRepositoryProvider.get());

      case 6: // live.vync.features.auth.AddEmailViewModel
      // AddEmailViewModel and AddPhoneViewModel in case 8 take the identical single argument, the
      // auth repository. Only the class constructed tells the two ids apart.
      return (T) new AddEmailViewModel(singletonCImpl.authRepositoryProvider.get());

      case 7: // live.vync.features.messaging.viewmodel.AddGroupMembersViewModel
      // The same two values in the same order, profile repository then messaging repository, also
      // build CreateGroupViewModel in case 28.
      return (T) new AddGroupMembersViewModel(singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.messagingRepositoryProvider.get());

      case 8: // live.vync.features.auth.AddPhoneViewModel
      return (T) new AddPhoneViewModel(singletonCImpl.authRepositoryProvider.get());

      case 9: // live.vync.features.messaging.viewmodel.AllowedContentViewModel
      return (T) new AllowedContentViewModel(singletonCImpl.messagingRepositoryProvider.get());

      case 10: // live.vync.features.settings.viewmodel.ArchiveFeedsViewModel
      // Three values: settings repository, feed interaction service and feed repository. Hidden
      // and saved feeds in cases 47 and 84 use only the first two.
      return (T) new ArchiveFeedsViewModel(singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.feedInteractionServiceProvider.get(), singletonCImpl.feedRepositoryProvider.get());

      case 11: // live.vync.features.auth.AuthViewModel
      // AuthViewModel receives nine values in one call. All nine get() calls finish in the written
      // order before the constructor body starts. If a later one throws, the values already
      // obtained are simply dropped. appleAuthCallbacksProvider is read only here, and
      // pendingInviteStoreProvider is also read only here.
      return (T) new AuthViewModel(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.storageManagerProvider.get(), singletonCImpl.deviceInfoProviderProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.deviceRepositoryProvider.get(), singletonCImpl.phoneRegisterContextHolderProvider.get(), singletonCImpl.appleAuthCallbacksProvider.get(), singletonCImpl.pendingInviteStoreProvider.get(), singletonCImpl.pendingInviteClaimerProvider.get());

      case 12: // live.vync.features.messaging.viewmodel.BannedMembersViewModel
      return (T) new BannedMembersViewModel(singletonCImpl.messagingRepositoryProvider.get());

      case 13: // live.vync.features.settings.viewmodel.BlockedUsersViewModel
      return (T) new BlockedUsersViewModel(singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.feedRepositoryProvider.get());

      case 14: // live.vync.features.rewards.v2.shop.BoughtViewModel
      return (T) new BoughtViewModel(singletonCImpl.rewardsV2RepositoryProvider.get());

      case 15: // live.vync.features.messaging.viewmodel.ChatSearchViewModel
      return (T) new ChatSearchViewModel(singletonCImpl.messagingRepositoryProvider.get());

      case 16: // live.vync.features.messaging.viewmodel.ChatSettingsViewModel
      // autoTranslateChatsProvider is read here and again by the messaging ChatViewModel in case
      // 18, so both screens get their value from the same provider field.
      return (T) new ChatSettingsViewModel(singletonCImpl.messagingRepositoryProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.autoTranslateChatsProvider.get());

      case 17: // live.vync.features.chat.viewmodel.ChatViewModel
      // The chat-package ChatViewModel gets the application Context from the static Hilt factory
      // on applicationContextModule rather than from a provider field. Its other three arguments
      // are provider values.
      return (T) new ChatViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.llmChatRepositoryProvider.get(), singletonCImpl.feedRepositoryProvider.get(), singletonCImpl.remoteConfigServiceProvider.get());

      // Shares its simple name with case 17 but lives in another package. Because the import names
      // the chat.viewmodel class, this case must spell out the messaging class's full name.
      // Exchanging ids 17 and 18 would hand callers the wrong class.
      case 18: // live.vync.features.messaging.viewmodel.ChatViewModel
      // ChatCallController, ChatReadReceipts and ChatPrivilegedRoles are constructed fresh for
      // each messaging ChatViewModel, so no two chat ViewModels built here share those helper
      // objects. They read their dependencies through viewModelCImpl.component rather than
      // through the singletonCImpl field. That means viewModelCImpl must be non-null for this id
      // even though no saved state is passed. Arguments are evaluated left to right, so every
      // provider in this list runs its get() before the constructor starts. The order must match
      // the constructor's parameter order exactly.
      return (T) new live.vync.features.messaging.viewmodel.ChatViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.messagingRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.vyncGalvatoClientProvider.get(), singletonCImpl.messagingApiProvider.get(), singletonCImpl.inAppNotificationManagerProvider.get(), singletonCImpl.conversationNotificationsProvider.get(), new ChatCallController(viewModelCImpl.component.callRepositoryProvider.get()), new ChatReadReceipts(viewModelCImpl.component.messagingRepositoryProvider.get(), viewModelCImpl.component.applicationScopeProvider.get()), new ChatPrivilegedRoles(viewModelCImpl.component.messagingRepositoryProvider.get()), singletonCImpl.chatSendCoordinatorProvider.get(), singletonCImpl.translationRepositoryProvider.get(), singletonCImpl.translationPreferenceProvider.get(), singletonCImpl.autoTranslateChatsProvider.get(), singletonCImpl.applicationScopeProvider.get(), singletonCImpl.feedRepositoryProvider.get());

      case 19: // live.vync.features.communities.viewmodel.CommunitiesViewModel
      // Five values. communityFiltersStoreProvider is read by no other case.
      return (T) new CommunitiesViewModel(singletonCImpl.communitiesRepositoryProvider.get(), singletonCImpl.feedRepositoryProvider.get(), singletonCImpl.feedInteractionServiceProvider.get(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.communityFiltersStoreProvider.get());

      case 20: // live.vync.features.communities.viewmodel.CommunityDetailViewModel
      // Cases 20 through 24 each end with viewModelCImpl.owner, so these community ViewModels
      // depend on the ViewModelComponentImpl given to this provider. CommunityDetailViewModel also
      // takes seven provider values before it.
      return (T) new CommunityDetailViewModel(singletonCImpl.communitiesRepositoryProvider.get(), singletonCImpl.feedRepositoryProvider.get(), singletonCImpl.feedInteractionServiceProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.messagingRepositoryProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.storageManagerProvider.get(), viewModelCImpl.owner);

      case 21: // live.vync.features.communities.viewmodel.CommunityModerationViewModel
      return (T) new CommunityModerationViewModel(singletonCImpl.communitiesRepositoryProvider.get(), viewModelCImpl.owner);

      case 22: // live.vync.features.communities.viewmodel.CommunityPeopleViewModel
      // CommunityPeopleViewModel differs from its neighbours 21, 23 and 24 only by the auth
      // repository placed between the communities repository and the owner.
      return (T) new CommunityPeopleViewModel(singletonCImpl.communitiesRepositoryProvider.get(), singletonCImpl.authRepositoryProvider.get(), viewModelCImpl.owner);

      case 23: // live.vync.features.communities.viewmodel.CommunitySearchViewModel
      return (T) new CommunitySearchViewModel(singletonCImpl.communitiesRepositoryProvider.get(), viewModelCImpl.owner);

      case 24: // live.vync.features.communities.viewmodel.CommunitySettingsViewModel
      return (T) new CommunitySettingsViewModel(singletonCImpl.communitiesRepositoryProvider.get(), viewModelCImpl.owner);

      case 25: // live.vync.features.rewards.viewmodel.ConfirmRedemptionViewModel
      return (T) new ConfirmRedemptionViewModel(singletonCImpl.rewardsRepositoryProvider.get());

      case 26: // live.vync.features.messaging.viewmodel.ConversationListViewModel
      // Nine values. The messageDao, conversationDao, ownerScope and conversationReadService
      // providers appear in no other case. ownerScopeProvider is a field of singletonCImpl and is
      // a separate thing from viewModelCImpl.owner.
      return (T) new ConversationListViewModel(singletonCImpl.messagingRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.messageDaoProvider.get(), singletonCImpl.conversationDaoProvider.get(), singletonCImpl.vyncGalvatoClientProvider.get(), singletonCImpl.messagingApiProvider.get(), singletonCImpl.ownerScopeProvider.get(), singletonCImpl.conversationReadServiceProvider.get(), singletonCImpl.accountRosterStoreProvider.get());

      case 27: // live.vync.features.communities.viewmodel.CreateCommunityViewModel
      return (T) new CreateCommunityViewModel(singletonCImpl.communitiesRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.mediaRepositoryProvider.get());

      case 28: // live.vync.features.messaging.viewmodel.CreateGroupViewModel
      return (T) new CreateGroupViewModel(singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.messagingRepositoryProvider.get());

      case 29: // live.vync.features.settings.viewmodel.DeleteAccountViewModel
      return (T) new DeleteAccountViewModel(singletonCImpl.settingsRepositoryProvider.get());

      case 30: // live.vync.features.settings.viewmodel.DeletionBannerViewModel
      // Pairs the settings repository with profileApiProvider, which is read only here.
      return (T) new DeletionBannerViewModel(singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.profileApiProvider.get());

      case 31: // live.vync.features.settings.viewmodel.DeviceSettingsViewModel
      return (T) new DeviceSettingsViewModel(singletonCImpl.deviceSettingsStoreProvider.get(), singletonCImpl.appTextSizeManagerProvider.get());

      case 32: // live.vync.features.messaging.documents.DocumentViewerViewModel
      return (T) new DocumentViewerViewModel(singletonCImpl.documentCacheProvider.get());

      case 33: // live.vync.features.home.edit.EditPostViewModel
      return (T) new EditPostViewModel(singletonCImpl.feedRepositoryProvider.get(), singletonCImpl.feedInteractionServiceProvider.get(), singletonCImpl.mentionFetcherProvider.get());

      case 34: // live.vync.features.profile.viewmodel.EditProfileViewModel
      return (T) new EditProfileViewModel(singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.mediaRepositoryProvider.get());

      case 35: // live.vync.features.messaging.events.EventsViewModel
      // EventsViewModel and PollsViewModel in case 71 take identical arguments in identical order.
      // dismissedBannerStoreProvider is read only by these two cases.
      return (T) new EventsViewModel(singletonCImpl.messagingRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.dismissedBannerStoreProvider.get());

      case 36: // live.vync.features.explore.viewmodel.ExploreViewModel
      return (T) new ExploreViewModel(singletonCImpl.exploreRepositoryProvider.get());

      case 37: // live.vync.features.home.viewmodel.FeedActivityViewModel
      // FeedActivityViewModel and FeedLikesViewModel in case 39 receive the same three values:
      // feed repository, auth repository and profile repository.
      return (T) new FeedActivityViewModel(singletonCImpl.feedRepositoryProvider.get(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get());

      // The argument list holds fourteen values: the application Context from the static factory,
      // followed by thirteen provider values. communityRepositoryProvider here is a different
      // field from the communitiesRepositoryProvider used by the community cases 19 to 24.
      case 38: // live.vync.features.home.viewmodel.FeedComposerViewModel
      // Fourteen providers are asked for their values in this single call. They run in argument
      // order on whatever thread requested the ViewModel, and all of them finish before the
      // constructor body begins. Any work those providers do on first use is paid for here.
      return (T) new FeedComposerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.feedRepositoryProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.communityRepositoryProvider.get(), singletonCImpl.storageManagerProvider.get(), singletonCImpl.livestreamRepositoryProvider.get(), singletonCImpl.scheduledPostRepositoryProvider.get(), singletonCImpl.cylaRaRepositoryProvider.get(), singletonCImpl.mentionFetcherProvider.get(), singletonCImpl.reviewPromptControllerProvider.get(), singletonCImpl.feedInteractionServiceProvider.get(), singletonCImpl.applicationScopeProvider.get(), singletonCImpl.outboxRepositoryProvider.get());

      case 39: // live.vync.features.home.viewmodel.FeedLikesViewModel
      return (T) new FeedLikesViewModel(singletonCImpl.feedRepositoryProvider.get(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get());

      case 40: // live.vync.features.home.viewmodel.FeedViewModel
      return (T) new FeedViewModel(singletonCImpl.feedRepositoryProvider.get(), singletonCImpl.feedInteractionServiceProvider.get(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.networkMonitorProvider.get());

      case 41: // live.vync.features.home.viewmodel.FeedViewViewModel
      // Seven values. commentRepositoryProvider and revealSeenStoreProvider are each read only by
      // this case.
      return (T) new FeedViewViewModel(singletonCImpl.feedRepositoryProvider.get(), singletonCImpl.commentRepositoryProvider.get(), singletonCImpl.feedInteractionServiceProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.revealSeenStoreProvider.get(), singletonCImpl.mentionFetcherProvider.get(), singletonCImpl.authRepositoryProvider.get());

      case 42: // live.vync.features.profile.viewmodel.FollowViewModel
      // FollowViewModel takes the profile repository and then the owner value, so it needs a
      // non-null viewModelCImpl.
      return (T) new FollowViewModel(singletonCImpl.profileRepositoryProvider.get(), viewModelCImpl.owner);

      case 43: // live.vync.features.settings.viewmodel.FontSettingsViewModel
      return (T) new FontSettingsViewModel(singletonCImpl.appFontManagerProvider.get());

      case 44: // live.vync.features.wallet.gifts.GiftsAndLevelViewModel
      return (T) new GiftsAndLevelViewModel(singletonCImpl.walletRepositoryProvider.get(), singletonCImpl.giftCatalogProvider.get());

      case 45: // live.vync.features.messaging.viewmodel.GroupInvitesViewModel
      // GroupInvitesViewModel and MessageRequestsViewModel in case 58 are built from the same
      // three values in the same order: messaging repository, vyncGalvato client and account
      // roster store.
      return (T) new GroupInvitesViewModel(singletonCImpl.messagingRepositoryProvider.get(), singletonCImpl.vyncGalvatoClientProvider.get(), singletonCImpl.accountRosterStoreProvider.get());

      case 46: // live.vync.features.messaging.viewmodel.GroupMembersViewModel
      // The application Context is the last argument here, not the first as in cases 17 and 38.
      // Where the static-factory call sits follows each constructor's own parameter list.
      return (T) new GroupMembersViewModel(singletonCImpl.messagingRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 47: // live.vync.features.settings.viewmodel.HiddenFeedsViewModel
      // HiddenFeedsViewModel and SavedFeedsViewModel in case 84 receive the identical pair:
      // settings repository then feed interaction service.
      return (T) new HiddenFeedsViewModel(singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.feedInteractionServiceProvider.get());

      case 48: // live.vync.features.rewards.v2.history.HistoryViewModel
      return (T) new HistoryViewModel(singletonCImpl.rewardsV2RepositoryProvider.get());

      case 49: // live.vync.features.home.viewmodel.HomeClipsRailViewModel
      return (T) new HomeClipsRailViewModel(singletonCImpl.videoFeedRepositoryProvider.get());

      case 50: // live.vync.features.editor.ImageEditorViewModel
      // Needs only the application Context, so no provider's get() runs for this id.
      return (T) new ImageEditorViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 51: // live.vync.features.rewards.viewmodel.InviteViewModel
      // The rewardsRepositoryProvider and rewardsV2RepositoryProvider values are separate fields,
      // both passed here in that order, followed by the remote config service.
      return (T) new InviteViewModel(singletonCImpl.rewardsRepositoryProvider.get(), singletonCImpl.rewardsV2RepositoryProvider.get(), singletonCImpl.remoteConfigServiceProvider.get());

      case 52: // live.vync.features.settings.viewmodel.LanguageSettingsViewModel
      return (T) new LanguageSettingsViewModel(singletonCImpl.languageManagerProvider.get(), singletonCImpl.storageManagerProvider.get());

      case 53: // live.vync.features.rewards.v2.leaderboard.LeaderboardViewModel
      return (T) new LeaderboardViewModel(singletonCImpl.rewardsV2RepositoryProvider.get());

      case 54: // live.vync.features.livestream.viewmodel.LiveTabViewModel
      return (T) new LiveTabViewModel(singletonCImpl.livestreamRepositoryProvider.get());

      case 55: // live.vync.features.livestream.viewmodel.LivestreamViewModel
      // Eight values, with the application Context fifth and the owner last.
      // livestreamMiniPlayerManagerProvider is shared with SettingsViewModel in case 88.
      return (T) new LivestreamViewModel(singletonCImpl.livestreamRepositoryProvider.get(), singletonCImpl.cylaRaRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.livestreamMiniPlayerManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userProfileRepositoryProvider.get(), singletonCImpl.feedRepositoryProvider.get(), viewModelCImpl.owner);

      case 56: // live.vync.features.location.viewmodel.LocationSelectorViewModel
      return (T) new LocationSelectorViewModel(singletonCImpl.locationRepositoryProvider.get(), singletonCImpl.locationServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 57: // live.vync.features.main.viewmodel.MainViewModel
      // MainViewModel receives nine values. shortsFeedRepositoryProvider and
      // videoPlayerFactoryProvider are read only here.
      return (T) new MainViewModel(singletonCImpl.videoFeedRepositoryProvider.get(), singletonCImpl.communitiesRepositoryProvider.get(), singletonCImpl.exploreRepositoryProvider.get(), singletonCImpl.newsRepositoryProvider.get(), singletonCImpl.deviceRepositoryProvider.get(), singletonCImpl.rewardsRepositoryProvider.get(), singletonCImpl.storageManagerProvider.get(), singletonCImpl.shortsFeedRepositoryProvider.get(), singletonCImpl.videoPlayerFactoryProvider.get());

      case 58: // live.vync.features.messaging.viewmodel.MessageRequestsViewModel
      return (T) new MessageRequestsViewModel(singletonCImpl.messagingRepositoryProvider.get(), singletonCImpl.vyncGalvatoClientProvider.get(), singletonCImpl.accountRosterStoreProvider.get());

      case 59: // live.vync.features.messaging.viewmodel.ModerationLogViewModel
      return (T) new ModerationLogViewModel(singletonCImpl.messagingRepositoryProvider.get());

      case 60: // live.vync.features.messaging.viewmodel.ModeratorPermissionsViewModel
      return (T) new ModeratorPermissionsViewModel(singletonCImpl.messagingRepositoryProvider.get(), singletonCImpl.moderatorPermissionsSaverProvider.get());

      case 61: // live.vync.features.rewards.viewmodel.MyBoostsViewModel
      return (T) new MyBoostsViewModel(singletonCImpl.rewardsRepositoryProvider.get());

      case 62: // live.vync.features.settings.viewmodel.MyCommentsViewModel
      return (T) new MyCommentsViewModel(singletonCImpl.settingsRepositoryProvider.get());

      case 63: // live.vync.features.explore.viewmodel.NewsViewModel
      return (T) new NewsViewModel(singletonCImpl.newsRepositoryProvider.get());

      case 64: // live.vync.features.settings.viewmodel.NotificationPreferenceViewModel
      return (T) new NotificationPreferenceViewModel(singletonCImpl.notificationsRepositoryProvider.get(), singletonCImpl.notificationChannelManagerProvider.get());

      case 65: // live.vync.features.notifications.viewmodel.NotificationsViewModel
      // Seven values, with the application Context first. notificationSseClientProvider and
      // notificationSyncServiceProvider are read only here. inAppNotificationManagerProvider is
      // shared with case 18.
      return (T) new NotificationsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.notificationsRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.notificationSseClientProvider.get(), singletonCImpl.applicationScopeProvider.get(), singletonCImpl.notificationSyncServiceProvider.get(), singletonCImpl.inAppNotificationManagerProvider.get());

      case 66: // live.vync.features.auth.OtpVerifyViewModel
      // Overlaps with AuthViewModel in case 11 but in a different order: the device repository is
      // second here and fifth there. This case drops the apple auth callbacks and the pending
      // invite store and appends the owner value.
      return (T) new OtpVerifyViewModel(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.deviceRepositoryProvider.get(), singletonCImpl.deviceInfoProviderProvider.get(), singletonCImpl.storageManagerProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.phoneRegisterContextHolderProvider.get(), singletonCImpl.pendingInviteClaimerProvider.get(), viewModelCImpl.owner);

      case 67: // live.vync.features.settings.viewmodel.PasswordSecurityViewModel
      return (T) new PasswordSecurityViewModel(singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get());

      case 68: // live.vync.features.messaging.viewmodel.PendingInvitesViewModel
      return (T) new PendingInvitesViewModel(singletonCImpl.messagingRepositoryProvider.get(), singletonCImpl.vyncGalvatoClientProvider.get());

      case 69: // live.vync.features.messaging.pinned.PinnedViewModel
      return (T) new PinnedViewModel(singletonCImpl.messagingRepositoryProvider.get(), singletonCImpl.pinnedMessageServiceProvider.get());

      case 70: // live.vync.features.settings.viewmodel.PlaybackSettingsViewModel
      // Calls provideApplication rather than provideContext, so PlaybackSettingsViewModel receives
      // the Application object itself. Both factory methods read the same
      // applicationContextModule.
      return (T) new PlaybackSettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.storageManagerProvider.get());

      case 71: // live.vync.features.messaging.polls.PollsViewModel
      // Matches case 35 argument for argument; only the ViewModel class differs.
      return (T) new PollsViewModel(singletonCImpl.messagingRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.dismissedBannerStoreProvider.get());

      case 72: // live.vync.features.settings.viewmodel.PrivacyExportViewModel
      return (T) new PrivacyExportViewModel(singletonCImpl.settingsRepositoryProvider.get());

      case 73: // live.vync.features.settings.viewmodel.PrivacyViewModel
      return (T) new PrivacyViewModel(singletonCImpl.aiAssistantConsentStoreProvider.get());

      case 74: // live.vync.features.profile.viewmodel.ProfileViewModel
      // communityRepositoryProvider, not communitiesRepositoryProvider, is passed here.
      // userSessionServiceProvider is read only by this case.
      return (T) new ProfileViewModel(singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.userProfileRepositoryProvider.get(), singletonCImpl.communityRepositoryProvider.get(), singletonCImpl.feedRepositoryProvider.get(), singletonCImpl.feedInteractionServiceProvider.get(), singletonCImpl.userSessionServiceProvider.get());

      case 75: // live.vync.features.rewards.v2.promote.PromoteViewModel
      // Builds a MediaPromotionImageUploader inline around the media repository value. Each
      // PromoteViewModel therefore gets its own uploader object, which no other case shares.
      return (T) new PromoteViewModel(singletonCImpl.rewardsV2RepositoryProvider.get(), new MediaPromotionImageUploader(singletonCImpl.mediaRepositoryProvider.get()));

      case 76: // live.vync.features.messaging.viewmodel.ReadReceiptsGateViewModel
      return (T) new ReadReceiptsGateViewModel(singletonCImpl.settingsRepositoryProvider.get());

      case 77: // live.vync.features.rewards.viewmodel.RedeemCatalogViewModel
      return (T) new RedeemCatalogViewModel(singletonCImpl.rewardsRepositoryProvider.get());

      case 78: // live.vync.features.rewards.viewmodel.RedemptionHistoryViewModel
      return (T) new RedemptionHistoryViewModel(singletonCImpl.rewardsRepositoryProvider.get());

      case 79: // live.vync.features.rewards.v2.home.RewardsHomeViewModel
      return (T) new RewardsHomeViewModel(singletonCImpl.rewardsV2RepositoryProvider.get(), singletonCImpl.rewardsOnboardingStoreProvider.get());

      case 80: // live.vync.features.rewards.viewmodel.RewardsPreferencesViewModel
      // RewardsHomeViewModel in case 79 and this ViewModel both take the onboarding store second.
      // They differ in the first argument: case 79 takes the v2 rewards repository, this one the
      // original rewards repository.
      return (T) new RewardsPreferencesViewModel(singletonCImpl.rewardsRepositoryProvider.get(), singletonCImpl.rewardsOnboardingStoreProvider.get());

      case 81: // live.vync.features.rewards.viewmodel.RewardsViewModel
      return (T) new RewardsViewModel(singletonCImpl.rewardsRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.remoteConfigServiceProvider.get());

      case 82: // live.vync.features.messaging.viewmodel.RoomPolicySignalViewModel
      // Takes only the vyncGalvato client value. The same provider also feeds cases 18, 26, 45, 58
      // and 68.
      return (T) new RoomPolicySignalViewModel(singletonCImpl.vyncGalvatoClientProvider.get());

      case 83: // live.vync.features.messaging.viewmodel.RoomRestrictionsViewModel
      return (T) new RoomRestrictionsViewModel(singletonCImpl.messagingRepositoryProvider.get());

      case 84: // live.vync.features.settings.viewmodel.SavedFeedsViewModel
      return (T) new SavedFeedsViewModel(singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.feedInteractionServiceProvider.get());

      case 85: // live.vync.features.scheduled.viewmodel.ScheduledPostsViewModel
      return (T) new ScheduledPostsViewModel(singletonCImpl.scheduledPostRepositoryProvider.get());

      case 86: // live.vync.features.settings.viewmodel.SearchHistoryViewModel
      return (T) new SearchHistoryViewModel(singletonCImpl.settingsRepositoryProvider.get());

      case 87: // live.vync.features.search.viewmodel.SearchViewModel
      // The owner value comes first here, whereas the other owner-using cases pass it last.
      return (T) new SearchViewModel(viewModelCImpl.owner, singletonCImpl.searchRepositoryProvider.get(), singletonCImpl.userProfileRepositoryProvider.get(), singletonCImpl.feedRepositoryProvider.get(), singletonCImpl.settingsRepositoryProvider.get());

      case 88: // live.vync.features.settings.viewmodel.SettingsViewModel
      // Six values. cylaRaManagerProvider is read only here.
      return (T) new SettingsViewModel(singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.cylaRaManagerProvider.get(), singletonCImpl.livestreamMiniPlayerManagerProvider.get(), singletonCImpl.rewardsRepositoryProvider.get(), singletonCImpl.remoteConfigServiceProvider.get());

      case 89: // live.vync.features.messaging.shared.SharedContentViewModel
      return (T) new SharedContentViewModel(singletonCImpl.messagingRepositoryProvider.get());

      case 90: // live.vync.features.rewards.v2.shop.ShopViewModel
      return (T) new ShopViewModel(singletonCImpl.rewardsV2RepositoryProvider.get());

      case 91: // live.vync.features.splash.SplashViewModel
      return (T) new SplashViewModel(singletonCImpl.storageManagerProvider.get());

      case 92: // live.vync.features.rewards.v2.streak.StreakViewModel
      return (T) new StreakViewModel(singletonCImpl.rewardsV2RepositoryProvider.get());

      case 93: // live.vync.features.settings.viewmodel.ThemeSettingsViewModel
      return (T) new ThemeSettingsViewModel(singletonCImpl.themeManagerProvider.get());

      case 94: // live.vync.features.settings.viewmodel.ThoughtsSuggestionsViewModel
      return (T) new ThoughtsSuggestionsViewModel(singletonCImpl.settingsApiProvider.get());

      case 95: // live.vync.features.settings.viewmodel.TimeManagementViewModel
      // Both arguments are DAO provider values, appUsageDao and dndSettingsDao, and neither is
      // read by any other case.
      return (T) new TimeManagementViewModel(singletonCImpl.appUsageDaoProvider.get(), singletonCImpl.dndSettingsDaoProvider.get());

      case 96: // live.vync.features.settings.viewmodel.TranslationLanguageViewModel
      // translationPreferenceProvider is shared with the messaging ChatViewModel in case 18, and
      // languageManagerProvider with case 52.
      return (T) new TranslationLanguageViewModel(singletonCImpl.translationPreferenceProvider.get(), singletonCImpl.languageManagerProvider.get());

      case 97: // live.vync.features.livestream.viewmodel.TrendingRoomsViewModel
      return (T) new TrendingRoomsViewModel(singletonCImpl.livestreamRepositoryProvider.get());

      case 98: // live.vync.features.settings.viewmodel.TrustedDevicesViewModel
      // The two-factor cases 98 to 102 all start from twoFactorRepositoryProvider. Case 98 adds
      // the storage manager and device info provider, case 99 adds only the storage manager, and
      // cases 100 to 102 take the repository alone.
      return (T) new TrustedDevicesViewModel(singletonCImpl.twoFactorRepositoryProvider.get(), singletonCImpl.storageManagerProvider.get(), singletonCImpl.deviceInfoProviderProvider.get());

      case 99: // live.vync.features.settings.viewmodel.TwoFactorDisableViewModel
      return (T) new TwoFactorDisableViewModel(singletonCImpl.twoFactorRepositoryProvider.get(), singletonCImpl.storageManagerProvider.get());

      case 100: // live.vync.features.settings.viewmodel.TwoFactorEnrollViewModel
      return (T) new TwoFactorEnrollViewModel(singletonCImpl.twoFactorRepositoryProvider.get());

      case 101: // live.vync.features.settings.viewmodel.TwoFactorRegenerateViewModel
      return (T) new TwoFactorRegenerateViewModel(singletonCImpl.twoFactorRepositoryProvider.get());

      case 102: // live.vync.features.settings.viewmodel.TwoFactorStatusViewModel
      return (T) new TwoFactorStatusViewModel(singletonCImpl.twoFactorRepositoryProvider.get());

      case 103: // live.vync.features.profile.viewmodel.UserProfileViewModel
      // Uses the same five providers as ProfileViewModel in case 74, but with the user profile
      // repository first. It drops the user session service and appends the owner value.
      return (T) new UserProfileViewModel(singletonCImpl.userProfileRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.communityRepositoryProvider.get(), singletonCImpl.feedRepositoryProvider.get(), singletonCImpl.feedInteractionServiceProvider.get(), viewModelCImpl.owner);

      case 104: // live.vync.features.verification.viewmodel.VerificationViewModel
      return (T) new VerificationViewModel(singletonCImpl.verificationRepositoryProvider.get());

      case 105: // live.vync.features.editor.VideoEditorViewModel
      // The application Context first, then editorAudioApiProvider and draftStoreProvider, both of
      // which are read only by this case.
      return (T) new VideoEditorViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.editorAudioApiProvider.get(), singletonCImpl.draftStoreProvider.get());

      case 106: // live.vync.features.video.viewmodel.VideoFeedViewModel
      return (T) new VideoFeedViewModel(singletonCImpl.videoFeedRepositoryProvider.get(), singletonCImpl.feedRepositoryProvider.get(), singletonCImpl.feedInteractionServiceProvider.get(), singletonCImpl.authRepositoryProvider.get());

      case 107: // live.vync.features.chat.voice.VoiceCallViewModel
      // Reads nothing from singletonCImpl. It builds a LiveVoiceSessionImpl inline from the
      // component's okHttpClient and storageManager providers, so viewModelCImpl must be non-null
      // for this id. Each VoiceCallViewModel receives a session object of its own.
      return (T) new VoiceCallViewModel(new LiveVoiceSessionImpl(viewModelCImpl.component.okHttpClientProvider.get(), viewModelCImpl.component.storageManagerProvider.get()));

      case 108: // live.vync.features.wallet.WalletHistoryViewModel
      return (T) new WalletHistoryViewModel(singletonCImpl.walletRepositoryProvider.get());

      case 109: // live.vync.features.wallet.WalletViewModel
      // billingManagerProvider is read only here. The wallet repository is shared with cases 44
      // and 108.
      return (T) new WalletViewModel(singletonCImpl.walletRepositoryProvider.get(), singletonCImpl.billingManagerProvider.get(), singletonCImpl.profileRepositoryProvider.get());

      case 110: // live.vync.features.cylara.watch.WatchPickerViewModel
      return (T) new WatchPickerViewModel(singletonCImpl.watchRepositoryProvider.get());

      case 111: // live.vync.features.cylara.watch.WatchViewModel
      // WatchPickerViewModel in case 110 and this ViewModel take the identical watch repository
      // value; only the constructor called separates them.
      return (T) new WatchViewModel(singletonCImpl.watchRepositoryProvider.get());

      // Any id outside 0 to 111 lands here. AssertionError(int) turns the number into its message,
      // so an id of 112 fails with the message "112". The throw is explicit and does not depend on
      // assertions being enabled.
      default: throw new AssertionError(id);
    }
  }
}
