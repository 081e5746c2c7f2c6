/*
 * Serves one activity's dependency graph: it reports which view model classes have entries,
 * creates builders for view-model, view and fragment child components, and fills the fields of two
 * activity types. Its only state is the application component, the activity-retained component and
 * a reference to itself, all final and set during construction. getViewModelKeys and the
 * view-model builder meet in getHiltInternalFactoryFactory, which builds the key map and a new
 * builder and hands both to a library factory. View and fragment builders get this instance as
 * their parent, while the view-model builder gets only the two outer components. The two inject
 * methods draw every provider they use from the application component.
 */
package live.social;

import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import fragment.FragmentCBuilder;
import app.image.ViewCBuilder;

import java.util.Map;

import live.vync.features.account.AccountSwitcherViewModel_HiltModules;
import live.vync.features.cylara.watch.WatchPickerViewModel_HiltModules;
import live.vync.features.cylara.watch.WatchViewModel_HiltModules;
import live.vync.features.auth.AddEmailViewModel_HiltModules;
import live.vync.features.auth.AddPhoneViewModel_HiltModules;
import live.vync.features.auth.AuthViewModel_HiltModules;
import live.vync.features.auth.OtpVerifyViewModel_HiltModules;
import live.vync.features.chat.viewmodel.ChatViewModel_HiltModules;
import live.vync.features.chat.voice.VoiceCallViewModel_HiltModules;
import live.vync.features.communities.viewmodel.CommunitiesViewModel_HiltModules;
import live.vync.features.communities.viewmodel.CommunityDetailViewModel_HiltModules;
import live.vync.features.communities.viewmodel.CommunityModerationViewModel_HiltModules;
import live.vync.features.communities.viewmodel.CommunityPeopleViewModel_HiltModules;
import live.vync.features.communities.viewmodel.CommunitySearchViewModel_HiltModules;
import live.vync.features.communities.viewmodel.CommunitySettingsViewModel_HiltModules;
import live.vync.features.communities.viewmodel.CreateCommunityViewModel_HiltModules;
import live.vync.features.editor.ImageEditorViewModel_HiltModules;
import live.vync.features.editor.VideoEditorViewModel_HiltModules;
import live.vync.features.explore.viewmodel.ExploreViewModel_HiltModules;
import live.vync.features.explore.viewmodel.NewsViewModel_HiltModules;
import live.vync.features.home.edit.EditPostViewModel_HiltModules;
import live.vync.features.home.viewmodel.AIComposeViewModel_HiltModules;
import live.vync.features.home.viewmodel.FeedActivityViewModel_HiltModules;
import live.vync.features.home.viewmodel.FeedComposerViewModel_HiltModules;
import live.vync.features.home.viewmodel.FeedLikesViewModel_HiltModules;
import live.vync.features.home.viewmodel.FeedViewModel_HiltModules;
import live.vync.features.home.viewmodel.FeedViewViewModel_HiltModules;
import live.vync.features.home.viewmodel.HomeClipsRailViewModel_HiltModules;
import live.vync.features.livestream.viewmodel.LiveTabViewModel_HiltModules;
import live.vync.features.livestream.viewmodel.LivestreamViewModel_HiltModules;
import live.vync.features.livestream.viewmodel.TrendingRoomsViewModel_HiltModules;
import live.vync.features.location.viewmodel.LocationSelectorViewModel_HiltModules;
import live.vync.features.main.viewmodel.MainViewModel_HiltModules;
import live.vync.features.messaging.documents.DocumentViewerViewModel_HiltModules;
import live.vync.features.messaging.events.EventsViewModel_HiltModules;
import live.vync.features.messaging.pinned.PinnedViewModel_HiltModules;
import live.vync.features.messaging.polls.PollsViewModel_HiltModules;
import live.vync.features.messaging.shared.SharedContentViewModel_HiltModules;
import live.vync.features.messaging.viewmodel.AddGroupMembersViewModel_HiltModules;
import live.vync.features.messaging.viewmodel.AllowedContentViewModel_HiltModules;
import live.vync.features.messaging.viewmodel.BannedMembersViewModel_HiltModules;
import live.vync.features.messaging.viewmodel.ChatSearchViewModel_HiltModules;
import live.vync.features.messaging.viewmodel.ChatSettingsViewModel_HiltModules;
import live.vync.features.messaging.viewmodel.ConversationListViewModel_HiltModules;
import live.vync.features.messaging.viewmodel.CreateGroupViewModel_HiltModules;
import live.vync.features.messaging.viewmodel.GroupInvitesViewModel_HiltModules;
import live.vync.features.messaging.viewmodel.GroupMembersViewModel_HiltModules;
import live.vync.features.messaging.viewmodel.MessageRequestsViewModel_HiltModules;
import live.vync.features.messaging.viewmodel.ModerationLogViewModel_HiltModules;
import live.vync.features.messaging.viewmodel.ModeratorPermissionsViewModel_HiltModules;
import live.vync.features.messaging.viewmodel.PendingInvitesViewModel_HiltModules;
import live.vync.features.messaging.viewmodel.ReadReceiptsGateViewModel_HiltModules;
import live.vync.features.messaging.viewmodel.RoomPolicySignalViewModel_HiltModules;
import live.vync.features.messaging.viewmodel.RoomRestrictionsViewModel_HiltModules;
import live.vync.features.notifications.viewmodel.NotificationsViewModel_HiltModules;
import live.vync.features.profile.viewmodel.EditProfileViewModel_HiltModules;
import live.vync.features.profile.viewmodel.FollowViewModel_HiltModules;
import live.vync.features.profile.viewmodel.ProfileViewModel_HiltModules;
import live.vync.features.profile.viewmodel.UserProfileViewModel_HiltModules;
import live.vync.features.rewards.v2.history.HistoryViewModel_HiltModules;
import live.vync.features.rewards.v2.home.RewardsHomeViewModel_HiltModules;
import live.vync.features.rewards.v2.leaderboard.LeaderboardViewModel_HiltModules;
import live.vync.features.rewards.v2.promote.PromoteViewModel_HiltModules;
import live.vync.features.rewards.v2.shop.BoughtViewModel_HiltModules;
import live.vync.features.rewards.v2.shop.ShopViewModel_HiltModules;
import live.vync.features.rewards.v2.streak.StreakViewModel_HiltModules;
import live.vync.features.rewards.viewmodel.ConfirmRedemptionViewModel_HiltModules;
import live.vync.features.rewards.viewmodel.InviteViewModel_HiltModules;
import live.vync.features.rewards.viewmodel.MyBoostsViewModel_HiltModules;
import live.vync.features.rewards.viewmodel.RedeemCatalogViewModel_HiltModules;
import live.vync.features.rewards.viewmodel.RedemptionHistoryViewModel_HiltModules;
import live.vync.features.rewards.viewmodel.RewardsPreferencesViewModel_HiltModules;
import live.vync.features.rewards.viewmodel.RewardsViewModel_HiltModules;
import live.vync.features.scheduled.viewmodel.ScheduledPostsViewModel_HiltModules;
import live.vync.features.search.viewmodel.SearchViewModel_HiltModules;
import live.vync.features.settings.viewmodel.AboutViewModel_HiltModules;
import live.vync.features.settings.viewmodel.AccountCenterViewModel_HiltModules;
import live.vync.features.settings.viewmodel.AccountPrivacyViewModel_HiltModules;
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel_HiltModules;
import live.vync.features.settings.viewmodel.ArchiveFeedsViewModel_HiltModules;
import live.vync.features.settings.viewmodel.BlockedUsersViewModel_HiltModules;
import live.vync.features.settings.viewmodel.DeleteAccountViewModel_HiltModules;
import live.vync.features.settings.viewmodel.DeletionBannerViewModel_HiltModules;
import live.vync.features.settings.viewmodel.DeviceSettingsViewModel_HiltModules;
import live.vync.features.settings.viewmodel.FontSettingsViewModel_HiltModules;
import live.vync.features.settings.viewmodel.HiddenFeedsViewModel_HiltModules;
import live.vync.features.settings.viewmodel.LanguageSettingsViewModel_HiltModules;
import live.vync.features.settings.viewmodel.MyCommentsViewModel_HiltModules;
import live.vync.features.settings.viewmodel.NotificationPreferenceViewModel_HiltModules;
import live.vync.features.settings.viewmodel.PasswordSecurityViewModel_HiltModules;
import live.vync.features.settings.viewmodel.PlaybackSettingsViewModel_HiltModules;
import live.vync.features.settings.viewmodel.PrivacyExportViewModel_HiltModules;
import live.vync.features.settings.viewmodel.PrivacyViewModel_HiltModules;
import live.vync.features.settings.viewmodel.SavedFeedsViewModel_HiltModules;
import live.vync.features.settings.viewmodel.SearchHistoryViewModel_HiltModules;
import live.vync.features.settings.viewmodel.SettingsViewModel_HiltModules;
import live.vync.features.settings.viewmodel.ThemeSettingsViewModel_HiltModules;
import live.vync.features.settings.viewmodel.ThoughtsSuggestionsViewModel_HiltModules;
import live.vync.features.settings.viewmodel.TimeManagementViewModel_HiltModules;
import live.vync.features.settings.viewmodel.TranslationLanguageViewModel_HiltModules;
import live.vync.features.settings.viewmodel.TrustedDevicesViewModel_HiltModules;
import live.vync.features.settings.viewmodel.TwoFactorDisableViewModel_HiltModules;
import live.vync.features.settings.viewmodel.TwoFactorEnrollViewModel_HiltModules;
import live.vync.features.settings.viewmodel.TwoFactorRegenerateViewModel_HiltModules;
import live.vync.features.settings.viewmodel.TwoFactorStatusViewModel_HiltModules;
import live.vync.features.qr.QrScanActivity;
import live.vync.features.qr.QrScanActivity_MembersInjector;
import live.vync.features.splash.SplashViewModel_HiltModules;
import live.vync.features.verification.viewmodel.VerificationViewModel_HiltModules;
import live.vync.features.video.viewmodel.VideoFeedViewModel_HiltModules;
import live.vync.features.wallet.WalletHistoryViewModel_HiltModules;
import live.vync.features.wallet.WalletViewModel_HiltModules;
import live.vync.features.wallet.gifts.GiftsAndLevelViewModel_HiltModules;

