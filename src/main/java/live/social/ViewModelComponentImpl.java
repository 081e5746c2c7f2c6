/*
 * Holds one provider per view model for a single view model scope and hands them to Hilt as a map
 * from fully qualified class name to provider. The constructor creates all 112 providers up front
 * and stores them in final fields. Each provider gets the shared app component, this instance and
 * its own index. getHiltViewModelMap then reads those fields and puts each one under its name key,
 * so it relies on construction having finished, which Java guarantees for final fields set in the
 * constructor. getHiltViewModelAssistedMap contributes nothing: it returns an empty map.
 */
package live.social;

import androidx.lifecycle.SavedStateHandle;
import com.google.common.collect.ImmutableMap;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * Builds a map from each view model's fully qualified class name to a provider for it. There are
 * 112 view models, with provider indices 0 through 111. Adding, removing or renaming one touches
 * places that must agree: the field, its index in the constructor, its key string in
 * getHiltViewModelMap, and the 112 size hint there.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {
    /**
     * The app component shared by every provider created in the constructor; each
     * SwitchingProvider receives it together with this instance.
     */
    public final AppComponent component;
    /**
     * The SavedStateHandle received at construction. It is not read in this class, but every
     * provider is handed this instance, so each of them can reach it.
     */
    public final SavedStateHandle owner;
    /**
     * Providers differ only in the integer given at construction. The component and the factory
     * are the same for all of them, so that integer alone tells one provider from another.
     */
    public final SwitchingProvider aiComposeViewModel;
    public final SwitchingProvider aboutViewModel;
    public final SwitchingProvider accountCenterViewModel;
    public final SwitchingProvider accountPrivacyViewModel;
    /**
     * Its key is in features.account, not settings.viewmodel like the account center and account
     * privacy entries just before it. Only the map key records the package.
     */
    public final SwitchingProvider accountSwitcherViewModel;
    public final SwitchingProvider activeSessionsViewModel;
    public final SwitchingProvider addEmailViewModel;
    public final SwitchingProvider addGroupMembersViewModel;
    public final SwitchingProvider addPhoneViewModel;
    public final SwitchingProvider allowedContentViewModel;
    public final SwitchingProvider archiveFeedsViewModel;
    public final SwitchingProvider authViewModel;
    public final SwitchingProvider bannedMembersViewModel;
    public final SwitchingProvider blockedUsersViewModel;
    /**
     * Its key is rewards.v2.shop.BoughtViewModel, the same package as shopViewModel at index 90.
     * Sharing a package does not put the two together, because the order goes by simple name.
     */
    public final SwitchingProvider boughtViewModel;
    public final SwitchingProvider chatSearchViewModel;
    public final SwitchingProvider chatSettingsViewModel;
    public final SwitchingProvider chatViewModel;
    /**
     * Named messagingChatViewModel, not chatViewModel, because two classes share the simple name
     * ChatViewModel: one in chat.viewmodel and one in messaging.viewmodel. Only the package tells
     * them apart.
     */
    public final SwitchingProvider messagingChatViewModel;
    /**
     * First of six consecutive entries keyed under communities.viewmodel (indices 19 to 24).
     * CreateCommunityViewModel is in the same package but lands at 27, because its name starts
     * with 'Cr'.
     */
    public final SwitchingProvider communitiesViewModel;
    public final SwitchingProvider communityDetailViewModel;
    public final SwitchingProvider communityModerationViewModel;
    public final SwitchingProvider communityPeopleViewModel;
    public final SwitchingProvider communitySearchViewModel;
    public final SwitchingProvider communitySettingsViewModel;
    public final SwitchingProvider confirmRedemptionViewModel;
    public final SwitchingProvider conversationListViewModel;
    public final SwitchingProvider createCommunityViewModel;
    public final SwitchingProvider createGroupViewModel;
    public final SwitchingProvider deleteAccountViewModel;
    public final SwitchingProvider deletionBannerViewModel;
    public final SwitchingProvider deviceSettingsViewModel;
    public final SwitchingProvider documentViewerViewModel;
    public final SwitchingProvider editPostViewModel;
    public final SwitchingProvider editProfileViewModel;
    public final SwitchingProvider eventsViewModel;
    public final SwitchingProvider exploreViewModel;
    public final SwitchingProvider feedActivityViewModel;
    public final SwitchingProvider feedComposerViewModel;
    public final SwitchingProvider feedLikesViewModel;
    public final SwitchingProvider feedViewModel;
    public final SwitchingProvider feedViewViewModel;
    public final SwitchingProvider followViewModel;
    public final SwitchingProvider fontSettingsViewModel;
    public final SwitchingProvider giftsAndLevelViewModel;
    public final SwitchingProvider groupInvitesViewModel;
    public final SwitchingProvider groupMembersViewModel;
    public final SwitchingProvider hiddenFeedsViewModel;
    /**
     * The field name drops the package. Its key is rewards.v2.history.HistoryViewModel, which is
     * separate from the redemption, search and wallet history view models, each with its own
     * field.
     */
    public final SwitchingProvider historyViewModel;
    /**
     * Keyed under home.viewmodel, the package it shares with AIComposeViewModel and the feed
     * entries at indices 37 to 41.
     */
    public final SwitchingProvider homeClipsRailViewModel;
    public final SwitchingProvider imageEditorViewModel;
    public final SwitchingProvider inviteViewModel;
    public final SwitchingProvider languageSettingsViewModel;
    public final SwitchingProvider leaderboardViewModel;
    public final SwitchingProvider liveTabViewModel;
    public final SwitchingProvider livestreamViewModel;
    public final SwitchingProvider locationSelectorViewModel;
    public final SwitchingProvider mainViewModel;
    public final SwitchingProvider messageRequestsViewModel;
    public final SwitchingProvider moderationLogViewModel;
    public final SwitchingProvider moderatorPermissionsViewModel;
    public final SwitchingProvider myBoostsViewModel;
    public final SwitchingProvider myCommentsViewModel;
    public final SwitchingProvider newsViewModel;
    public final SwitchingProvider notificationPreferenceViewModel;
    public final SwitchingProvider notificationsViewModel;
    /**
     * One of four view models keyed directly under features.auth, with no viewmodel segment:
     * AddEmail, AddPhone, Auth and OtpVerify.
     */
    public final SwitchingProvider otpVerifyViewModel;
    public final SwitchingProvider passwordSecurityViewModel;
    public final SwitchingProvider pendingInvitesViewModel;
    public final SwitchingProvider pinnedViewModel;
    public final SwitchingProvider playbackSettingsViewModel;
    public final SwitchingProvider pollsViewModel;
    public final SwitchingProvider privacyExportViewModel;
    public final SwitchingProvider privacyViewModel;
    public final SwitchingProvider profileViewModel;
    public final SwitchingProvider promoteViewModel;
    /**
     * Keyed under messaging.viewmodel at index 76, between the promote entry and the rewards
     * catalog entry.
     */
    public final SwitchingProvider readReceiptsGateViewModel;
    public final SwitchingProvider redeemCatalogViewModel;
    public final SwitchingProvider redemptionHistoryViewModel;
    public final SwitchingProvider rewardsHomeViewModel;
    public final SwitchingProvider rewardsPreferencesViewModel;
    public final SwitchingProvider rewardsViewModel;
    public final SwitchingProvider roomPolicySignalViewModel;
    public final SwitchingProvider roomRestrictionsViewModel;
    public final SwitchingProvider savedFeedsViewModel;
    public final SwitchingProvider scheduledPostsViewModel;
    public final SwitchingProvider searchHistoryViewModel;
    public final SwitchingProvider searchViewModel;
    public final SwitchingProvider settingsViewModel;
    public final SwitchingProvider sharedContentViewModel;
    public final SwitchingProvider shopViewModel;
    public final SwitchingProvider splashViewModel;
    public final SwitchingProvider streakViewModel;
    public final SwitchingProvider themeSettingsViewModel;
    public final SwitchingProvider thoughtsSuggestionsViewModel;
    public final SwitchingProvider timeManagementViewModel;
    public final SwitchingProvider translationLanguageViewModel;
    public final SwitchingProvider trendingRoomsViewModel;
    public final SwitchingProvider trustedDevicesViewModel;
    public final SwitchingProvider twoFactorDisableViewModel;
    public final SwitchingProvider twoFactorEnrollViewModel;
    public final SwitchingProvider twoFactorRegenerateViewModel;
    public final SwitchingProvider twoFactorStatusViewModel;
    /**
     * Separate from profileViewModel (74). Both keys are in profile.viewmodel, along with the edit
     * profile and follow entries.
     */
    public final SwitchingProvider userProfileViewModel;
    public final SwitchingProvider verificationViewModel;
    public final SwitchingProvider videoEditorViewModel;
    public final SwitchingProvider videoFeedViewModel;
    public final SwitchingProvider voiceCallViewModel;
    public final SwitchingProvider walletHistoryViewModel;
    public final SwitchingProvider walletViewModel;
    public final SwitchingProvider watchPickerViewModel;
    /**
     * The last field. Its index, 111, is the highest, which matches the 112 fields declared.
     */
    public final SwitchingProvider watchViewModel;

    /**
     * Every provider is created here, in one pass, and the fields are final, so a factory's
     * providers never change after construction. Indices follow the ASCII order of the simple
     * class names, with capitals before lowercase. AIComposeViewModel gets 0 and AboutViewModel
     * gets 1 because 'I' (73) sorts before 'b' (98). Where simple names tie, the package decides,
     * so chat.viewmodel.ChatViewModel gets 17 and messaging.viewmodel.ChatViewModel gets 18.
     * Keeping this order means inserting a new view model renumbers every later index.
     */
    public ViewModelComponentImpl(final AppComponent component, final ActivityRetainedComponentImpl activityRetainedComponent, final SavedStateHandle owner) {
        // This field and the constructor parameter hold the same component. The providers below
        // receive the parameter directly.
        this.component = component;
        // Stored alongside component. The ActivityRetainedComponentImpl parameter, by contrast, is
        // not kept in any field.
        this.owner = owner;
        // Passing this ties each provider to this factory instance. A second factory gets its own
        // 112 providers rather than sharing these.
        this.aiComposeViewModel = new SwitchingProvider(component, this, 0);
        this.aboutViewModel = new SwitchingProvider(component, this, 1);
        // AccountCenterViewModel (2) precedes AccountPrivacyViewModel (3): after the shared
        // 'Account', 'C' (67) sorts before 'P' (80). AccountSwitcherViewModel follows at 4 with
        // 'S' (83).
        this.accountCenterViewModel = new SwitchingProvider(component, this, 2);
        this.accountPrivacyViewModel = new SwitchingProvider(component, this, 3);
        this.accountSwitcherViewModel = new SwitchingProvider(component, this, 4);
        this.activeSessionsViewModel = new SwitchingProvider(component, this, 5);
        this.addEmailViewModel = new SwitchingProvider(component, this, 6);
        // AddGroupMembersViewModel, from messaging, takes 7 between the two auth view models
        // AddEmail (6) and AddPhone (8), because 'E' < 'G' < 'P'.
        this.addGroupMembersViewModel = new SwitchingProvider(component, this, 7);
        this.addPhoneViewModel = new SwitchingProvider(component, this, 8);
        // AllowedContentViewModel (9) comes after all three Add names because its second letter,
        // 'l' (108), sorts after 'd' (100).
        this.allowedContentViewModel = new SwitchingProvider(component, this, 9);
        this.archiveFeedsViewModel = new SwitchingProvider(component, this, 10);
        this.authViewModel = new SwitchingProvider(component, this, 11);
        this.bannedMembersViewModel = new SwitchingProvider(component, this, 12);
        this.blockedUsersViewModel = new SwitchingProvider(component, this, 13);
        this.boughtViewModel = new SwitchingProvider(component, this, 14);
        // The three chat view models share the prefix 'Chat'. ChatSearch (15) and ChatSettings
        // (16) split at 'a' (97) versus 't' (116). Both come before ChatViewModel, since 'S' (83)
        // sorts before 'V' (86).
        this.chatSearchViewModel = new SwitchingProvider(component, this, 15);
        this.chatSettingsViewModel = new SwitchingProvider(component, this, 16);
        // Keys are only strings, so pairing this field with the messaging key instead of the
        // chat.viewmodel key would hand out the other class's provider with no compile error.
        this.chatViewModel = new SwitchingProvider(component, this, 17);
        this.messagingChatViewModel = new SwitchingProvider(component, this, 18);
        // CommunitiesViewModel (19) comes before every Community name: after the shared
        // 'Communit', 'i' (105) sorts before 'y' (121).
        this.communitiesViewModel = new SwitchingProvider(component, this, 19);
        this.communityDetailViewModel = new SwitchingProvider(component, this, 20);
        this.communityModerationViewModel = new SwitchingProvider(component, this, 21);
        this.communityPeopleViewModel = new SwitchingProvider(component, this, 22);
        this.communitySearchViewModel = new SwitchingProvider(component, this, 23);
        this.communitySettingsViewModel = new SwitchingProvider(component, this, 24);
        // ConfirmRedemption (25) and ConversationList (26) follow the 'Comm' names because 'f' and
        // 'v' come after 'm'. CreateCommunityViewModel (27) follows them because 'r' (114) sorts
        // after 'o' (111).
        this.confirmRedemptionViewModel = new SwitchingProvider(component, this, 25);
        this.conversationListViewModel = new SwitchingProvider(component, this, 26);
        this.createCommunityViewModel = new SwitchingProvider(component, this, 27);
        this.createGroupViewModel = new SwitchingProvider(component, this, 28);
        // DeleteAccountViewModel (29) precedes DeletionBannerViewModel (30): after 'Delet', 'e'
        // (101) sorts before 'i' (105).
        this.deleteAccountViewModel = new SwitchingProvider(component, this, 29);
        this.deletionBannerViewModel = new SwitchingProvider(component, this, 30);
        this.deviceSettingsViewModel = new SwitchingProvider(component, this, 31);
        this.documentViewerViewModel = new SwitchingProvider(component, this, 32);
        this.editPostViewModel = new SwitchingProvider(component, this, 33);
        this.editProfileViewModel = new SwitchingProvider(component, this, 34);
        this.eventsViewModel = new SwitchingProvider(component, this, 35);
        this.exploreViewModel = new SwitchingProvider(component, this, 36);
        // The four Feed names run from 37 to 40 as Activity, Composer, Likes and then the bare
        // FeedViewModel, because 'A' < 'C' < 'L' < 'V'.
        this.feedActivityViewModel = new SwitchingProvider(component, this, 37);
        this.feedComposerViewModel = new SwitchingProvider(component, this, 38);
        this.feedLikesViewModel = new SwitchingProvider(component, this, 39);
        this.feedViewModel = new SwitchingProvider(component, this, 40);
        // FeedViewModel (40) comes before FeedViewViewModel (41) because, after the shared
        // "FeedView", 'M' sorts before 'V'.
        this.feedViewViewModel = new SwitchingProvider(component, this, 41);
        this.followViewModel = new SwitchingProvider(component, this, 42);
        this.fontSettingsViewModel = new SwitchingProvider(component, this, 43);
        this.giftsAndLevelViewModel = new SwitchingProvider(component, this, 44);
        this.groupInvitesViewModel = new SwitchingProvider(component, this, 45);
        this.groupMembersViewModel = new SwitchingProvider(component, this, 46);
        // HiddenFeedsViewModel (47) precedes HistoryViewModel (48): after 'Hi', 'd' (100) sorts
        // before 's' (115). HomeClipsRailViewModel (49) follows because 'o' (111) comes after 'i'
        // (105).
        this.hiddenFeedsViewModel = new SwitchingProvider(component, this, 47);
        this.historyViewModel = new SwitchingProvider(component, this, 48);
        this.homeClipsRailViewModel = new SwitchingProvider(component, this, 49);
        this.imageEditorViewModel = new SwitchingProvider(component, this, 50);
        this.inviteViewModel = new SwitchingProvider(component, this, 51);
        this.languageSettingsViewModel = new SwitchingProvider(component, this, 52);
        this.leaderboardViewModel = new SwitchingProvider(component, this, 53);
        // LiveTabViewModel (54) precedes LivestreamViewModel (55) because the capital 'T' (84)
        // sorts before the lowercase 's' (115), even though 's' comes first alphabetically.
        this.liveTabViewModel = new SwitchingProvider(component, this, 54);
        this.livestreamViewModel = new SwitchingProvider(component, this, 55);
        this.locationSelectorViewModel = new SwitchingProvider(component, this, 56);
        this.mainViewModel = new SwitchingProvider(component, this, 57);
        this.messageRequestsViewModel = new SwitchingProvider(component, this, 58);
        // ModerationLogViewModel (59) precedes ModeratorPermissionsViewModel (60): after
        // 'Moderat', 'i' (105) sorts before 'o' (111).
        this.moderationLogViewModel = new SwitchingProvider(component, this, 59);
        this.moderatorPermissionsViewModel = new SwitchingProvider(component, this, 60);
        this.myBoostsViewModel = new SwitchingProvider(component, this, 61);
        this.myCommentsViewModel = new SwitchingProvider(component, this, 62);
        this.newsViewModel = new SwitchingProvider(component, this, 63);
        // NotificationPreferenceViewModel (64) precedes NotificationsViewModel (65) because, after
        // 'Notification', the capital 'P' (80) sorts before the lowercase 's' (115).
        this.notificationPreferenceViewModel = new SwitchingProvider(component, this, 64);
        this.notificationsViewModel = new SwitchingProvider(component, this, 65);
        this.otpVerifyViewModel = new SwitchingProvider(component, this, 66);
        this.passwordSecurityViewModel = new SwitchingProvider(component, this, 67);
        this.pendingInvitesViewModel = new SwitchingProvider(component, this, 68);
        this.pinnedViewModel = new SwitchingProvider(component, this, 69);
        this.playbackSettingsViewModel = new SwitchingProvider(component, this, 70);
        this.pollsViewModel = new SwitchingProvider(component, this, 71);
        // PrivacyExportViewModel (72) precedes PrivacyViewModel (73): after 'Privacy', 'E' (69)
        // sorts before 'V' (86). The same rule places a bare XViewModel after any longer X name
        // whose next letter is a capital below 'V'.
        this.privacyExportViewModel = new SwitchingProvider(component, this, 72);
        this.privacyViewModel = new SwitchingProvider(component, this, 73);
        this.profileViewModel = new SwitchingProvider(component, this, 74);
        this.promoteViewModel = new SwitchingProvider(component, this, 75);
        this.readReceiptsGateViewModel = new SwitchingProvider(component, this, 76);
        // RedeemCatalogViewModel (77) precedes RedemptionHistoryViewModel (78): after 'Rede', 'e'
        // (101) sorts before 'm' (109).
        this.redeemCatalogViewModel = new SwitchingProvider(component, this, 77);
        this.redemptionHistoryViewModel = new SwitchingProvider(component, this, 78);
        // RewardsHome (79), RewardsPreferences (80) and the bare RewardsViewModel (81) split at
        // 'H' (72), 'P' (80) and 'V' (86). Their keys come from two packages, rewards.v2.home and
        // rewards.viewmodel, which the order ignores.
        this.rewardsHomeViewModel = new SwitchingProvider(component, this, 79);
        this.rewardsPreferencesViewModel = new SwitchingProvider(component, this, 80);
        this.rewardsViewModel = new SwitchingProvider(component, this, 81);
        this.roomPolicySignalViewModel = new SwitchingProvider(component, this, 82);
        this.roomRestrictionsViewModel = new SwitchingProvider(component, this, 83);
        // SavedFeedsViewModel (84) precedes ScheduledPostsViewModel (85), since 'a' (97) comes
        // before 'c' (99). SearchHistoryViewModel (86) then precedes SearchViewModel (87), since
        // 'H' (72) sorts before 'V' (86).
        this.savedFeedsViewModel = new SwitchingProvider(component, this, 84);
        this.scheduledPostsViewModel = new SwitchingProvider(component, this, 85);
        this.searchHistoryViewModel = new SwitchingProvider(component, this, 86);
        this.searchViewModel = new SwitchingProvider(component, this, 87);
        this.settingsViewModel = new SwitchingProvider(component, this, 88);
        this.sharedContentViewModel = new SwitchingProvider(component, this, 89);
        this.shopViewModel = new SwitchingProvider(component, this, 90);
        this.splashViewModel = new SwitchingProvider(component, this, 91);
        this.streakViewModel = new SwitchingProvider(component, this, 92);
        this.themeSettingsViewModel = new SwitchingProvider(component, this, 93);
        this.thoughtsSuggestionsViewModel = new SwitchingProvider(component, this, 94);
        this.timeManagementViewModel = new SwitchingProvider(component, this, 95);
        this.translationLanguageViewModel = new SwitchingProvider(component, this, 96);
        // TrendingRoomsViewModel (97) precedes TrustedDevicesViewModel (98), since 'e' (101) comes
        // before 'u' (117). The four TwoFactor names then follow at 99 to 102 as Disable, Enroll,
        // Regenerate and Status.
        this.trendingRoomsViewModel = new SwitchingProvider(component, this, 97);
        this.trustedDevicesViewModel = new SwitchingProvider(component, this, 98);
        this.twoFactorDisableViewModel = new SwitchingProvider(component, this, 99);
        this.twoFactorEnrollViewModel = new SwitchingProvider(component, this, 100);
        this.twoFactorRegenerateViewModel = new SwitchingProvider(component, this, 101);
        this.twoFactorStatusViewModel = new SwitchingProvider(component, this, 102);
        this.userProfileViewModel = new SwitchingProvider(component, this, 103);
        this.verificationViewModel = new SwitchingProvider(component, this, 104);
        // VideoEditorViewModel (105) precedes VideoFeedViewModel (106) by 'E' (69) against 'F'
        // (70). VoiceCallViewModel (107) follows because 'o' (111) sorts after 'i' (105).
        this.videoEditorViewModel = new SwitchingProvider(component, this, 105);
        this.videoFeedViewModel = new SwitchingProvider(component, this, 106);
        this.voiceCallViewModel = new SwitchingProvider(component, this, 107);
        // WalletHistoryViewModel (108) precedes WalletViewModel (109), and WatchPickerViewModel
        // (110) precedes WatchViewModel (111), each by a capital below 'V' (86). The Wallet pair
        // comes first because 'l' (108) sorts before 't' (116).
        this.walletHistoryViewModel = new SwitchingProvider(component, this, 108);
        this.walletViewModel = new SwitchingProvider(component, this, 109);
        this.watchPickerViewModel = new SwitchingProvider(component, this, 110);
        // The last index, 111, is one less than the 112 used as the map size hint in
        // getHiltViewModelMap; keep the two in step.
        this.watchViewModel = new SwitchingProvider(component, this, 111);
    }

    /**
     * Returns a static field, so every factory instance hands back the same assisted map object.
     * Nothing from this instance goes into it.
     */
    @Override
    public final Map getHiltViewModelAssistedMap() {
        // An empty immutable map: no view model in this component is listed for assisted creation,
        // so a lookup here finds no entry for any class.
        return ImmutableMap.of();
    }

    /**
     * Each call makes a new builder and a new map from the provider fields. The providers are
     * therefore shared across calls, but the map object is not. The expected-size hint only
     * presizes the builder: a wrong value would change the allocation, not the entries.
     */
    @Override
    public final Map getHiltViewModelMap() {
        // 112 is the number of entries added below: indices 0 to 111, plus one. Update it together
        // with the entries and the constructor.
        // Sized for exactly the 112 entries that follow.
        final ImmutableMap.Builder withCapacity = ImmutableMap.builderWithExpectedSize(112);
        // Keys are fully qualified class names written as string literals. Moving or renaming a
        // view model class means changing the matching string by hand, because the compiler does
        // not see the link. Entries run in the same order as the constructor indices, and each key
        // names the class its provider's index stands for.
        withCapacity.put("live.vync.features.home.viewmodel.AIComposeViewModel", this.aiComposeViewModel);
        // Entries are put in index order. Because the built ImmutableMap keeps insertion order,
        // iterating it visits providers 0 to 111 in sequence.
        withCapacity.put("live.vync.features.settings.viewmodel.AboutViewModel", this.aboutViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.AccountCenterViewModel", this.accountCenterViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.AccountPrivacyViewModel", this.accountPrivacyViewModel);
        // The account package has no viewmodel segment, unlike the settings keys around it. A key
        // must match the class's real package exactly.
        withCapacity.put("live.vync.features.account.AccountSwitcherViewModel", this.accountSwitcherViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.ActiveSessionsViewModel", this.activeSessionsViewModel);
        withCapacity.put("live.vync.features.auth.AddEmailViewModel", this.addEmailViewModel);
        withCapacity.put("live.vync.features.messaging.viewmodel.AddGroupMembersViewModel", this.addGroupMembersViewModel);
        withCapacity.put("live.vync.features.auth.AddPhoneViewModel", this.addPhoneViewModel);
        withCapacity.put("live.vync.features.messaging.viewmodel.AllowedContentViewModel", this.allowedContentViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.ArchiveFeedsViewModel", this.archiveFeedsViewModel);
        withCapacity.put("live.vync.features.auth.AuthViewModel", this.authViewModel);
        withCapacity.put("live.vync.features.messaging.viewmodel.BannedMembersViewModel", this.bannedMembersViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.BlockedUsersViewModel", this.blockedUsersViewModel);
        // Both shop keys, this one and ShopViewModel at index 90, are under rewards.v2.shop.
        withCapacity.put("live.vync.features.rewards.v2.shop.BoughtViewModel", this.boughtViewModel);
        withCapacity.put("live.vync.features.messaging.viewmodel.ChatSearchViewModel", this.chatSearchViewModel);
        withCapacity.put("live.vync.features.messaging.viewmodel.ChatSettingsViewModel", this.chatSettingsViewModel);
        withCapacity.put("live.vync.features.chat.viewmodel.ChatViewModel", this.chatViewModel);
        // Same simple name as the entry above. The packages chat.viewmodel and messaging.viewmodel
        // keep the two keys distinct, and each maps to its own provider, index 17 and index 18.
        withCapacity.put("live.vync.features.messaging.viewmodel.ChatViewModel", this.messagingChatViewModel);
        withCapacity.put("live.vync.features.communities.viewmodel.CommunitiesViewModel", this.communitiesViewModel);
        withCapacity.put("live.vync.features.communities.viewmodel.CommunityDetailViewModel", this.communityDetailViewModel);
        withCapacity.put("live.vync.features.communities.viewmodel.CommunityModerationViewModel", this.communityModerationViewModel);
        withCapacity.put("live.vync.features.communities.viewmodel.CommunityPeopleViewModel", this.communityPeopleViewModel);
        withCapacity.put("live.vync.features.communities.viewmodel.CommunitySearchViewModel", this.communitySearchViewModel);
        withCapacity.put("live.vync.features.communities.viewmodel.CommunitySettingsViewModel", this.communitySettingsViewModel);
        withCapacity.put("live.vync.features.rewards.viewmodel.ConfirmRedemptionViewModel", this.confirmRedemptionViewModel);
        withCapacity.put("live.vync.features.messaging.viewmodel.ConversationListViewModel", this.conversationListViewModel);
        withCapacity.put("live.vync.features.communities.viewmodel.CreateCommunityViewModel", this.createCommunityViewModel);
        withCapacity.put("live.vync.features.messaging.viewmodel.CreateGroupViewModel", this.createGroupViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.DeleteAccountViewModel", this.deleteAccountViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.DeletionBannerViewModel", this.deletionBannerViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.DeviceSettingsViewModel", this.deviceSettingsViewModel);
        // documents, events, pinned, polls and shared are subpackages of messaging alongside
        // messaging.viewmodel. Each key must name the subpackage its class actually sits in.
        withCapacity.put("live.vync.features.messaging.documents.DocumentViewerViewModel", this.documentViewerViewModel);
        // EditPostViewModel is under home.edit, while EditProfileViewModel on the next line is
        // under profile.viewmodel.
        withCapacity.put("live.vync.features.home.edit.EditPostViewModel", this.editPostViewModel);
        withCapacity.put("live.vync.features.profile.viewmodel.EditProfileViewModel", this.editProfileViewModel);
        withCapacity.put("live.vync.features.messaging.events.EventsViewModel", this.eventsViewModel);
        withCapacity.put("live.vync.features.explore.viewmodel.ExploreViewModel", this.exploreViewModel);
        withCapacity.put("live.vync.features.home.viewmodel.FeedActivityViewModel", this.feedActivityViewModel);
        withCapacity.put("live.vync.features.home.viewmodel.FeedComposerViewModel", this.feedComposerViewModel);
        withCapacity.put("live.vync.features.home.viewmodel.FeedLikesViewModel", this.feedLikesViewModel);
        withCapacity.put("live.vync.features.home.viewmodel.FeedViewModel", this.feedViewModel);
        withCapacity.put("live.vync.features.home.viewmodel.FeedViewViewModel", this.feedViewViewModel);
        withCapacity.put("live.vync.features.profile.viewmodel.FollowViewModel", this.followViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.FontSettingsViewModel", this.fontSettingsViewModel);
        // GiftsAndLevelViewModel is under wallet.gifts, one level below the wallet package that
        // holds WalletHistoryViewModel and WalletViewModel.
        withCapacity.put("live.vync.features.wallet.gifts.GiftsAndLevelViewModel", this.giftsAndLevelViewModel);
        withCapacity.put("live.vync.features.messaging.viewmodel.GroupInvitesViewModel", this.groupInvitesViewModel);
        withCapacity.put("live.vync.features.messaging.viewmodel.GroupMembersViewModel", this.groupMembersViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.HiddenFeedsViewModel", this.hiddenFeedsViewModel);
        // This is HistoryViewModel from rewards.v2.history, not RedemptionHistoryViewModel,
        // SearchHistoryViewModel or WalletHistoryViewModel, which have separate keys and
        // providers.
        withCapacity.put("live.vync.features.rewards.v2.history.HistoryViewModel", this.historyViewModel);
        withCapacity.put("live.vync.features.home.viewmodel.HomeClipsRailViewModel", this.homeClipsRailViewModel);
        // ImageEditorViewModel and VideoEditorViewModel (index 105) are both keyed in
        // features.editor.
        withCapacity.put("live.vync.features.editor.ImageEditorViewModel", this.imageEditorViewModel);
        withCapacity.put("live.vync.features.rewards.viewmodel.InviteViewModel", this.inviteViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.LanguageSettingsViewModel", this.languageSettingsViewModel);
        withCapacity.put("live.vync.features.rewards.v2.leaderboard.LeaderboardViewModel", this.leaderboardViewModel);
        withCapacity.put("live.vync.features.livestream.viewmodel.LiveTabViewModel", this.liveTabViewModel);
        withCapacity.put("live.vync.features.livestream.viewmodel.LivestreamViewModel", this.livestreamViewModel);
        withCapacity.put("live.vync.features.location.viewmodel.LocationSelectorViewModel", this.locationSelectorViewModel);
        withCapacity.put("live.vync.features.main.viewmodel.MainViewModel", this.mainViewModel);
        withCapacity.put("live.vync.features.messaging.viewmodel.MessageRequestsViewModel", this.messageRequestsViewModel);
        withCapacity.put("live.vync.features.messaging.viewmodel.ModerationLogViewModel", this.moderationLogViewModel);
        withCapacity.put("live.vync.features.messaging.viewmodel.ModeratorPermissionsViewModel", this.moderatorPermissionsViewModel);
        withCapacity.put("live.vync.features.rewards.viewmodel.MyBoostsViewModel", this.myBoostsViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.MyCommentsViewModel", this.myCommentsViewModel);
        withCapacity.put("live.vync.features.explore.viewmodel.NewsViewModel", this.newsViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.NotificationPreferenceViewModel", this.notificationPreferenceViewModel);
        withCapacity.put("live.vync.features.notifications.viewmodel.NotificationsViewModel", this.notificationsViewModel);
        withCapacity.put("live.vync.features.auth.OtpVerifyViewModel", this.otpVerifyViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.PasswordSecurityViewModel", this.passwordSecurityViewModel);
        withCapacity.put("live.vync.features.messaging.viewmodel.PendingInvitesViewModel", this.pendingInvitesViewModel);
        withCapacity.put("live.vync.features.messaging.pinned.PinnedViewModel", this.pinnedViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.PlaybackSettingsViewModel", this.playbackSettingsViewModel);
        withCapacity.put("live.vync.features.messaging.polls.PollsViewModel", this.pollsViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.PrivacyExportViewModel", this.privacyExportViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.PrivacyViewModel", this.privacyViewModel);
        withCapacity.put("live.vync.features.profile.viewmodel.ProfileViewModel", this.profileViewModel);
        withCapacity.put("live.vync.features.rewards.v2.promote.PromoteViewModel", this.promoteViewModel);
        withCapacity.put("live.vync.features.messaging.viewmodel.ReadReceiptsGateViewModel", this.readReceiptsGateViewModel);
        withCapacity.put("live.vync.features.rewards.viewmodel.RedeemCatalogViewModel", this.redeemCatalogViewModel);
        withCapacity.put("live.vync.features.rewards.viewmodel.RedemptionHistoryViewModel", this.redemptionHistoryViewModel);
        // The rewards.v2 keys span six subpackages: home, history, leaderboard, promote, shop and
        // streak. Each key spells out its subpackage.
        withCapacity.put("live.vync.features.rewards.v2.home.RewardsHomeViewModel", this.rewardsHomeViewModel);
        withCapacity.put("live.vync.features.rewards.viewmodel.RewardsPreferencesViewModel", this.rewardsPreferencesViewModel);
        withCapacity.put("live.vync.features.rewards.viewmodel.RewardsViewModel", this.rewardsViewModel);
        withCapacity.put("live.vync.features.messaging.viewmodel.RoomPolicySignalViewModel", this.roomPolicySignalViewModel);
        withCapacity.put("live.vync.features.messaging.viewmodel.RoomRestrictionsViewModel", this.roomRestrictionsViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.SavedFeedsViewModel", this.savedFeedsViewModel);
        withCapacity.put("live.vync.features.scheduled.viewmodel.ScheduledPostsViewModel", this.scheduledPostsViewModel);
        // SearchHistoryViewModel is keyed under settings.viewmodel, while SearchViewModel on the
        // next line is under search.viewmodel.
        withCapacity.put("live.vync.features.settings.viewmodel.SearchHistoryViewModel", this.searchHistoryViewModel);
        withCapacity.put("live.vync.features.search.viewmodel.SearchViewModel", this.searchViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.SettingsViewModel", this.settingsViewModel);
        withCapacity.put("live.vync.features.messaging.shared.SharedContentViewModel", this.sharedContentViewModel);
        withCapacity.put("live.vync.features.rewards.v2.shop.ShopViewModel", this.shopViewModel);
        // SplashViewModel sits directly under features.splash, with no viewmodel segment.
        withCapacity.put("live.vync.features.splash.SplashViewModel", this.splashViewModel);
        withCapacity.put("live.vync.features.rewards.v2.streak.StreakViewModel", this.streakViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.ThemeSettingsViewModel", this.themeSettingsViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.ThoughtsSuggestionsViewModel", this.thoughtsSuggestionsViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.TimeManagementViewModel", this.timeManagementViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.TranslationLanguageViewModel", this.translationLanguageViewModel);
        withCapacity.put("live.vync.features.livestream.viewmodel.TrendingRoomsViewModel", this.trendingRoomsViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.TrustedDevicesViewModel", this.trustedDevicesViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.TwoFactorDisableViewModel", this.twoFactorDisableViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.TwoFactorEnrollViewModel", this.twoFactorEnrollViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.TwoFactorRegenerateViewModel", this.twoFactorRegenerateViewModel);
        withCapacity.put("live.vync.features.settings.viewmodel.TwoFactorStatusViewModel", this.twoFactorStatusViewModel);
        withCapacity.put("live.vync.features.profile.viewmodel.UserProfileViewModel", this.userProfileViewModel);
        withCapacity.put("live.vync.features.verification.viewmodel.VerificationViewModel", this.verificationViewModel);
        withCapacity.put("live.vync.features.editor.VideoEditorViewModel", this.videoEditorViewModel);
        withCapacity.put("live.vync.features.video.viewmodel.VideoFeedViewModel", this.videoFeedViewModel);
        // VoiceCallViewModel is under chat.voice, a sibling of chat.viewmodel, where the
        // ChatViewModel at index 17 lives.
        withCapacity.put("live.vync.features.chat.voice.VoiceCallViewModel", this.voiceCallViewModel);
        withCapacity.put("live.vync.features.wallet.WalletHistoryViewModel", this.walletHistoryViewModel);
        withCapacity.put("live.vync.features.wallet.WalletViewModel", this.walletViewModel);
        // The two watch keys share the cylara.watch package.
        withCapacity.put("live.vync.features.cylara.watch.WatchPickerViewModel", this.watchPickerViewModel);
        // The last of the 112 entries. Keys must be unique: Guava's buildOrThrow throws
        // IllegalArgumentException if any key was put twice. A copied line with an unchanged key
        // therefore fails when this method runs instead of silently dropping a provider.
        withCapacity.put("live.vync.features.cylara.watch.WatchViewModel", this.watchViewModel);
        // Dagger's LazyClassKeyMap lets callers look up a provider by Class while the underlying
        // map stays keyed by name strings. Building the map therefore does not load any of the 112
        // view model classes.
        return LazyClassKeyMap.of(withCapacity.buildOrThrow());
    }
}