/**
 * Holds the application-wide component and the activity-retained component, and hands both to
 * every child builder it creates. It keeps no other state, so each accessor below returns a new
 * object on every call rather than a cached one.
 */
public final class ActivityComponentImpl extends ActivityEntryPointHost {

  /**
   * A final copy of this instance, given to the view and fragment builders so they receive this
   * object as their parent. The view-model builder is never given it and gets only the two outer
   * components.
   */
  public final ActivityComponentImpl selfRef = this;

  /**
   * The application-level component. Every provider used by injectMainActivity and
   * injectQrScanActivity is read from its fields, and it is passed first to each builder created
   * below.
   */
  public final AppComponent singletonCImpl;

  /**
   * The activity-retained component. No method here reads anything from it; it is only forwarded,
   * always as the second argument, to the builders created below.
   */
  public final ActivityRetainedComponentImpl activityRetainedCImpl;

  /**
   * Neither argument is checked for null. A null is stored as it is and passed on unchanged to
   * every builder made later.
   */
  public ActivityComponentImpl(
      AppComponent singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl) {
    // Both fields are final, so these are their only assignments. selfRef is already set when this
    // line runs, because Java runs field initializers after the superclass constructor and before
    // the rest of this constructor body.
    this.singletonCImpl = singletonCImpl;
    // Once this line runs, all three fields hold their final values, and every later builder sees
    // exactly these references.
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  /**
   * Builds the map in three steps: size the builder for 112 entries, add one entry per view model
   * by calling that model's KeyModule.provide(), then freeze it and wrap it for class lookup. All
   * 112 provide() calls run again on each call, and the raw Map return type gives callers no
   * compile-time check of key or value types.
   */
  @Override
  public Map getViewModelKeys() {
    // The capacity must equal the number of put calls below, which is exactly 112, from
    // AIComposeViewModel to WatchViewModel. Adding or removing an entry without changing both 112
    // literals leaves the size hint out of step with the real contents.
    ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(112);
    // Each key is the fully qualified class name of a view model, written as a string. Entries are
    // listed by simple class name in character-code order, so "AIComposeViewModel" comes before
    // "AboutViewModel" because uppercase 'I' sorts before lowercase 'b'. New entries should keep
    // that order so the list can still be checked against the count of 112.
    builder.put("live.vync.features.home.viewmodel.AIComposeViewModel", AIComposeViewModel_HiltModules.KeyModule.provide());
    // AboutViewModel follows AIComposeViewModel because the order compares character codes rather
    // than letters ignoring case; a case-insensitive sort would put About first. Each value comes
    // from provide() on the matching KeyModule, and the builder's declared type makes it a
    // Boolean.
    builder.put("live.vync.features.settings.viewmodel.AboutViewModel", AboutViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.AccountCenterViewModel", AccountCenterViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.AccountPrivacyViewModel", AccountPrivacyViewModel_HiltModules.KeyModule.provide());
    // Placement follows the simple class name only, so this account-package entry sits among
    // settings-package entries; sorting by the full key string would group the entries by package
    // instead.
    builder.put("live.vync.features.account.AccountSwitcherViewModel", AccountSwitcherViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.ActiveSessionsViewModel", ActiveSessionsViewModel_HiltModules.KeyModule.provide());
    // Each key must match the class's real package and name exactly, because LazyClassKeyMap
    // matches a looked-up class by its name. A typo in the string still compiles but leaves that
    // view model with no entry to find.
    builder.put("live.vync.features.auth.AddEmailViewModel", AddEmailViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.viewmodel.AddGroupMembersViewModel", AddGroupMembersViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.auth.AddPhoneViewModel", AddPhoneViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.viewmodel.AllowedContentViewModel", AllowedContentViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.ArchiveFeedsViewModel", ArchiveFeedsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.auth.AuthViewModel", AuthViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.viewmodel.BannedMembersViewModel", BannedMembersViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.BlockedUsersViewModel", BlockedUsersViewModel_HiltModules.KeyModule.provide());
    // BoughtViewModel and ShopViewModel both live in rewards.v2.shop yet sit far apart, because
    // placement depends on the simple name, B versus S, and not on the package.
    builder.put("live.vync.features.rewards.v2.shop.BoughtViewModel", BoughtViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.viewmodel.ChatSearchViewModel", ChatSearchViewModel_HiltModules.KeyModule.provide());
    // ChatSettingsViewModel precedes the two ChatViewModel entries because, after the shared
    // "Chat", 'S' (83) is lower than 'V' (86).
    builder.put("live.vync.features.messaging.viewmodel.ChatSettingsViewModel", ChatSettingsViewModel_HiltModules.KeyModule.provide());
    // Two view models share the simple name ChatViewModel, one in the chat.viewmodel package and
    // one in messaging.viewmodel. They stay separate only because the keys carry the full package.
    // Shortening the key to the simple name would make these two puts collide.
    builder.put("live.vync.features.chat.viewmodel.ChatViewModel", ChatViewModel_HiltModules.KeyModule.provide());
    // The plain import of ChatViewModel_HiltModules points to the chat.viewmodel class. This line
    // therefore has to spell out the messaging.viewmodel module by its full name, or it would
    // register the wrong provider under this key.
    builder.put("live.vync.features.messaging.viewmodel.ChatViewModel", live.vync.features.messaging.viewmodel.ChatViewModel_HiltModules.KeyModule.provide());
    // The first entry after the two ChatViewModel keys; "Comm" sorts after "Chat" because 'o'
    // (111) is above 'h' (104).
    builder.put("live.vync.features.communities.viewmodel.CommunitiesViewModel", CommunitiesViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.communities.viewmodel.CommunityDetailViewModel", CommunityDetailViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.communities.viewmodel.CommunityModerationViewModel", CommunityModerationViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.communities.viewmodel.CommunityPeopleViewModel", CommunityPeopleViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.communities.viewmodel.CommunitySearchViewModel", CommunitySearchViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.communities.viewmodel.CommunitySettingsViewModel", CommunitySettingsViewModel_HiltModules.KeyModule.provide());
    // ConfirmRedemptionViewModel sits between the Community entries and ConversationListViewModel:
    // "Comm" beats "Conf" because 'm' (109) is below 'n' (110), and "Conf" beats "Conv" because
    // 'f' (102) is below 'v' (118).
    builder.put("live.vync.features.rewards.viewmodel.ConfirmRedemptionViewModel", ConfirmRedemptionViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.viewmodel.ConversationListViewModel", ConversationListViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.communities.viewmodel.CreateCommunityViewModel", CreateCommunityViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.viewmodel.CreateGroupViewModel", CreateGroupViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.DeleteAccountViewModel", DeleteAccountViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.DeletionBannerViewModel", DeletionBannerViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.DeviceSettingsViewModel", DeviceSettingsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.documents.DocumentViewerViewModel", DocumentViewerViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.home.edit.EditPostViewModel", EditPostViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.profile.viewmodel.EditProfileViewModel", EditProfileViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.events.EventsViewModel", EventsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.explore.viewmodel.ExploreViewModel", ExploreViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.home.viewmodel.FeedActivityViewModel", FeedActivityViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.home.viewmodel.FeedComposerViewModel", FeedComposerViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.home.viewmodel.FeedLikesViewModel", FeedLikesViewModel_HiltModules.KeyModule.provide());
    // FeedViewModel comes before FeedViewViewModel: both start with "FeedView", then 'M' (77) is
    // lower than 'V' (86). They are distinct keys in the same package, so both pass the
    // duplicate-key check in buildOrThrow.
    builder.put("live.vync.features.home.viewmodel.FeedViewModel", FeedViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.home.viewmodel.FeedViewViewModel", FeedViewViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.profile.viewmodel.FollowViewModel", FollowViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.FontSettingsViewModel", FontSettingsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.wallet.gifts.GiftsAndLevelViewModel", GiftsAndLevelViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.viewmodel.GroupInvitesViewModel", GroupInvitesViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.viewmodel.GroupMembersViewModel", GroupMembersViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.HiddenFeedsViewModel", HiddenFeedsViewModel_HiltModules.KeyModule.provide());
    // HistoryViewModel in rewards.v2.history is a different simple name from
    // RedemptionHistoryViewModel and SearchHistoryViewModel, so each of the three gets its own
    // slot, under H, R and S.
    builder.put("live.vync.features.rewards.v2.history.HistoryViewModel", HistoryViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.home.viewmodel.HomeClipsRailViewModel", HomeClipsRailViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.editor.ImageEditorViewModel", ImageEditorViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.rewards.viewmodel.InviteViewModel", InviteViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.LanguageSettingsViewModel", LanguageSettingsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.rewards.v2.leaderboard.LeaderboardViewModel", LeaderboardViewModel_HiltModules.KeyModule.provide());
    // LiveTabViewModel before LivestreamViewModel is another character-code case: after "Live",
    // uppercase 'T' (84) is lower than lowercase 's' (115). A case-insensitive order would swap
    // these two lines.
    builder.put("live.vync.features.livestream.viewmodel.LiveTabViewModel", LiveTabViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.livestream.viewmodel.LivestreamViewModel", LivestreamViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.location.viewmodel.LocationSelectorViewModel", LocationSelectorViewModel_HiltModules.KeyModule.provide());
    // MainViewModel is the only entry from main.viewmodel; its place depends only on "Ma" sorting
    // after "Lo" and before "Me".
    builder.put("live.vync.features.main.viewmodel.MainViewModel", MainViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.viewmodel.MessageRequestsViewModel", MessageRequestsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.viewmodel.ModerationLogViewModel", ModerationLogViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.viewmodel.ModeratorPermissionsViewModel", ModeratorPermissionsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.rewards.viewmodel.MyBoostsViewModel", MyBoostsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.MyCommentsViewModel", MyCommentsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.explore.viewmodel.NewsViewModel", NewsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.NotificationPreferenceViewModel", NotificationPreferenceViewModel_HiltModules.KeyModule.provide());
    // NotificationPreferenceViewModel precedes NotificationsViewModel because, after
    // "Notification", uppercase 'P' (80) is lower than lowercase 's' (115).
    builder.put("live.vync.features.notifications.viewmodel.NotificationsViewModel", NotificationsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.auth.OtpVerifyViewModel", OtpVerifyViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.PasswordSecurityViewModel", PasswordSecurityViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.viewmodel.PendingInvitesViewModel", PendingInvitesViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.pinned.PinnedViewModel", PinnedViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.PlaybackSettingsViewModel", PlaybackSettingsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.polls.PollsViewModel", PollsViewModel_HiltModules.KeyModule.provide());
    // PrivacyExportViewModel precedes PrivacyViewModel because 'E' (69) is below 'V' (86) after
    // the shared "Privacy" prefix.
    builder.put("live.vync.features.settings.viewmodel.PrivacyExportViewModel", PrivacyExportViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.PrivacyViewModel", PrivacyViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.profile.viewmodel.ProfileViewModel", ProfileViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.rewards.v2.promote.PromoteViewModel", PromoteViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.viewmodel.ReadReceiptsGateViewModel", ReadReceiptsGateViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.rewards.viewmodel.RedeemCatalogViewModel", RedeemCatalogViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.rewards.viewmodel.RedemptionHistoryViewModel", RedemptionHistoryViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.rewards.v2.home.RewardsHomeViewModel", RewardsHomeViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.rewards.viewmodel.RewardsPreferencesViewModel", RewardsPreferencesViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.rewards.viewmodel.RewardsViewModel", RewardsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.viewmodel.RoomPolicySignalViewModel", RoomPolicySignalViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.viewmodel.RoomRestrictionsViewModel", RoomRestrictionsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.SavedFeedsViewModel", SavedFeedsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.scheduled.viewmodel.ScheduledPostsViewModel", ScheduledPostsViewModel_HiltModules.KeyModule.provide());
    // SearchHistoryViewModel, from the settings package, sorts before SearchViewModel, from the
    // search package, because 'H' is below 'V'; their keys differ in both package and name, so
    // neither replaces the other.
    builder.put("live.vync.features.settings.viewmodel.SearchHistoryViewModel", SearchHistoryViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.search.viewmodel.SearchViewModel", SearchViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.SettingsViewModel", SettingsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.messaging.shared.SharedContentViewModel", SharedContentViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.rewards.v2.shop.ShopViewModel", ShopViewModel_HiltModules.KeyModule.provide());
    // SplashViewModel follows ShopViewModel because 'h' (104) is below 'p' (112) at the second
    // character.
    builder.put("live.vync.features.splash.SplashViewModel", SplashViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.rewards.v2.streak.StreakViewModel", StreakViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.ThemeSettingsViewModel", ThemeSettingsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.ThoughtsSuggestionsViewModel", ThoughtsSuggestionsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.TimeManagementViewModel", TimeManagementViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.TranslationLanguageViewModel", TranslationLanguageViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.livestream.viewmodel.TrendingRoomsViewModel", TrendingRoomsViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.TrustedDevicesViewModel", TrustedDevicesViewModel_HiltModules.KeyModule.provide());
    // The four TwoFactor entries run Disable, Enroll, Regenerate, Status, ordered by the letter
    // after the shared prefix: D, E, R, S.
    builder.put("live.vync.features.settings.viewmodel.TwoFactorDisableViewModel", TwoFactorDisableViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.TwoFactorEnrollViewModel", TwoFactorEnrollViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.TwoFactorRegenerateViewModel", TwoFactorRegenerateViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.settings.viewmodel.TwoFactorStatusViewModel", TwoFactorStatusViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.profile.viewmodel.UserProfileViewModel", UserProfileViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.verification.viewmodel.VerificationViewModel", VerificationViewModel_HiltModules.KeyModule.provide());
    // VideoEditorViewModel, from the editor package, precedes VideoFeedViewModel from the video
    // package, because after "Video" 'E' (69) is below 'F' (70).
    builder.put("live.vync.features.editor.VideoEditorViewModel", VideoEditorViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.video.viewmodel.VideoFeedViewModel", VideoFeedViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.chat.voice.VoiceCallViewModel", VoiceCallViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.wallet.WalletHistoryViewModel", WalletHistoryViewModel_HiltModules.KeyModule.provide());
    // WalletViewModel follows WalletHistoryViewModel because 'H' is below 'V' after "Wallet".
    builder.put("live.vync.features.wallet.WalletViewModel", WalletViewModel_HiltModules.KeyModule.provide());
    builder.put("live.vync.features.cylara.watch.WatchPickerViewModel", WatchPickerViewModel_HiltModules.KeyModule.provide());
    // The 112th and last entry. buildOrThrow throws IllegalArgumentException if any key was put
    // twice, so a copied line with an unchanged key fails on the first call to this method instead
    // of silently dropping one provider.
    builder.put("live.vync.features.cylara.watch.WatchViewModel", WatchViewModel_HiltModules.KeyModule.provide());
    // The string keys are wrapped in a LazyClassKeyMap, which lets callers look entries up by
    // class while the map itself holds only class names. Building the map therefore never needs to
    // load any of the 112 view-model classes. A new map is built on every call; nothing is kept
    // between calls.
    return LazyClassKeyMap.of(builder.buildOrThrow());
  }

  /**
   * Returns a new builder on each call, tied to the same two outer components. Callers that want
   * one shared builder must hold on to the returned instance themselves.
   */
  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // Only the two outer components are passed, not selfRef, so a component started from this
    // builder gets no reference to this activity component through these arguments.
    return new ViewModelComponentBuilderImpl(singletonCImpl, activityRetainedCImpl);
  }

  /**
   * Pairs the key map with a view-model builder. The map is rebuilt from scratch by calling
   * getViewModelKeys, and the builder is a separate new instance, not the one
   * getViewModelComponentBuilder would return. Each call to this method therefore costs a full
   * 112-entry map build.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Java evaluates arguments left to right, so the full key map is built before the builder is
    // created; if the map build throws, no builder is made and nothing is returned. The library
    // factory receives both and is itself new on each call.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonCImpl, activityRetainedCImpl));
  }

  /**
   * The view builder is given this instance through selfRef, as well as both outer components, so
   * views it builds sit under this component.
   */
  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    // Arguments go in the order application component, retained component, then this component. No
    // state beyond the three final fields is read, so repeated calls give independent builders
    // with identical parents.
    return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, selfRef);
  }

  /**
   * Like viewComponentBuilder, this passes selfRef so fragments built here sit under this
   * component. It also returns a new builder on every call.
   */
  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // Uses the same three arguments in the same order as the view builder, so fragments and views
    // created from this activity share one parent chain.
    return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, selfRef);
  }

  /**
   * Fills the injectable members of the given activity. The activity is not checked here; it is
   * handed straight to injectMembers.
   */
  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    // A new members injector is created on every call from 18 providers, all read from
    // singletonCImpl. They are passed by position, so the order must match the parameters of
    // create; two swapped providers of the same type would still compile yet inject the wrong
    // values. A null singletonCImpl makes this line throw NullPointerException when the first
    // field is read, before any member is set.
    MainActivity_MembersInjector.create(singletonCImpl.appleAuthCallbacksProvider, singletonCImpl.shareOpenReporterProvider, singletonCImpl.reviewPromptControllerProvider, singletonCImpl.updatePromptControllerProvider, singletonCImpl.videoPlaybackManagerProvider, singletonCImpl.livestreamMiniPlayerManagerProvider, singletonCImpl.cylaRaManagerProvider, singletonCImpl.storageManagerProvider, singletonCImpl.videoPlayerPoolProvider, singletonCImpl.appLockStoreProvider, singletonCImpl.userSessionServiceProvider, singletonCImpl.deviceCapabilitiesProvider, singletonCImpl.notificationsRepositoryProvider, singletonCImpl.accountRosterStoreProvider, singletonCImpl.ownerScopeProvider, singletonCImpl.accountSwitchCoordinatorProvider, singletonCImpl.cylaRaLeaveActionProvider, singletonCImpl.addAccountCoordinatorProvider).injectMembers(mainActivity);
  }

  /**
   * Injects the QR scanning activity; unlike injectMainActivity it needs a single provider.
   */
  @Override
  public void injectQrScanActivity(QrScanActivity qrScanActivity) {
    // appLockStoreProvider is the same application-component field passed tenth to the
    // MainActivity injector, so both activities draw their app-lock dependency from one provider;
    // a new injector is still created on each call.
    QrScanActivity_MembersInjector.create(singletonCImpl.appLockStoreProvider).injectMembers(qrScanActivity);
  }
}
