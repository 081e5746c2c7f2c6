package live.vync.features.main.navigation

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.flow.first
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import live.vync.features.auth.navigation.AuthSheetGraph
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkSuccess
import live.vync.features.messaging.screens.MessagingEntryPoint
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import live.vync.features.rewards.screens.InviteEarnScreen
import live.vync.features.rewards.navigation.RewardsRedeemEntryPoint
import dagger.hilt.android.EntryPointAccessors
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.currentComposer
import live.social.InAppNotificationHandler
import live.social.MainActivity
import live.social.MainActivityCallback
import live.social.ShareDeepLink
import live.social.NotificationDeepLink
import live.vync.features.account.routeNotificationTap
import live.vync.features.notifications.inapp.InAppNotificationBanner
import live.vync.features.settings.viewmodel.DeletionBannerViewModel
import live.vync.features.notifications.inapp.InAppNotificationManager
import live.vync.switchAccountLeavingRooms
import live.social.R
import live.social.features.cylara.CylaRaDraft
import live.social.features.cylara.CylaRaGiftState
import app.hashtag.nav.ScreenRoutes
import app.di.SingletonEntryPoint
import live.social.features.home.models.FeedActivityTarget
import live.social.features.messaging.models.Conversation
import live.social.features.rewards.models.RedeemResult
import live.social.features.rewards.models.RewardItemDto
import live.vync.core.settings.DeviceOptions
import live.vync.core.theme.AppColors
import live.vync.core.ui.SharedBoundsLayer
import live.vync.features.account.AccountSwitcherSheet
import live.vync.features.account.AccountSwitcherViewModel
import live.vync.features.account.AddAccountFlow
import live.vync.features.account.beginAddAccount
import live.vync.features.account.AddAccountEvictionDialog
import live.vync.core.account.NeedsEvictionConfirmation
import live.vync.core.account.RosterMerge
import live.vync.features.chat.screens.AssistantScreen
import live.vync.features.messaging.screens.ConversationListScreen
import live.vync.features.messaging.screens.CreateGroupScreen
import live.vync.features.messaging.screens.MessageRequestsScreen
import live.vync.features.messaging.screens.ArchivedConversationsScreen
import live.vync.features.explore.screens.ExploreScreen
import live.vync.features.verification.screens.VerificationStatusScreen
import live.vync.features.communities.screens.CommunitySettingsScreen
import live.vync.features.communities.screens.CommunityPeopleScreen
import live.vync.features.communities.screens.CommunityModerationScreen
import live.vync.features.rewards.screens.RewardsIntroScreen
import live.vync.features.communities.screens.CommunitiesScreen
import live.vync.features.communities.screens.CommunityDetailScreen
import live.vync.features.communities.screens.CommunitySearchScreen
import live.vync.features.communities.screens.EditCommunityOverviewScreen
import live.vync.features.communities.screens.EditCommunityPurposeScreen
import live.vync.features.communities.screens.EditCommunitySocialLinksScreen
import live.vync.features.communities.screens.create.CreateCommunityDescriptionScreen
import live.vync.features.communities.screens.create.CreateCommunityDetailsScreen
import live.vync.features.communities.screens.create.CreateCommunityNameScreen
import live.vync.features.communities.screens.create.CreateCommunityPhotoScreen
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.manager.runAcceptSpeakerInvite
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.SpeakerInvitation
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.cylara.watch.WatchViewModel
import live.vync.features.explore.models.ExploreTopic
import live.vync.features.home.edit.EditPostScreen
import live.vync.features.home.screens.FeedComposerScreen
import live.vync.features.home.screens.FeedViewScreen
import live.vync.features.home.screens.FeedActivityScreen
import live.vync.features.home.screens.HashtagFeedScreen
import live.vync.features.home.screens.HomeScreen
import live.vync.features.home.screens.ThreadScreen
import live.vync.features.home.video.SingleFeedPlayer
import live.vync.features.home.video.SingleYouTubePlayer
import live.vync.features.cylara.screens.CylaRaScreenWrapper
import live.vync.features.cylara.screens.CylaRaRoomLayer
import live.vync.features.livestream.screens.LivestreamScreenWrapper
import navigation.SettingsNavigator
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager
import live.vync.features.livestream.components.organisms.LivestreamMiniPlayer
import live.vync.features.livestream.components.organisms.shownVideoTrack
import app.voice.ChatNavigationArgs
import live.vync.features.messaging.activity.ChatArgs
import live.vync.features.messaging.activity.ChatNavigationKt.ChatNavHost
import live.vync.features.messaging.documents.DocumentViewerScreen
import live.vync.features.messaging.screens.GroupInvitesScreen
import live.vync.features.messaging.share.ShareResult
import live.vync.features.notifications.screens.NotificationsScreen
import live.vync.features.search.screens.SearchGlobalScreen
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.profile.screens.UserProfileScreen
import live.vync.features.profile.screens.ProfileScreen
import live.vync.features.profile.screens.EditFieldScreen
import live.vync.features.profile.screens.EditProfileScreen
import live.vync.features.profile.screens.FollowScreen
import live.vync.features.profile.screens.followRoute
import live.vync.features.profile.search.ProfilePostSearchScreen
import live.vync.features.profile.viewmodel.ProfileViewModel
import live.vync.features.rewards.navigation.RewardsRedeemHolder
import live.vync.features.rewards.screens.RewardsScreen
import live.vync.features.rewards.screens.RedeemCatalogScreen
import live.vync.features.rewards.screens.ConfirmRedemptionScreen
import live.vync.features.rewards.screens.RewardDetailScreen
import live.vync.features.rewards.screens.RedemptionHistoryScreen
import live.vync.features.rewards.screens.MyBoostsScreen
import live.vync.features.rewards.v2.shop.BoughtScreen
import live.vync.features.rewards.v2.shop.ShopScreen
import live.vync.features.rewards.v2.promote.PromoteScreen
import live.vync.features.rewards.v2.leaderboard.WeekLeaderboardScreen
import live.vync.features.rewards.v2.history.HistoryScreen
import live.vync.features.rewards.v2.home.RewardsHomeScreen
import live.vync.features.rewards.v2.streak.StreakScreen
import live.vync.features.scheduled.models.ScheduledPost
import live.vync.features.scheduled.screens.ScheduledPostsScreen
import live.vync.features.settings.screens.*
import live.vync.features.verification.screens.VerificationCategoryScreen
import live.vync.features.verification.screens.VerificationTypeScreen
import live.vync.features.verification.screens.VerificationApplyScreen
import live.vync.features.verification.viewmodel.VerificationViewModel
import live.vync.features.video.bridge.PlayerHandoffBridge
import live.vync.features.video.screens.VideoFeedScreen
import live.vync.features.video.screens.VideoPlayerScreen
import live.vync.features.wallet.WalletScreen
import live.vync.features.wallet.gifts.GiftsAndLevelScreen
import live.vync.features.wallet.gifts.GiftsScreen

// Empty full-screen surface in the theme's background colour
private val PlaceholderTab: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    )
}

/**
 * Confirm-or-decline dialog used both for a speaker invitation and for a stage-join offer. It
 * keeps no state of its own: it shows for exactly as long as the caller keeps composing it, and
 * both buttons only report back through the callbacks.
 */
@Composable
private fun SpeakerInviteDialog(
    roomTitle: String,
    roomId: String,
    onAccept: (String) -> Unit,
    onDecline: () -> Unit
) {
    // Tapping outside or pressing back counts as a decline. The caller's onDecline must therefore
    // clear whatever field keeps this dialog composed, or the dialog comes back on the next
    // recomposition.
    AlertDialog(
        onDismissRequest = onDecline,
        title = { Text(stringResource(R.string.speaker_invite_title)) },
        text = { Text(roomTitle) },
        confirmButton = {
            TextButton(onClick = { onAccept(roomId) }) {
                // onAccept gets the roomId this dialog was given rather than reading room state
                // itself, so the caller decides which room an accept refers to.
                Text(stringResource(R.string.speaker_invite_accept), color = AppColors.SurfaceVariant)
            }
        },
        dismissButton = {
            TextButton(onClick = onDecline) {
                // The container colour is a fixed dark value rather than a MaterialTheme colour,
                // so the button text colours here are picked against that fixed background and not
                // against the current theme.
                Text(stringResource(R.string.speaker_invite_decline), color = Color.Gray)
            }
        },
        containerColor = Color(0xFF1F2937)
    )
}

/** Over the tabs while the account is pending deletion: the days left, and Cancel, which keeps the account. */
@Composable
private fun PendingDeletionBanner(model: DeletionBannerViewModel) {
    // The three StateFlows are collected as Compose state, so the banner redraws whenever the view
    // model changes its visibility, its day count or its cancelling flag.
    val visible by model.isBannerVisible.collectAsState()
    val days by model.daysUntilDeletion.collectAsState()
    val cancelling by model.isCancelling.collectAsState()
    // The collectAsState calls sit above this return, so they run on every composition whether or
    // not the banner shows. Returning early emits nothing, so the top bar slot takes no height
    // while hidden.
    if (!visible) return
    // Modifier order matters here: the background is applied before statusBarsPadding, so the
    // error colour reaches up under the status bar while the text and button start below it.
    Row(
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.errorContainer).statusBarsPadding().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // days is formatted into the string resource as its argument. weight(1f) gives the text
        // all the width the button leaves, which keeps Cancel at the row's end.
        Text(stringResource(R.string.pending_deletion_banner, days), modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onErrorContainer)
        // Disabled while a cancel request is in flight, so a double tap cannot send a second
        // cancelDeletion. The outcome comes back through deletionCancelSuccess, which
        // MainTabNavigator watches.
        TextButton(onClick = model::cancelDeletion, enabled = !cancelling) { Text(stringResource(R.string.pending_deletion_cancel)) }
    }
}

/**
 * The signed-in shell: the bottom bar from [TabItem] over one NavHost that holds each tab and every
 * route the screens open. MainActivity shows it once the session is signed in.
 */
@Composable
fun MainTabNavigator(activity: MainActivity) {
    // The switcher's "Add account" row shows the sign-in flow in place of the tabs, which come
    // back afresh (for the account now active) when it ends.
    val addingAccount = remember { mutableStateOf(false) }
    // While the flag is set, the shell composes only the add-account flow and returns. The
    // navController remembered below is then out of composition, so when the flag clears, a new
    // controller with a new back stack starts again at Home.
    if (addingAccount.value) {
        // The trailing lambda is the flow's end callback. Clearing the flag there is what brings
        // the Scaffold and its tabs back.
        AddAccountFlow(activity.addAccountCoordinator) { addingAccount.value = false }
        return
    }
    // Remembered after the add-account early return, so each return from that flow gets a fresh
    // controller rather than the old one.
    val navController = rememberNavController()
    // currentBackStackEntryAsState turns every navigation into a recomposition, and that drives
    // both whether the bar shows and which of its items is selected.
    val backStackEntry by navController.currentBackStackEntryAsState()
    // destination.route is the registered pattern, not the filled-in path: an open chat gives
    // "chat/{conversationId}", not "chat/42". Comparisons against TabItem routes and against
    // "livestream/{roomId}" rely on this.
    val currentRoute = backStackEntry?.destination?.route
    // MAIN_TABS is a top-level val, so remember only pins the same list reference across
    // recompositions.
    val tabs = remember { MAIN_TABS }
    // hiltViewModel() here resolves against the nearest ViewModelStoreOwner above the NavHost, so
    // this view model outlives tab switches inside it.
    val accountSwitcher: AccountSwitcherViewModel = hiltViewModel()
    // The sheet's visibility flag. Re-tapping the selected tab and Settings'
    // LocalOpenAccountSwitcher lambda set it; the sheet's dismiss callback and its add-account
    // action clear it.
    val accountSwitcherVisible = remember { mutableStateOf(false) }
    // Scoped like the account switcher's model, outside the NavHost. The same instance feeds both
    // the top-bar banner and the toast effect below.
    val deletionBanner: DeletionBannerViewModel = hiltViewModel()
    // Kept as a State object rather than delegated with by, because the whole State is handed to
    // DeletionCancelToast along with its current value.
    val deletionCancelSuccess = deletionBanner.deletionCancelSuccess.collectAsState()
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the LaunchedEffect coroutine.
    val deletionCancelledMessage = stringResource(R.string.pending_deletion_cancelled)
    // Keyed on the success value, so the effect cancels and restarts each time the view model
    // publishes a new one. Each run builds a DeletionCancelToast from the activity, the message,
    // the model and the state, and calls its run().
    LaunchedEffect(deletionCancelSuccess.value) {
        DeletionCancelToast(activity, deletionCancelledMessage, deletionBanner, deletionCancelSuccess).run()
    }
    // Scaffold measures topBar and bottomBar first and hands their heights to the content lambda
    // as padding, which MainTabNavHost applies to the NavHost.
    Scaffold(
        topBar = { PendingDeletionBanner(deletionBanner) },
        bottomBar = {
            // The bar shows on the tab roots only; a route opened from a screen covers it. Tapping
            // the tab already shown (the profile tab) opens the account switcher.
            if (tabs.any { it.route == currentRoute }) {
                // any() matches the current pattern against each tab's route, so on a pushed route
                // such as a chat the bar is not composed at all. Re-tapping the selected tab calls
                // onAccountTabSelected, which writes whether that tab is Profile into the sheet
                // flag; re-tapping Home, for example, writes false. Any other tab navigates with
                // invokeConversationAction's tab-switch options.
                MainTabBar(tabs, currentRoute, { route ->
                    if (route == currentRoute) onAccountTabSelected(accountSwitcher, accountSwitcherVisible, tabs.first { it.route == route })
                    else navController.navigate(route) { invokeConversationAction(this) }
                })
            }
        }
    ) { padding ->
        CompositionLocalProvider(LocalOpenAccountSwitcher provides { accountSwitcherVisible.value = true }) {
            // The provider gives every destination in the NavHost a lambda that opens the account
            // switcher; renderSettingsRoute passes LocalOpenAccountSwitcher.current on as
            // onSwitchProfile.
            MainTabNavHost(navController, padding)
        }
    }
    // A tapped notification (a push, or the in-app banner) opens what it points to, under the account it was for.
    val tapped = activity.notificationTarget.value
    // A change of target cancels a routing pass still in progress and starts one for the new
    // target.
    LaunchedEffect(tapped) {
        // null is both the idle value and what onLinkResolved writes back, so a tap that has been
        // handled is not routed a second time.
        if (tapped == null) return@LaunchedEffect
        // The NavHost sets its graph as it first lays out; the tap waits for its start entry.
        snapshotFlow { backStackEntry }.first { it != null }
        // routeNotificationTap receives its inputs as lambdas, so the active id and the roster are
        // read when routing runs, not when the effect starts. An account switch goes through
        // switchAccountLeavingRooms, a failed switch goes to a MainActivityCallback built with 1,
        // and the final route comes from notificationRoute.
        routeNotificationTap(
            deepLink = { tapped },
            onLinkResolved = { activity.notificationTarget.value = null },
            currentActiveUserId = { activity.accountRosterStore.loadActiveId() },
            knownUserIds = { activity.accountRosterStore.loadRoster().map { it.userId } },
            switchAccount = { switchAccountLeavingRooms(it, activity) },
            route = { navController.navigate(notificationRoute(it)) },
            onSwitchFailed = { MainActivityCallback(activity, 1).invoke(it) },
        )
    }
    // Text or media shared into the app opens the composer with it.
    val shared = activity.shareTarget.value as? ShareDeepLink
    // Keyed on the link itself. The lambda passed last sets shareTarget back to null, so a share
    // is consumed once. The as? cast above leaves null for any target that is not a ShareDeepLink,
    // so such a value never reaches shareDataEffect.
    LaunchedEffect(shared) { shareDataEffect(shared, navController) { activity.shareTarget.value = null } }
    // A quick action (launcher shortcut or widget tile) opens its screen.
    val quickAction = activity.quickAction.value
    // Same consume-once pattern as the share: the last lambda clears quickAction, and the effect
    // restarts only when a different action arrives.
    LaunchedEffect(quickAction) { shortcutDestinationEffect(quickAction, navController) { activity.quickAction.value = null } }
    // remember keeps the one manager handle for the life of this composition, so from(activity) is
    // not called again on recomposition.
    val banners = remember { InAppNotificationManager.from(activity) }
    // The banner shows whatever currentNotification holds; null shows nothing.
    val banner by banners.currentNotification.collectAsState()
    // onDismiss writes null straight into currentNotification, the same flow the banner is driven
    // by, so the banner hides on the next frame. Each action creates an InAppNotificationHandler
    // for the manager and activity and invokes it with the action.
    InAppNotificationBanner(banner, onAction = { InAppNotificationHandler(banners, activity).invoke(it) }, onDismiss = { banners.currentNotification.value = null })
    // beginAddAccount's Boolean decides the outcome. true swaps the shell for AddAccountFlow
    // through addingAccount; false keeps the tabs and shows a short toast.
    val beginAdd = {
        if (activity.addAccountCoordinator.beginAddAccount()) addingAccount.value = true
        else Toast.makeText(activity, activity.getString(R.string.account_switcher_add_account_failed), Toast.LENGTH_SHORT).show()
    }
    // At five accounts, adding one signs out the one RosterMerge evicts: the user is warned first.
    val eviction = remember { mutableStateOf<NeedsEvictionConfirmation?>(null) }
    // The first two arguments are the visibility and the dismiss callback. The third is the
    // add-account row, which closes the sheet first and then either asks for eviction confirmation
    // or starts adding at once.
    AccountSwitcherSheet(accountSwitcherVisible.value, { accountSwitcherVisible.value = false }, {
        // The sheet is closed before either branch runs, so the eviction dialog or the add flow
        // never shows on top of it.
        accountSwitcherVisible.value = false
        // The roster store is read at tap time, so an account added or removed since the sheet
        // opened is taken into account.
        val roster = activity.accountRosterStore
        // RosterMerge.evictee works out which account an added one would push out of the roster,
        // from the active id and the stored roster.
        val evictee = RosterMerge.evictee(roster.loadActiveId().orEmpty(), roster.loadRoster())
        // A non-null evictee is wrapped for the confirmation dialog; null starts adding straight
        // away.
        if (evictee != null) eviction.value = NeedsEvictionConfirmation(evictee) else beginAdd()
    }, viewModel = accountSwitcher)
    // Confirm clears the pending eviction and then calls beginAdd. Cancel only clears it, which
    // leaves the roster as it was.
    eviction.value?.let { AddAccountEvictionDialog(it.evictee, { eviction.value = null; beginAdd() }, { eviction.value = null }) }
    // Looked up once from the application's Hilt component and remembered, so the lookup does not
    // repeat on each recomposition.
    val entry = remember { EntryPointAccessors.fromApplication(activity.application, SingletonEntryPoint::class.java) }
    // The repository and player come from the same entry object and are each remembered for this
    // composition.
    val cylaRaRepository = remember { entry.cylaRaRepository() }
    // The player is passed to CylaRaRoomLayer below.
    val youTubePlayer = remember { entry.singleYouTubePlayer() }
    // The flow is remembered but collected on every composition, so a remote-config change to
    // vyncLudoFlow recomposes this shell and reaches CylaRaRoomLayer.
    val ludoEnabled = remember { entry.remoteConfigService().vyncLudoFlow }.collectAsState().value
    // The cast requires the entry object to also be a live.social.AppComponent; otherwise it
    // throws. remember makes the provider's get() run once.
    val gameApi = remember { (entry as live.social.AppComponent).gameApiProvider.get() }
    // currentRoute lets miniPlayer hide itself while the livestream route is on screen. The
    // controller lets its tap reopen that route.
    miniPlayer(activity.livestreamMiniPlayerManager, navController, currentRoute)
    // The layer receives the activity's room manager, the picture-in-picture flag and the entry
    // point's repository, player, config flag, game API and profile repository. The two
    // hiltViewModel() calls resolve from the same owner as the shell's own models.
    CylaRaRoomLayer(activity.cylaRaManager, cylaRaRepository, activity.isInPipMode.value, hiltViewModel(), hiltViewModel(), youTubePlayer, ludoEnabled, gameApi, entry.profileRepository())
    // A host's invitation to speak in the room the user listens to.
    val roomState by activity.cylaRaManager.state.collectAsState()
    // A composition-bound scope: the accept coroutine is cancelled if MainTabNavigator leaves
    // composition while it is running.
    val inviteScope = rememberCoroutineScope()
    // A non-null pendingSpeakerInvite shows the dialog. Its title falls back from the topic to the
    // room name and then to an empty text. Declining clears only that field through updateState.
    roomState.pendingSpeakerInvite?.let { invite ->
        SpeakerInviteDialog(
            roomState.roomTopic ?: roomState.roomName.orEmpty(),
            invite.roomId,
            onAccept = { inviteScope.launch { activity.cylaRaManager.runAcceptSpeakerInvite(invite, cylaRaRepository) } },
            onDecline = { activity.cylaRaManager.updateState { it.copy(pendingSpeakerInvite = null) } },
        )
    }
    // In a video discussion the invitation offers the stage: the join turns the camera and microphone on.
    roomState.stageJoinOffer?.takeIf { !roomState.isJoiningStage }?.let {
        // takeIf hides the offer while isJoiningStage is true, so the dialog stays away during a
        // join even if stageJoinOffer is still set. This onAccept ignores the id it receives and
        // calls acceptStageJoinOffer on the manager.
        SpeakerInviteDialog(
            roomState.roomTopic ?: roomState.roomName.orEmpty(),
            roomState.roomId.orEmpty(),
            onAccept = { activity.cylaRaManager.acceptStageJoinOffer() },
            onDecline = { activity.cylaRaManager.updateState { it.copy(stageJoinOffer = null) } },
        )
    }
}

/** Where a tapped notification leads: its live room, chat, comment, post, community or person, else the list. */
internal fun notificationRoute(link: NotificationDeepLink): String = when {
    // The branches are checked in a fixed priority. A link carrying a roomId and a feedId, for
    // example roomId r1 and feedId f1, gives "audio_room/r1".
    link.roomId != null -> "audio_room/${link.roomId}"
    // A conversation wins over any feed, community or user id the same link carries.
    link.conversationId != null -> "chat/${link.conversationId}"
    // This branch must stay above the plain feedId branch. If the two were swapped, a comment link
    // would stop at "comments/{feedId}" and never reach the thread.
    link.feedId != null && link.commentId != null -> "comment_detail/${link.feedId}/${link.commentId}"
    // A feed id without a comment id opens the post's comments screen, renderCommentsRoute.
    link.feedId != null -> "comments/${link.feedId}"
    // Checked only when no room, conversation or feed id is present.
    link.communityId != null -> "community_details/${link.communityId}"
    // The id fills the user_profile route, whose single argument renderUserProfileRoute reads as
    // the username.
    link.userId != null -> "user_profile/${link.userId}"
    else -> "notifications"
}

/** Opens the tab shell's account switcher, for Settings' "Switch profile" row. */
private val LocalOpenAccountSwitcher = staticCompositionLocalOf<() -> Unit> { {} }

/** The tabs in bar order. */
val MAIN_TABS: List<TabItem> = listOf(
    TabItem.Video, TabItem.Home, TabItem.Explore, TabItem.Rewards,
    TabItem.AI, TabItem.Communities, TabItem.Messages, TabItem.Profile
)

/**
 * Holds the single navigation graph. buildRoutes fills it, and Home is the start destination, the
 * same route invokeConversationAction pops back to.
 */
@Composable
private fun MainTabNavHost(navController: NavHostController, padding: PaddingValues) {
    // Forward navigation fades, 220 ms in and 180 ms out. Popping slides both screens toward the
    // end edge over 260 ms, so going back reads as the top screen sliding away.
    NavHost(
        navController = navController,
        startDestination = TabItem.Home.route,
        modifier = Modifier.padding(padding),
        enterTransition = { createTabEnterTransition(this) },
        exitTransition = { createTabExitTransition(this) },
        popEnterTransition = { buildEnterTransition(this) },
        popExitTransition = { buildExitTransition(this) },
    ) {
        // buildRoutes returns Unit typed as Any, and the value is discarded here.
        buildRoutes(navController, this)
    }
}

/**
 * One NavigationBarItem per TabItem, in list order. Selection is recomputed from currentRoute on
 * each call, so the bar holds no state of its own.
 */
@Composable
private fun MainTabBar(items: List<TabItem>, currentRoute: String?, onSelect: (String) -> Unit, modifier: Modifier = Modifier) {
    // modifier is forwarded so callers such as mainTabContent$lambda$0 can size or offset the bar.
    NavigationBar(modifier) {
        // A tab with an imageVector draws it; otherwise its tab.icon drawable resource is painted.
        // Each item's contentDescription is set through applySemantics to the route string, for
        // example "ai_chat", not to its visible label.
        items.forEach { tab ->
            NavigationBarItem(
                selected = tab.route == currentRoute,
                onClick = { onSelect(tab.route) },
                icon = {
                    val vector = tab.imageVector
                    if (vector != null) Icon(vector, contentDescription = null)
                    else Icon(painterResource(tab.icon), contentDescription = null)
                },
                label = { Text(stringResource(tab.label)) },
                modifier = Modifier.semantics { applySemantics(tab.route, this) }
            )
        }
    }
}

/**
 * Builds "audio_room/" plus the id. That carries no createNew, so audioRoomDraft returns null and
 * renderAudioRoomRoute joins the room rather than creating one.
 */
fun `animatedContent$lambda$0`(cylaRaManager: CylaRaManager, navController: NavHostController, roomId: String, isHost: Boolean, title: String, hostId: String): Any {
    navController.navigate("audio_room/$roomId")
    return Unit
}

/**
 * Forwards the scope and entry to renderProfileRoute. renderProfileRoute takes no padding
 * parameter, so the padding given here is not applied.
 */
@Composable
fun `animatedContent$lambda$1`(padding: PaddingValues, navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderProfileRoute(navController, scope, entry)
    return Unit
}

/**
 * The screen receives the controller itself as its navigator, so its own moves act on the shell's
 * single back stack.
 */
@Composable
fun renderHelpSearchRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "help_search"
    HelpSearchScreen(navigator = navController)
    return Unit
}

/**
 * Reached from onSettingsOpened and returnToTab. The screen drives any further navigation through
 * the passed controller.
 */
@Composable
fun renderMessageRequestsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "message_requests"
    MessageRequestsScreen(navigator = navController)
    return Unit
}

/**
 * Opened by onTabAction0. Chats opened from the archive are pushed on top of this entry.
 */
@Composable
fun renderArchivedConversationsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "archived_conversations"
    ArchivedConversationsScreen(navigator = navController)
    return Unit
}

/**
 * Shown only while rewards onboarding is incomplete. Continue and Close both pop this entry; only
 * Continue marks onboarding done.
 */
@Composable
fun renderRewardsIntroRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "rewards_intro": continuing completes the rewards onboarding, so the intro isn't opened again
    val context = LocalContext.current
    // This local scope shadows the scope parameter and is cancelled when this route leaves
    // composition.
    val scope = rememberCoroutineScope()
    // The entry point is looked up at tap time from the remembered context. markCompleted runs in
    // the launched coroutine while popBackStack is called straight away without waiting for it.
    // Close pops without marking, so onboarding stays incomplete.
    RewardsIntroScreen(
        onContinue = {
            val store = EntryPointAccessors.fromApplication(context, RewardsRedeemEntryPoint::class.java).rewardsOnboardingStore()
            scope.launch { store.markCompleted() }
            navController.popBackStack()
        },
        onClose = { navController.popBackStack() },
    )
    return Unit
}

/**
 * The details step borrows the view model owned by the "create_community_name" entry, so the whole
 * creation wizard edits one model. getBackStackEntry throws IllegalArgumentException if that entry
 * is no longer on the stack.
 */
@Composable
fun renderCreateCommunityDetailsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "create_community_details"
    CreateCommunityDetailsScreen(navigator = navController, viewModel = hiltViewModel(navController.getBackStackEntry("create_community_name")))
    return Unit
}

/**
 * The first screen of the verification flow. verificationViewModel looks this entry up first when
 * picking the owner of the shared VerificationViewModel.
 */
@Composable
fun renderVerificationCategoryRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "verification_category"
    VerificationCategoryScreen(navigator = navController)
    return Unit
}

/**
 * Reached from openTabRoute; the screen reads and writes its own font setting.
 */
@Composable
fun renderFontSettingsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "font_settings"
    FontSettingsScreen(navigator = navController)
    return Unit
}

/**
 * Sets the flag before calling onAction, so the callback already sees it set. onAction is passed
 * an empty string, and onChange is not called.
 */
fun applyCallStateAction(onAction: (String) -> Unit, onChange: (String) -> Unit, state: MutableState<Boolean>): Any {
    state.value = true
    onAction("")
    return Unit
}

/**
 * The mirror of applyCallStateAction: it clears the flag first, then calls onChange with an empty
 * string.
 */
fun applyCallStateChange(onAction: (String) -> Unit, onChange: (String) -> Unit, state: MutableState<Boolean>): Any {
    state.value = false
    onChange("")
    return Unit
}

/**
 * value is treated as the wanted muted state: the microphone toggles only when value equals
 * isMicrophoneEnabled. For example, enabled true with value true toggles it off, while enabled
 * false with value true leaves it off.
 */
fun applyCylaRaToggle(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, value: Boolean): Any {
    if (value == cylaRaManager.state.value.isMicrophoneEnabled) cylaRaManager.toggleMicrophone()
    return Unit
}

/**
 * A plain navigate with no options pushes another "video" entry rather than switching tabs with
 * saved state the way the bar does.
 */
fun applyNavigationStep(navController: NavHostController): Any {
    navController.navigate("video")
    return Unit
}

/**
 * Used by MainTabBar, so accessibility services read the route string, not the label.
 */
fun applySemantics(description: String, receiver: SemanticsPropertyReceiver): Any {
    receiver.contentDescription = description
    return Unit
}

/**
 * Only selects the participant on the manager; the repository argument is not touched.
 */
fun bindAudioParticipant(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, participant: AudioParticipantInfo): Any {
    cylaRaManager.selectParticipant(participant)
    return Unit
}

/**
 * authorScope is written as the literal false, which the BoolType argument parses.
 * renderVideoPlayerRoute reads only videoId. videoId must be a single path segment for the pattern
 * to match.
 */
fun bindPlayerHandoff(bridge: PlayerHandoffBridge, player: SingleFeedPlayer, navController: NavHostController, videoId: String): Any {
    navController.navigate("video_player/$videoId?authorScope=false")
    return Unit
}

/**
 * Builds the same route string as bindPlayerHandoff; the bridge and player arguments take no part
 * in it.
 */
fun bindPlayerHandoffPreview(bridge: PlayerHandoffBridge, player: SingleFeedPlayer, navController: NavHostController, videoId: String): Any {
    navController.navigate("video_player/$videoId?authorScope=false")
    return Unit
}

/**
 * Pops the player entry, so the screen below it becomes current again.
 */
fun bindPlayerHandoffResume(bridge: PlayerHandoffBridge, player: SingleFeedPlayer, navController: NavHostController, videoId: String): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pop enter: the screen underneath slides in moving toward the end edge, on a 260 ms tween that
 * matches buildExitTransition.
 */
fun buildEnterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
    return scope.run { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(260)) }
}

/**
 * Pop exit: the screen being removed slides out past the end edge over the same 260 ms, so both
 * move together.
 */
fun buildExitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
    return scope.run { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(260)) }
}

/**
 * Each call returns a new MutableState starting at Home's route. A caller has to remember it, or
 * the value resets on recomposition.
 */
fun buildMainTabNavigatorLayout(): Any {
    return mutableStateOf(TabItem.Home.route)
}

/**
 * Makes user_profile's username a required string; no default is set, so the path segment has to
 * be present.
 */
fun buildRouteArgument(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Registers every destination of the shell by string pattern. Each content lambda gets the
 * AnimatedContentScope as this and the back-stack entry as it, which the render functions take as
 * scope and entry. Path placeholders are required; query placeholders after ? are optional only
 * when their builder gives a default or nullability.
 */
fun buildRoutes(navController: NavHostController, builder: NavGraphBuilder): Any {
    // The eight argument-free roots. The bottom bar shows only while the current route equals one
    // of the TabItem routes.
    builder.composable("video", content = { renderVideoRoute(navController, this, it) })
    builder.composable("home", content = { renderHomeRoute(navController, this, it) })
    builder.composable("search", content = { renderSearchRoute(navController, this, it) })
    builder.composable("rewards", content = { renderRewardsRoute(navController, this, it) })
    builder.composable("ai_chat", content = { renderAiChatRoute(navController, this, it) })
    builder.composable("communities", content = { renderCommunitiesRoute(navController, this, it) })
    builder.composable("messaging", content = { renderMessagingRoute(navController, this, it) })
    builder.composable("profile", content = { renderProfileRoute(navController, this, it) })
    // The path segment becomes the username argument, for example "user_profile/42" gives username
    // "42".
    builder.composable("user_profile/{username}", arguments = listOf(navArgument("username") { buildRouteArgument(this) }), content = { renderUserProfileRoute(navController, this, it) })
    builder.composable("comments/{feedId}", arguments = listOf(navArgument("feedId") { buildTabArgument(this) }), content = { renderCommentsRoute(navController, this, it) })
    // Both placeholders are required strings, so "comment_detail/p1/c9" gives feedId "p1" and
    // commentId "c9".
    builder.composable("comment_detail/{feedId}/{commentId}", arguments = listOf(navArgument("feedId") { buildTransitionArgument(this) }, navArgument("commentId") { configureNavArgument(this) }), content = { renderCommentDetailRoute(navController, this, it) })
    builder.composable("chat/{conversationId}", arguments = listOf(navArgument("conversationId") { configureRouteArgument(this) }), content = { renderChatRoute(navController, this, it) })
    // feedId is required and the four counts are ints defaulting to 0.
    // "feed_activity/p1?tab=2&likes=10" therefore gives tab 2, likes 10, reposts 0 and quotes 0.
    builder.composable("feed_activity/{feedId}?tab={tab}&likes={likes}&reposts={reposts}&quotes={quotes}", arguments = listOf(navArgument("feedId") { configureTabArgument(this) }, navArgument("tab") { onBannerDismissed(this) }, navArgument("likes") { onBottomSheetClosed(this) }, navArgument("reposts") { onFeedEvent(this) }, navArgument("quotes") { onFeedItemSwiped(this) }), content = { renderFeedActivityRoute(navController, this, it) })
    builder.composable("hashtag/{tag}", arguments = listOf(navArgument("tag") { onFeedPageChanged(this) }), content = { renderHashtagRoute(navController, this, it) })
    builder.composable("quote/{feedId}", arguments = listOf(navArgument("feedId") { onFeedRefresh(this) }), content = { renderQuoteRoute(navController, this, it) })
    // All five query arguments are nullable strings defaulting to null, so a bare "feed_composer"
    // matches with every argument null and opens an empty composer.
    builder.composable("feed_composer?parentId={parentId}&feedType={feedType}&initialText={initialText}&initialMediaUris={initialMediaUris}&scheduledPostId={scheduledPostId}", arguments = listOf("parentId", "feedType", "initialText", "initialMediaUris", "scheduledPostId").map { navArgument(it) { onMiniPlayerDismissed(this) } }, content = { renderFeedComposerRoute(navController, this, it) })
    // Shows the same EditPostScreen as "edit_feed/{feedId}", under a different route.
    builder.composable("edit_post/{feedId}", arguments = listOf(navArgument("feedId") { onFeedRefreshed(this) }), content = { renderEditPostRoute(navController, this, it) })
    builder.composable("community_details/{communityId}", arguments = listOf(navArgument("communityId") { onHandoffComplete(this) }), content = { renderCommunityDetailsRoute(navController, this, it) })
    builder.composable("community_search/{term}", arguments = listOf(navArgument("term") { onInviteAction(this) }), content = { renderCommunitySearchRoute(navController, this, it) })
    builder.composable("edit_community_overview/{communityId}", arguments = listOf(navArgument("communityId") { onMediaEvent(this) }), content = { renderEditCommunityOverviewRoute(navController, this, it) })
    builder.composable("edit_community_social_links/{communityId}", arguments = listOf(navArgument("communityId") { onMediaFocusLost(this) }), content = { renderEditCommunitySocialLinksRoute(navController, this, it) })
    builder.composable("edit_community_purpose/{communityId}", arguments = listOf(navArgument("communityId") { onMiniPlayerClosed(this) }), content = { renderEditCommunityPurposeRoute(navController, this, it) })
    builder.composable("notifications", content = { renderNotificationsRoute(navController, this, it) })
    builder.composable("wallet", content = { renderWalletRoute(navController, this, it) })
    // tab is a nullable string, so the wallet's bare "gifts_and_level" reaches
    // renderGiftsAndLevelRoute with null and falls back to the first GiftsScreen entry.
    builder.composable("gifts_and_level?tab={tab}", arguments = listOf(navArgument("tab") { onMiniPlayerDismissed(this) }), content = { renderGiftsAndLevelRoute(navController, this, it) })
    builder.composable("scheduled_posts", content = { renderScheduledPostsRoute(navController, this, it) })
    // url, name and mime are nullable strings and size is a Long defaulting to 0L, so a link
    // without size still matches.
    builder.composable("document_viewer?url={url}&name={name}&mime={mime}&size={size}", arguments = listOf(navArgument("url") { onMiniPlayerOpened(this) }, navArgument("name") { onPanelDismiss(this) }, navArgument("mime") { onPlaybackEnded(this) }, navArgument("size") { onPlayerDismissed(this) }), content = { renderDocumentViewerRoute(navController, this, it) })
    builder.composable("bought", content = { renderBoughtRoute(navController, this, it) })
    // The shop's blocked-phone path sends the user to the account center, where a phone number can
    // be added.
    builder.composable("rewards_shop", content = { ShopScreen(onBack = { navController.popBackStack() }, onBlockedPhone = { navController.navigate("account_center") }, onBoughtLink = { navController.navigate("bought") }) })
    builder.composable("rewards_promote", content = { PromoteScreen(onBack = { navController.popBackStack() }) })
    builder.composable("rewards_leaderboard", content = { WeekLeaderboardScreen(onBack = { navController.popBackStack() }, onUserClick = { navController.navigate("user_profile/$it") }) })
    builder.composable("rewards_history", content = { HistoryScreen(onBack = { navController.popBackStack() }) })
    builder.composable("rewards_streak", content = { StreakScreen(onBack = { navController.popBackStack() }) })
    // The catalog and the redeem step pass the chosen reward through the app-wide
    // RewardsRedeemHolder rather than through route arguments.
    builder.composable("rewards_catalog", content = { renderRedeemCatalog(navController) })
    builder.composable("rewards_redeem", content = { renderConfirmRedemption(navController) })
    builder.composable("rewards_redemption_history", content = { RedemptionHistoryScreen(onBack = { navController.popBackStack() }, onEmptyAction = { navController.popBackStack() }) })
    builder.composable("rewards_my_boosts", content = { MyBoostsScreen(onBack = { navController.popBackStack() }, onEmptyAction = { navController.popBackStack() }) })
    builder.composable("group_invites", content = { renderGroupInvitesRoute(navController, this, it) })
    // The create screen pops itself before pushing the new chat, so going back from the chat
    // returns to whatever was under create_group.
    builder.composable("create_group", content = { CreateGroupScreen(onBack = { navController.popBackStack() }, onGroupCreated = { id, _ -> navController.popBackStack(); navController.navigate("chat/$id") }) })
    builder.composable("settings", content = { renderSettingsRoute(navController, this, it) })
    builder.composable("about", content = { renderAboutRoute(navController, this, it) })
    builder.composable("activity", content = { renderActivityRoute(navController, this, it) })
    builder.composable("blocked_users", content = { renderBlockedUsersRoute(navController, this, it) })
    builder.composable("contact_support", content = { renderContactSupportRoute(navController, this, it) })
    builder.composable("language_settings", content = { renderLanguageSettingsRoute(navController, this, it) })
    builder.composable("notification_preference", content = { renderNotificationPreferenceRoute(navController, this, it) })
    builder.composable("playback_settings", content = { renderPlaybackSettingsRoute(navController, this, it) })
    builder.composable("privacy", content = { renderPrivacyRoute(navController, this, it) })
    builder.composable("theme_settings", content = { renderThemeSettingsRoute(navController, this, it) })
    builder.composable("translation_language", content = { renderTranslationLanguageRoute(navController, this, it) })
    builder.composable("my_comments", content = { renderMyCommentsRoute(navController, this, it) })
    // The screen's change-password and delete-account actions push their own routes on top of this
    // one.
    builder.composable("password_security", content = { PasswordSecurityScreen(navigator = navController, onBack = { navController.popBackStack() }, onChangePassword = { navController.navigate("change_password") }, onDeleteAccount = { navController.navigate("delete_account") }) })
    builder.composable("change_password", content = { renderChangePasswordRoute(navController, this, it) })
    builder.composable("verification_category", content = { renderVerificationCategoryRoute(navController, this, it) })
    builder.composable("verification_type", content = { renderVerificationTypeRoute(navController, this, it) })
    // This lambda ignores the AnimatedContentScope; renderVerificationApply takes only the
    // controller and the entry.
    builder.composable("verification_apply", content = { renderVerificationApply(navController, it) })
    builder.composable("verification_status", content = { renderVerificationStatusRoute(navController, this, it) })
    builder.composable("delete_account", content = { renderDeleteAccountRoute(navController, this, it) })
    builder.composable("time_management", content = { renderTimeManagementRoute(navController, this, it) })
    builder.composable("thoughts_suggestions", content = { renderThoughtsSuggestionsRoute(navController, this, it) })
    builder.composable("help_center", content = { renderHelpCenterRoute(navController, this, it) })
    builder.composable("faq", content = { renderFaqRoute(navController, this, it) })
    builder.composable("invite_earn", content = { renderInviteEarnRoute(navController, this, it) })
    builder.composable("twofa_status", content = { renderTwofaStatusRoute(navController, this, it) })
    // The two-factor, device and session screens get the controller positionally and navigate on
    // their own.
    builder.composable("twofa_enroll", content = { TwoFactorEnrollWizardScreen(navController) })
    builder.composable("twofa_disable", content = { TwoFactorDisableScreen(navController) })
    builder.composable("twofa_regenerate", content = { TwoFactorRegenerateBackupCodesScreen(navController) })
    builder.composable("trusted_devices", content = { TrustedDevicesScreen(navController) })
    builder.composable("active_sessions", content = { ActiveSessionsScreen(navController) })
    builder.composable("about_app", content = { renderAboutAppRoute(navController, this, it) })
    builder.composable("account_privacy", content = { renderAccountPrivacyRoute(navController, this, it) })
    builder.composable("font_settings", content = { renderFontSettingsRoute(navController, this, it) })
    builder.composable("help_search", content = { renderHelpSearchRoute(navController, this, it) })
    builder.composable("message_requests", content = { renderMessageRequestsRoute(navController, this, it) })
    builder.composable("archived_conversations", content = { renderArchivedConversationsRoute(navController, this, it) })
    builder.composable("rewards_intro", content = { renderRewardsIntroRoute(navController, this, it) })
    // The view model is tied to this route's own entry, found by route name. The later wizard
    // steps look up that same entry, so all steps share one model.
    builder.composable("create_community_name", content = { CreateCommunityNameScreen(navigator = navController, viewModel = hiltViewModel(navController.getBackStackEntry("create_community_name"))) })
    builder.composable("create_community_details", content = { renderCreateCommunityDetailsRoute(navController, this, it) })
    builder.composable("create_community_description", content = { renderCreateCommunityDescriptionRoute(navController, this, it) })
    builder.composable("device_settings", content = { renderDeviceSettingsRoute(navController, this, it) })
    builder.composable("search_history", content = { renderSearchHistoryRoute(navController, this, it) })
    builder.composable("account_center", content = { renderAccountCenterRoute(navController, this, it) })
    builder.composable("create_community_photo", content = { renderCreateCommunityPhotoRoute(navController, this, it) })
    // videoId is required and authorScope is a Bool defaulting to false. "video_player/v1" and
    // "video_player/v1?authorScope=false" therefore match the same way.
    builder.composable("video_player/{videoId}?authorScope={authorScope}", arguments = listOf(navArgument("videoId") { onPlayerEvent(this) }, navArgument("authorScope") { onPlayerPaused(this) }), content = { renderVideoPlayerRoute(navController, this, it) })
    builder.composable("shorts_player/{feedId}", arguments = listOf(navArgument("feedId") { onPlayerReady(this) }), content = { renderShortsPlayerRoute(navController, this, it) })
    builder.composable("livestream/{roomId}", arguments = listOf(navArgument("roomId") { onPlayerRelease(this) }), content = { renderLivestreamRoute(navController, this, it) })
    builder.composable("community_settings/{communityId}", arguments = listOf(navArgument("communityId") { onPlayerStop(this) }), content = { renderCommunitySettingsRoute(navController, this, it) })
    builder.composable("community_people/{communityId}", arguments = listOf(navArgument("communityId") { onPlayerStopped(this) }), content = { renderCommunityPeopleRoute(navController, this, it) })
    builder.composable("community_moderation/{communityId}", arguments = listOf(navArgument("communityId") { onScreenHidden(this) }), content = { renderCommunityModerationRoute(navController, this, it) })
    builder.composable("profile_post_search/{userId}", arguments = listOf(navArgument("userId") { onSessionEnded(this) }), content = { renderProfilePostSearchRoute(navController, this, it) })
    // userId is required; username defaults to an empty text and the three counts to 0. For
    // example, "follow/u1?initialTab=1" opens tab 1 with both counts 0.
    builder.composable(
        "follow/{userId}?username={username}&initialTab={initialTab}&followersCount={followersCount}&followingCount={followingCount}",
        arguments = listOf(navArgument("userId") { type = NavType.StringType }, navArgument("username") { type = NavType.StringType; defaultValue = "" }) +
            listOf("initialTab", "followersCount", "followingCount").map { name -> navArgument(name) { type = NavType.IntType; defaultValue = 0 } },
        content = { renderFollowScreen(navController, it) },
    )
    // Name edits push edit_profile_field with the field key in the path.
    builder.composable("edit_profile", content = { EditProfileScreen(onBack = { navController.popBackStack() }, onNameChange = { navController.navigate("edit_profile_field/$it") }) })
    // The field editor borrows the view model owned by the "edit_profile" entry, so its writes go
    // to the same instance the profile editor holds. That entry must still be on the stack.
    builder.composable("edit_profile_field/{fieldKey}", arguments = listOf(navArgument("fieldKey") { type = NavType.StringType }), content = {
        EditFieldScreen(it.arguments?.getString("fieldKey").orEmpty(), { navController.popBackStack() }, hiltViewModel(navController.getBackStackEntry("edit_profile")))
    })
    // Shows the same EditPostScreen as "edit_post/{feedId}".
    builder.composable("edit_feed/{feedId}", arguments = listOf(navArgument("feedId") { onSessionEvent(this) }), content = { renderEditFeedRoute(navController, this, it) })
    builder.composable("hashtag_feed/{tag}", arguments = listOf(navArgument("tag") { onUserEvent(this) }), content = { renderHashtagFeedRoute(navController, this, it) })
    builder.composable("saved_feeds", content = { renderSavedFeedsRoute(navController, this, it) })
    builder.composable("hidden_feeds", content = { HiddenFeedsScreen(navController) })
    builder.composable("archive_feeds", content = { renderArchiveFeedsRoute(navController, this, it) })
    builder.composable("share_to_chat", content = { renderShareToChatRoute(navController, this, it) })
    // Only roomId is declared here. The query placeholders in AUDIO_ROOM_ROUTE are read as plain
    // strings by audioRoomDraft.
    builder.composable(AUDIO_ROOM_ROUTE, arguments = listOf(navArgument("roomId") { onVideoPlaybackToggled(this) }), content = { renderAudioRoomRoute(navController, this, it) })
    // Opens the chat host for the conversation, like the chat route.
    builder.composable("community_room/{conversationId}", arguments = listOf(navArgument("conversationId") { onVideoPlayerStopped(this) }), content = { renderCommunityRoomRoute(navController, this, it) })
    builder.composable("explore", content = { renderExploreRoute(navController, this, it) })
    // "explore" and "trending" both open ExploreScreen.
    builder.composable("trending", content = { renderTrendingRoute(navController, this, it) })
    // The Unit return satisfies the Any type; NavHost discards it.
    return Unit
}

/**
 * Makes comments' feedId a required string.
 */
fun buildTabArgument(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Makes comment_detail's feedId a required string.
 */
fun buildTransitionArgument(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * callback is not invoked; the content is the notifications screen for this entry.
 */
@Composable
fun callbackRouteContent0(callback: () -> Unit, navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderNotificationsRoute(navController, scope, entry)
    return Unit
}

/**
 * Like callbackRouteContent0 but for the wallet screen; the callback stays untouched.
 */
@Composable
fun callbackRouteContent1(callback: () -> Unit, navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderWalletRoute(navController, scope, entry)
    return Unit
}

/**
 * Writes false, exactly as commitTabState and resetTabState do.
 */
fun clearTabState(state: MutableState<Boolean>): Any {
    state.value = false
    return Unit
}

/**
 * Leaves the room through the manager; what leaving involves is up to CylaRaManager.
 */
fun closeCylaRa(cylaRaManager: CylaRaManager): Any {
    cylaRaManager.leaveRoom()
    return Unit
}

/**
 * Closes only the gift picker; the rest of the room state is left as it is.
 */
fun closeExpandedCylaRa(giftState: CylaRaGiftState): Any {
    giftState.closeGiftPicker()
    return Unit
}

/**
 * Writes false to the given state.
 */
fun commitTabState(state: MutableState<Boolean>): Any {
    state.value = false
    return Unit
}

/**
 * Pushes "home" without tab options, so a second Home entry can sit above the first.
 */
fun completeSheetAction(navController: NavHostController): Any {
    navController.navigate("home")
    return Unit
}

/**
 * Makes comment_detail's commentId a required string.
 */
fun configureNavArgument(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Makes chat's conversationId a required string.
 */
fun configureRouteArgument(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Makes feed_activity's feedId a required string.
 */
fun configureTabArgument(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Pushes the "search" root without options, so its saved tab state is not restored.
 */
fun confirmSheetAction(navController: NavHostController): Any {
    navController.navigate("search")
    return Unit
}

/**
 * A new flag starting false on each call, to be remembered by the caller.
 */
fun createCylaRaPanelState(): Any {
    return mutableStateOf(false)
}

/**
 * Same as createCylaRaPanelState: a fresh false flag each call.
 */
fun createExpandedOverlayState(): Any {
    return mutableStateOf(false)
}

/**
 * Forward enter fades in over 220 ms; the scope is unused by fadeIn.
 */
fun createTabEnterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
    return fadeIn(tween(220))
}

/**
 * Forward exit fades out over 180 ms, faster than the 220 ms enter, so the old screen is mostly
 * gone before the new one is fully opaque.
 */
fun createTabExitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
    return fadeOut(tween(180))
}

/**
 * A fresh false flag; it only survives recomposition if the caller remembers it.
 */
fun createTabState(): Any {
    return mutableStateOf(false)
}

/**
 * Collapses the room by copying its state with isExpanded false; every other field is kept.
 */
fun `cylaRaActionDispatcher$lambda$0`(cylaRaManager: CylaRaManager): Any {
    cylaRaManager.updateState { it.copy(isExpanded = false) }
    return Unit
}

/**
 * Same collapse as lambda$0, through updateState's copy.
 */
fun `cylaRaActionDispatcher$lambda$1`(cylaRaManager: CylaRaManager): Any {
    cylaRaManager.updateState { it.copy(isExpanded = false) }
    return Unit
}

/**
 * Same collapse; updateState applies the copy to the manager's current state.
 */
fun `cylaRaActionDispatcher$lambda$2`(cylaRaManager: CylaRaManager): Any {
    cylaRaManager.updateState { it.copy(isExpanded = false) }
    return Unit
}

/**
 * Same collapse of isExpanded.
 */
fun `cylaRaActionDispatcher$lambda$3`(cylaRaManager: CylaRaManager): Any {
    cylaRaManager.updateState { it.copy(isExpanded = false) }
    return Unit
}

/**
 * An empty Box that fills its parent: it draws nothing but still takes all the space it is given.
 */
@Composable
fun `cylaRaCompose$lambda$0`(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository): Any {
    Box(Modifier.fillMaxSize())
    return Unit
}

/**
 * Identical empty full-size Box.
 */
@Composable
fun `cylaRaCompose$lambda$1`(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository): Any {
    Box(Modifier.fillMaxSize())
    return Unit
}

/**
 * DisposableEffect needs a DisposableEffectResult from its block; an empty onDispose provides one
 * with no cleanup.
 */
fun cylaRaDisposableEffect(cylaRaManager: CylaRaManager, navController: NavHostController, scope: DisposableEffectScope): Any {
    return scope.onDispose { }
}

/**
 * Sets only the expanded flag; the source state and second flag are left as they are.
 */
fun `cylaRaFlow$lambda$0`(expanded: MutableState<Boolean>, source: State<Boolean>, cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, second: MutableState<Boolean>): Any {
    expanded.value = true
    return Unit
}

/**
 * Clears only the expanded flag.
 */
fun `cylaRaFlow$lambda$1`(expanded: MutableState<Boolean>, source: State<Boolean>, cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, second: MutableState<Boolean>): Any {
    expanded.value = false
    return Unit
}

/**
 * An empty full-size Box.
 */
@Composable
fun `cylaRaPanel$lambda$0`(cylaRaManager: CylaRaManager): Any {
    Box(Modifier.fillMaxSize())
    return Unit
}

/**
 * An empty full-size Box.
 */
@Composable
fun `cylaRaPanel$lambda$1`(cylaRaManager: CylaRaManager): Any {
    Box(Modifier.fillMaxSize())
    return Unit
}

/**
 * Collapses the room via updateState; the context, activity and state arguments are not read.
 */
fun `cylaRaSession$lambda$0`(context: Context, cylaRaManager: CylaRaManager, activity: androidx.activity.ComponentActivity, state: State<Boolean>): Any {
    cylaRaManager.updateState { it.copy(isExpanded = false) }
    return Unit
}

/**
 * Both flags are cleared before the pop, so the screen below does not come back showing either of
 * them set.
 */
fun `cylaRaSession$lambda$1`(cylaRaManager: CylaRaManager, navController: NavHostController, first: MutableState<Boolean>, second: MutableState<Boolean>): Any {
    first.value = false
    second.value = false
    navController.popBackStack()
    return Unit
}

/**
 * Sets first false and second true, the same pair of writes as resetCylaRaFlags.
 */
fun `cylaRaState$lambda$0`(context: Context, cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, first: MutableState<Boolean>, second: MutableState<Boolean>): Any {
    first.value = false
    second.value = true
    return Unit
}

/**
 * Clears both flags, like resetCylaRaState.
 */
fun `cylaRaState$lambda$1`(context: Context, cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, first: MutableState<Boolean>, second: MutableState<Boolean>): Any {
    first.value = false
    second.value = false
    return Unit
}

/**
 * Sets only the first flag.
 */
fun `cylaRaStateSlot$lambda$0`(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, first: MutableState<Boolean>, second: MutableState<Boolean>): Any {
    first.value = true
    return Unit
}

/**
 * Clears only the first flag.
 */
fun `cylaRaStateSlot$lambda$1`(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, first: MutableState<Boolean>, second: MutableState<Boolean>): Any {
    first.value = false
    return Unit
}

/**
 * Sets only the first flag.
 */
fun `cylaRaStateSlot$lambda$2`(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, first: MutableState<Boolean>, second: MutableState<Boolean>): Any {
    first.value = true
    return Unit
}

/**
 * Clears only the first flag.
 */
fun `cylaRaStateSlot$lambda$3`(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, first: MutableState<Boolean>, second: MutableState<Boolean>): Any {
    first.value = false
    return Unit
}

/**
 * Draws the comments screen for the entry; onNavigate is not passed on.
 */
@Composable
fun DetailTransitionContent(navController: NavHostController, onNavigate: (String) -> Unit, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderCommentsRoute(navController, scope, entry)
    return Unit
}

/**
 * Pops the top entry, as a sheet's dismiss.
 */
fun dismissSheetAction(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Builds the chat route from the args' conversation id and hands it to onNavigate rather than to a
 * controller, so the caller decides how to navigate.
 */
fun dispatchTabEvent(onNavigate: (String) -> Unit, args: ChatNavigationArgs): Any {
    onNavigate("chat/${args.conversationId}")
    return Unit
}

/**
 * drawContent must be called from a ContentDrawScope, or the node's own content is not drawn;
 * nothing is drawn on top of it here.
 */
fun drawTabLayer(scope: ContentDrawScope, drawScope: DrawScope): Any {
    scope.drawContent()
    return Unit
}

/**
 * Draws the video tab's feed for the entry; bridge and player are not passed to it.
 */
@Composable
fun FeedPlayerOverlayContent(navController: NavHostController, bridge: PlayerHandoffBridge, player: SingleFeedPlayer, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderVideoRoute(navController, scope, entry)
    return Unit
}

/**
 * Uses the Scaffold's bottom inset as the feed's bottom padding, for example an 80.dp bar gives
 * 80.dp, so the last items are not hidden under the bar.
 */
@Composable
fun feedRouteContent(scope: AnimatedContentScope, padding: PaddingValues, navController: NavHostController, bridge: PlayerHandoffBridge, player: SingleFeedPlayer, playerState: MutableState<Boolean>): Any {
    VideoFeedScreen(bottomPadding = padding.calculateBottomPadding(), navigateToOutboundLinks = { navController.navigate(it) }, navigateToProfile = { navController.navigate("user_profile/$it") })
    return Unit
}

/**
 * Like feedRouteContent, but outbound links go through onNavigate, while profile taps still use
 * the controller.
 */
@Composable
fun feedRouteContentWithNavigation(scope: AnimatedContentScope, padding: PaddingValues, navController: NavHostController, onNavigate: (String) -> Unit, bridge: PlayerHandoffBridge, player: SingleFeedPlayer): Any {
    VideoFeedScreen(bottomPadding = padding.calculateBottomPadding(), navigateToOutboundLinks = onNavigate, navigateToProfile = { navController.navigate("user_profile/$it") })
    return Unit
}

/**
 * With clearBackStack true, everything up to and including the start destination is popped first,
 * so the new route is left as the only entry. launchSingleTop stops a second copy when that route
 * is already on top.
 */
fun handleAccountChange(navController: NavHostController, route: String, clearBackStack: Boolean): Any {
    navController.navigate(route) {
        if (clearBackStack) popUpTo(navController.graph.startDestinationId) { inclusive = true }
        launchSingleTop = true
    }
    return Unit
}

/**
 * Fills comment_detail with both ids in order: first is feedId, second is commentId.
 */
fun handleDualStringAction(navController: NavHostController, first: String, second: String): Any {
    navController.navigate("comment_detail/$first/$second")
    return Unit
}

/**
 * Same options as invokeConversationAction, but it targets graph.startDestinationId. Since the
 * start destination is Home's route, both pop back to the same entry.
 */
fun handleNavigationEvent(navController: NavHostController, options: NavOptionsBuilder): Any {
    options.popUpTo(navController.graph.startDestinationId) { saveState = true }
    options.launchSingleTop = true
    options.restoreState = true
    return Unit
}

/**
 * Opens the gift state's recharge sheet.
 */
fun handleParticipantChange(giftState: CylaRaGiftState): Any {
    giftState.openRechargeSheet()
    return Unit
}

/**
 * Navigates to the player with authorScope false; the bridge and player are not used in the call.
 */
fun handlePlayerHandoff(bridge: PlayerHandoffBridge, player: SingleFeedPlayer, navController: NavHostController, videoId: String): Any {
    navController.navigate("video_player/$videoId?authorScope=false")
    return Unit
}

/**
 * Pops the player entry; the video id is not used.
 */
fun handlePlayerHandoffBack(bridge: PlayerHandoffBridge, player: SingleFeedPlayer, navController: NavHostController, videoId: String): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pops the top entry.
 */
fun handlePlayerHandoffStop(bridge: PlayerHandoffBridge, player: SingleFeedPlayer, navController: NavHostController, videoId: String): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Opens the gift picker for the given text.
 */
fun handleRoomParticipantName(giftState: CylaRaGiftState, text: String): Any {
    giftState.openGiftPickerFor(text)
    return Unit
}

/**
 * The value becomes the user_profile path segment.
 */
fun handleRouteArgument(navController: NavHostController, value: String): Any {
    navController.navigate("user_profile/$value")
    return Unit
}

/**
 * The value becomes comments' feedId.
 */
fun handleRouteSelected(navController: NavHostController, value: String): Any {
    navController.navigate("comments/$value")
    return Unit
}

/**
 * feedComposerUrl is given nulls for everything except the scheduled post id and a trailing 0. The
 * composer route then opens with scheduledPostId set and the other arguments null.
 */
fun handleScheduledPost(navController: NavHostController, post: ScheduledPost): Any {
    navController.navigate(ScreenRoutes.feedComposerUrl(null, null, null, null, post.id, 0))
    return Unit
}

/**
 * Only first is used, as the conversation id.
 */
fun handleStringPair(navController: NavHostController, first: String, second: String): Any {
    navController.navigate("chat/$first")
    return Unit
}

/**
 * The value is used as the conversation id.
 */
fun handleTabLabel(navController: NavHostController, value: String): Any {
    navController.navigate("chat/$value")
    return Unit
}

/**
 * The value becomes the tag segment of the hashtag route.
 */
fun handleTabNameAction(navController: NavHostController, value: String): Any {
    navController.navigate("hashtag/$value")
    return Unit
}

/**
 * Opens first's profile; second is not part of the route.
 */
fun handleTabRouteChange(navController: NavHostController, first: String, second: String): Any {
    navController.navigate("user_profile/$first")
    return Unit
}

/**
 * The value becomes the community search term.
 */
fun handleTabSearch(navController: NavHostController, value: String): Any {
    navController.navigate("community_search/$value")
    return Unit
}

/**
 * Only userId reaches the route; the kind and counts are not passed to the profile.
 */
fun handleTabTimeAction(navController: NavHostController, userId: String, kind: String, followers: Int, following: Int, mutuals: Int): Any {
    navController.navigate("user_profile/$userId")
    return Unit
}

/**
 * The value becomes edit_post's feedId.
 */
fun handleTabTitleAction(navController: NavHostController, value: String): Any {
    navController.navigate("edit_post/$value")
    return Unit
}

/**
 * Calls the callback once, on the calling thread.
 */
fun invokeCallback(callback: () -> Unit): Any {
    callback()
    return Unit
}

/**
 * Joins the two parts with a slash before calling the handler, for example "a" and "b" give "a/b".
 */
fun invokeCallbackWithPair(handler: (String) -> Unit, first: String, second: String): Any {
    handler("$first/$second")
    return Unit
}

/**
 * Tab-switch options. Popping up to Home, not inclusive, saves the popped tab's stack, and
 * restoreState brings back a tab's saved stack when it is chosen again. For example, [home,
 * messaging] then Profile gives [home, profile] with messaging saved; Messages then gives [home,
 * messaging] again. Home itself is never popped, so back from any tab returns to Home.
 */
fun invokeConversationAction(options: NavOptionsBuilder): Any {
    // Switching tabs keeps one copy of each tab and restores its saved state
    options.popUpTo(TabItem.Home.route) { saveState = true }
    // Keeps a single copy when the chosen tab is already on top.
    options.launchSingleTop = true
    // Restores the stack saved for the target tab by an earlier popUpTo with saveState.
    options.restoreState = true
    return Unit
}

fun invokeCylaRaAction(giftState: CylaRaGiftState): Any {
    giftState.openGiftPicker()
    return Unit
}

/**
 * Calls the callback and returns Unit.
 */
fun invokeNoArgCallback(callback: () -> Unit): Any {
    callback()
    return Unit
}

/**
 * Calls the dismiss callback.
 */
fun invokeOnDismiss(callback: () -> Unit): Any {
    callback()
    return Unit
}

/**
 * Passes first and second as the first two share fields and empty texts for the other two; content
 * is not invoked.
 */
fun invokeStringPairAction(onShare: (String, String, String, String) -> Unit, content: @Composable () -> Unit, first: String, second: String): Any {
    onShare(first, second, "", "")
    return Unit
}

/**
 * Pushes the "ai_chat" root without tab options.
 */
fun invokeTabAfterLoad(navController: NavHostController): Any {
    navController.navigate("ai_chat")
    return Unit
}

/**
 * Pushes the "communities" root without tab options.
 */
fun invokeTabCallback(navController: NavHostController): Any {
    navController.navigate("communities")
    return Unit
}

/**
 * Calls back with the index unchanged.
 */
fun invokeTabIndexCallback(index: Int, callback: (Int) -> Unit): Any {
    callback(index)
    return Unit
}

/**
 * Does nothing and returns Unit.
 */
fun invokeUnitAction(): Any {
    return Unit
}

/**
 * Selects the participant through the manager; the repository is not used.
 */
fun joinAudioParticipant(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, participant: AudioParticipantInfo): Any {
    cylaRaManager.selectParticipant(participant)
    return Unit
}

/**
 * A weight(1f) Spacer takes all the width the row's other children leave, pushing whatever follows
 * it to the end.
 */
@Composable
fun `lambda$1682242800$lambda$24`(rowScope: RowScope): Any {
    with(rowScope) { Spacer(Modifier.weight(1f)) }
    return Unit
}

/**
 * Text for the Home tab, resolved from its string resource.
 */
@Composable
fun `lambda$1682242800$lambda$26`(): Any {
    Text(stringResource(R.string.tab_home))
    return Unit
}

/**
 * The AutoAwesome icon with no content description, so screen readers skip it.
 */
@Composable
fun `lambda$1807904707$lambda$10`(): Any {
    Icon(Icons.Filled.AutoAwesome, contentDescription = null)
    return Unit
}

/**
 * Draws the same icon; the row scope is not used.
 */
@Composable
fun `lambda$1807904707$lambda$8`(rowScope: RowScope): Any {
    Icon(Icons.Filled.AutoAwesome, contentDescription = null)
    return Unit
}

/**
 * Text for the AI tab from its string resource.
 */
@Composable
fun `lambda$349314969$lambda$1`(): Any {
    Text(stringResource(R.string.tab_ai))
    return Unit
}

/**
 * A flexible spacer inside the given row scope.
 */
@Composable
fun `lambda$349314969$lambda$3`(rowScope: RowScope): Any {
    with(rowScope) { Spacer(Modifier.weight(1f)) }
    return Unit
}

/**
 * The AutoAwesome icon drawn in the given row.
 */
@Composable
fun `lambda$349314969$lambda$4`(rowScope: RowScope): Any {
    Icon(Icons.Filled.AutoAwesome, contentDescription = null)
    return Unit
}

/**
 * Leaves the room through the manager.
 */
fun leaveCylaRa(cylaRaManager: CylaRaManager): Any {
    cylaRaManager.leaveRoom()
    return Unit
}

/**
 * Selects the participant; despite the name, no room is left here.
 */
fun leaveCylaRaOverlay(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, participant: AudioParticipantInfo): Any {
    cylaRaManager.selectParticipant(participant)
    return Unit
}

/**
 * Draws MainTabBar only when visible is true, with the destination's route as the selected route.
 * The device options, shared bounds layer and text are not read.
 */
@Composable
fun `mainTabContent$lambda$0`(items: List<TabItem>, destination: NavDestination, text: String, deviceOptions: DeviceOptions, sharedBoundsLayer: SharedBoundsLayer, visible: Boolean, onSelect: (String) -> Unit, onReselect: (String) -> Unit, onLongPress: (String) -> Unit, modifier: Modifier, changed: Int, defaults: Int): Any {
    if (visible) MainTabBar(items, destination?.route, onSelect, modifier)
    return Unit
}

/**
 * Same as lambda$0, but onReselect is passed as the bar's select callback.
 */
@Composable
fun `mainTabContent$lambda$1`(items: List<TabItem>, destination: NavDestination, text: String, deviceOptions: DeviceOptions, sharedBoundsLayer: SharedBoundsLayer, visible: Boolean, onSelect: (String) -> Unit, onReselect: (String) -> Unit, onLongPress: (String) -> Unit, modifier: Modifier, changed: Int, defaults: Int): Any {
    if (visible) MainTabBar(items, destination?.route, onReselect, modifier)
    return Unit
}

/**
 * Draws the messaging list for the entry; the padding, onNavigate and visible state are not passed
 * to it.
 */
@Composable
fun mainTabDestination(padding: PaddingValues, navController: NavHostController, onNavigate: (String) -> Unit, visible: State<Boolean>, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderMessagingRoute(navController, scope, entry)
    return Unit
}

/**
 * Writes false.
 */
fun markTabStateHidden(state: MutableState<Boolean>): Any {
    state.value = false
    return Unit
}

/**
 * Writes true.
 */
fun markTabStateSeen(state: MutableState<Boolean>): Any {
    state.value = true
    return Unit
}

/**
 * Writes true.
 */
fun markTabStateShown(state: MutableState<Boolean>): Any {
    state.value = true
    return Unit
}

/** The mini-player's tap: the manager hands its room to the shell's callback, which opens it again. */
fun `miniPlayer$lambda$0`(manager: LivestreamMiniPlayerManager): Any {
    // dispatchPendingBattle is the manager's call. The navigation itself happens in the
    // onBattleStateChanged callback that miniPlayer installs.
    manager.dispatchPendingBattle()
    return Unit
}

/** The mini-player's close: the server hears the viewer left, through the participant id the join gave, and the room goes. */
fun `miniPlayer$lambda$1`(manager: LivestreamMiniPlayerManager): Any {
    // Reads the state once, so the participant id and the room id come from the same snapshot.
    val state = manager.uiState.value
    // Without a participant id the leaveRoom call is skipped. "mini_player" is passed as its last
    // argument, and the first is an empty callback.
    state.participantId?.let { manager.leaveRoom({}, it, state.roomId.orEmpty(), "mini_player") }
    // Runs whether or not leaveRoom was called, so the mini-player always stops locally.
    manager.stopLivestream()
    return Unit
}

/**
 * The livestream minimised to the mini-player, floating over the tabs while the manager holds its room (and no
 * livestream screen shows it): its video, as the screen picks it; a tap opens its route again, which takes the
 * room back, and its close leaves it.
 */
@Composable
private fun miniPlayer(manager: LivestreamMiniPlayerManager, navController: NavHostController, currentRoute: String?) {
    // Keyed on the manager: the callback is installed once per manager, and the result that
    // LivestreamDisposeEffect builds runs when the manager changes or miniPlayer leaves
    // composition. This sits above the early returns, so the callback stays installed even while
    // no mini-player is drawn.
    DisposableEffect(manager) {
        // The second callback argument is ignored; only the room id builds the route, for example
        // room "r7" gives "livestream/r7".
        manager.onBattleStateChanged = { roomId, _ -> navController.navigate("livestream/$roomId") }
        LivestreamDisposeEffect(manager)
    }
    // The manager's StateFlow is collected as state, so visibility, expansion and room changes
    // recompose the mini-player.
    val state by manager.uiState.collectAsState()
    // Draws nothing unless there is a room, it is visible and not expanded, and the current
    // pattern is not "livestream/{roomId}". The check compares against the pattern because
    // currentRoute carries patterns, not filled-in paths.
    val room = state.room?.takeIf { state.isVisible && !state.isExpanded && currentRoute != "livestream/{roomId}" } ?: return
    // Tracks come and go with room events, so the shown track is looked up again on each one.
    val roomEvents = remember(room) { mutableIntStateOf(0) }
    // Each room event bumps the counter. The coroutine is cancelled and restarted when the room
    // changes.
    LaunchedEffect(room) { room.events.events.collect { roomEvents.intValue++ } }
    // The counter is a remember key, so every room event reruns shownVideoTrack. A null track
    // draws nothing until one appears.
    val track = remember(room, state.isHost, roomEvents.intValue) { shownVideoTrack(room, state.isHost) } ?: return
    // The tap and close actions are built once per manager, so the lambdas below reuse them across
    // recompositions.
    val actions = remember(manager) { MiniPlayerAction(manager, 0) to MiniPlayerAction(manager, 1) }
    // Tap invokes the first action and close the second.
    LivestreamMiniPlayer(room, track, onClick = { actions.first.invoke() }, onClose = { actions.second.invoke() })
}

/**
 * Toggles the microphone unconditionally, unlike applyCylaRaToggle, which toggles only when the
 * flag matches the wanted value.
 */
fun muteCylaRa(cylaRaManager: CylaRaManager): Any {
    cylaRaManager.toggleMicrophone()
    return Unit
}

/**
 * value is used as a full route string, so it must match a registered pattern.
 */
fun navigateWithArgument(navController: NavHostController, value: String): Any {
    navController.navigate(value)
    return Unit
}

/**
 * Pushes the "messaging" root without tab options.
 */
fun `navigationDispatch$lambda$0`(navController: NavHostController): Any {
    navController.navigate("messaging")
    return Unit
}

/**
 * Pops the top entry.
 */
fun `navigationDispatch$lambda$1`(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "activity", drawn by renderActivityRoute.
 */
fun `navigationDispatch$lambda$10`(navController: NavHostController): Any {
    navController.navigate("activity")
    return Unit
}

/**
 * Pushes "blocked_users"; each call adds another entry, since no launchSingleTop is set.
 */
fun `navigationDispatch$lambda$11`(navController: NavHostController): Any {
    navController.navigate("blocked_users")
    return Unit
}

/**
 * Pushes "contact_support".
 */
fun `navigationDispatch$lambda$12`(navController: NavHostController): Any {
    navController.navigate("contact_support")
    return Unit
}

/**
 * Pops the top entry.
 */
fun `navigationDispatch$lambda$13`(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "notification_preference".
 */
fun `navigationDispatch$lambda$14`(navController: NavHostController): Any {
    navController.navigate("notification_preference")
    return Unit
}

/**
 * Pushes "playback_settings".
 */
fun `navigationDispatch$lambda$15`(navController: NavHostController): Any {
    navController.navigate("playback_settings")
    return Unit
}

/**
 * Pushes "privacy".
 */
fun `navigationDispatch$lambda$16`(navController: NavHostController): Any {
    navController.navigate("privacy")
    return Unit
}

/**
 * Pops the top entry.
 */
fun `navigationDispatch$lambda$17`(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "translation_language".
 */
fun `navigationDispatch$lambda$18`(navController: NavHostController): Any {
    navController.navigate("translation_language")
    return Unit
}

/**
 * Pushes "my_comments".
 */
fun `navigationDispatch$lambda$19`(navController: NavHostController): Any {
    navController.navigate("my_comments")
    return Unit
}

/**
 * Bare "feed_composer" matches the composer pattern with all five query arguments null.
 */
fun `navigationDispatch$lambda$2`(navController: NavHostController): Any {
    navController.navigate("feed_composer")
    return Unit
}

/**
 * Pushes "change_password".
 */
fun `navigationDispatch$lambda$20`(navController: NavHostController): Any {
    navController.navigate("change_password")
    return Unit
}

/**
 * Pops the top entry.
 */
fun `navigationDispatch$lambda$21`(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "verification_type". verificationViewModel then picks the category entry as the owner, if
 * there is one.
 */
fun `navigationDispatch$lambda$22`(navController: NavHostController): Any {
    navController.navigate("verification_type")
    return Unit
}

/**
 * Pushes "verification_status".
 */
fun `navigationDispatch$lambda$23`(navController: NavHostController): Any {
    navController.navigate("verification_status")
    return Unit
}

/**
 * Pushes "delete_account".
 */
fun `navigationDispatch$lambda$24`(navController: NavHostController): Any {
    navController.navigate("delete_account")
    return Unit
}

/**
 * Pops the top entry.
 */
fun `navigationDispatch$lambda$25`(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "thoughts_suggestions".
 */
fun `navigationDispatch$lambda$26`(navController: NavHostController): Any {
    navController.navigate("thoughts_suggestions")
    return Unit
}

/**
 * Pushes "help_center".
 */
fun `navigationDispatch$lambda$27`(navController: NavHostController): Any {
    navController.navigate("help_center")
    return Unit
}

/**
 * Pushes "faq".
 */
fun `navigationDispatch$lambda$28`(navController: NavHostController): Any {
    navController.navigate("faq")
    return Unit
}

/**
 * Pops the top entry.
 */
fun `navigationDispatch$lambda$29`(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes the notifications list, the same route notificationRoute falls back to.
 */
fun `navigationDispatch$lambda$3`(navController: NavHostController): Any {
    navController.navigate("notifications")
    return Unit
}

/**
 * Pushes "wallet", whose gifter button opens gifts_and_level.
 */
fun `navigationDispatch$lambda$4`(navController: NavHostController): Any {
    navController.navigate("wallet")
    return Unit
}

/**
 * Pops the top entry.
 */
fun `navigationDispatch$lambda$5`(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "bought", the purchases list.
 */
fun `navigationDispatch$lambda$6`(navController: NavHostController): Any {
    navController.navigate("bought")
    return Unit
}

/**
 * Pushes "group_invites"; joining there opens the chat on top.
 */
fun `navigationDispatch$lambda$7`(navController: NavHostController): Any {
    navController.navigate("group_invites")
    return Unit
}

/**
 * Pushes "settings", where Switch profile uses LocalOpenAccountSwitcher.
 */
fun `navigationDispatch$lambda$8`(navController: NavHostController): Any {
    navController.navigate("settings")
    return Unit
}

/**
 * Pops the top entry.
 */
fun `navigationDispatch$lambda$9`(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Clears the flag before calling onClose, so onClose already sees it false.
 */
fun `navigationForwarding$lambda$0`(onClose: () -> Unit, state: MutableState<Boolean>): Any {
    state.value = false
    onClose()
    return Unit
}

/**
 * Pops the top entry; the player is not touched.
 */
fun `navigationForwarding$lambda$1`(player: SingleFeedPlayer, navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pops the top entry; the manager is not touched.
 */
fun `navigationForwarding$lambda$2`(cylaRaManager: CylaRaManager, navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Does nothing and returns Unit.
 */
fun noopMainTabAction(): Any {
    return Unit
}

/**
 * Writes whether the re-tapped tab is Profile, so re-tapping any other tab also closes an open
 * switcher. The view model argument is not used.
 */
fun onAccountTabSelected(viewModel: AccountSwitcherViewModel, sheetVisible: MutableState<Boolean>, tab: TabItem): Any {
    sheetVisible.value = tab == TabItem.Profile
    return Unit
}

/**
 * The value becomes the community search term.
 */
fun onAlertAcknowledged(navController: NavHostController, value: String): Any {
    navController.navigate("community_search/$value")
    return Unit
}

/**
 * Makes feed_activity's tab an int defaulting to 0 when omitted.
 */
fun onBannerDismissed(builder: NavArgumentBuilder): Any {
    builder.type = NavType.IntType
    builder.defaultValue = 0
    return Unit
}

/**
 * Makes feed_activity's likes count an int defaulting to 0.
 */
fun onBottomSheetClosed(builder: NavArgumentBuilder): Any {
    builder.type = NavType.IntType
    builder.defaultValue = 0
    return Unit
}

/**
 * The four values are inserted as is. A value containing '&' or '=' would split into extra query
 * parameters, so callers must pass escaped text.
 */
fun onChatShareClick(callback: (String) -> Unit, a: String, b: String, c: String, d: String): Any {
    callback("share_to_chat?url=$a&title=$b&image=$c&type=$d")
    return Unit
}

/**
 * Forwards the conversation; the current user id is not read.
 */
fun onConversationSelected(onOpen: (Conversation) -> Unit, currentUserId: State<String?>, conversation: Conversation): Any {
    onOpen(conversation)
    return Unit
}

/**
 * Opens the gift picker for the given text.
 */
fun onCylaRaActionPerformed(giftState: CylaRaGiftState, text: String): Any {
    giftState.openGiftPickerFor(text)
    return Unit
}

/**
 * Flips the expanded flag; every other argument is left untouched.
 */
fun onCylaRaClick(context: Context, cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, state: MutableState<Boolean>, source: State<Boolean>, expanded: MutableState<Boolean>): Any {
    expanded.value = !expanded.value
    return Unit
}

/**
 * Collapses the room through updateState.
 */
fun onCylaRaExpandedAction(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository): Any {
    cylaRaManager.updateState { it.copy(isExpanded = false) }
    return Unit
}

/**
 * Same rule as applyCylaRaToggle: a toggle happens only when value equals the current
 * isMicrophoneEnabled.
 */
fun onCylaRaMuteChanged(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, value: Boolean): Any {
    if (value == cylaRaManager.state.value.isMicrophoneEnabled) cylaRaManager.toggleMicrophone()
    return Unit
}

/**
 * Opens the gift picker for the text.
 */
fun onCylaRaNameChanged(giftState: CylaRaGiftState, text: String): Any {
    giftState.openGiftPickerFor(text)
    return Unit
}

/**
 * Opens the gift picker for the text.
 */
fun onCylaRaTitleChanged(giftState: CylaRaGiftState, text: String): Any {
    giftState.openGiftPickerFor(text)
    return Unit
}

/**
 * Navigates to value as a full route string.
 */
fun onDeepLinkHandled(navController: NavHostController, value: String): Any {
    navController.navigate(value)
    return Unit
}

/**
 * Navigates to value as a full route string.
 */
fun onDeepLinkReceived(navController: NavHostController, value: String): Any {
    navController.navigate(value)
    return Unit
}

/**
 * Pushes "twofa_status".
 */
fun onDiscoverOpened(navController: NavHostController): Any {
    navController.navigate("twofa_status")
    return Unit
}

/**
 * The topic's name becomes the hashtag segment, for example a topic named Music gives
 * "hashtag/Music".
 */
fun onExploreTopic(navController: NavHostController, topic: ExploreTopic): Any {
    navController.navigate("hashtag/${topic.name}")
    return Unit
}

/**
 * Builds the full feed_activity route from the target. For example, feedId p1, tab 1, likes 3,
 * reposts 0 and quotes 2 give "feed_activity/p1?tab=1&likes=3&reposts=0&quotes=2".
 */
fun onFeedActivityTarget(navController: NavHostController, target: FeedActivityTarget): Any {
    navController.navigate("feed_activity/${target.feedId}?tab=${target.tab}&likes=${target.likes}&reposts=${target.reposts}&quotes=${target.quotes}")
    return Unit
}

/**
 * Makes the reposts count an int defaulting to 0.
 */
fun onFeedEvent(builder: NavArgumentBuilder): Any {
    builder.type = NavType.IntType
    builder.defaultValue = 0
    return Unit
}

/**
 * Makes the quotes count an int defaulting to 0.
 */
fun onFeedItemSwiped(builder: NavArgumentBuilder): Any {
    builder.type = NavType.IntType
    builder.defaultValue = 0
    return Unit
}

/**
 * Makes hashtag's tag a required string.
 */
fun onFeedPageChanged(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Makes quote's feedId a required string.
 */
fun onFeedRefresh(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Makes edit_post's feedId a required string.
 */
fun onFeedRefreshed(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * The value becomes edit_community_purpose's community id.
 */
fun onFilterSelected(navController: NavHostController, value: String): Any {
    navController.navigate("edit_community_purpose/$value")
    return Unit
}

/**
 * Makes community_details' communityId a required string.
 */
fun onHandoffComplete(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Pushes "about_app".
 */
fun onHomeRefreshed(navController: NavHostController): Any {
    navController.navigate("about_app")
    return Unit
}

/**
 * Makes community_search's term a required string.
 */
fun onInviteAction(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * The value becomes shorts_player's feedId.
 */
fun onItemTapped(navController: NavHostController, value: String): Any {
    navController.navigate("shorts_player/$value")
    return Unit
}

/**
 * Does nothing and returns Unit.
 */
fun onMainTabInit(): Any {
    return Unit
}

/**
 * Does nothing and returns Unit.
 */
fun onMainTabsDismissed(): Any {
    return Unit
}

/**
 * Does nothing and returns Unit.
 */
fun onMainTabsInit(): Any {
    return Unit
}

/**
 * Makes edit_community_overview's communityId a required string.
 */
fun onMediaEvent(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Makes edit_community_social_links' communityId a required string.
 */
fun onMediaFocusLost(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Makes edit_community_purpose's communityId a required string.
 */
fun onMiniPlayerClosed(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Makes an optional string argument: nullable with a null default. A route that omits it therefore
 * still matches, and getString returns null; used for the composer's five arguments and
 * gifts_and_level's tab.
 */
fun onMiniPlayerDismissed(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes document_viewer's url optional; omitted, it reaches the screen as an empty text through
 * orEmpty.
 */
fun onMiniPlayerOpened(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Registers the same graph as buildRoutes on the given builder.
 */
fun onNavigationHandled(navController: NavHostController, builder: NavGraphBuilder): Any {
    buildRoutes(navController, builder)
    return Unit
}

/**
 * Opens the community named by first; second is not part of the route.
 */
fun onPairSelected(navController: NavHostController, first: String, second: String): Any {
    navController.navigate("community_details/$first")
    return Unit
}

/**
 * Adds only launchSingleTop, so navigating to the route already on top does not stack a copy.
 */
fun onPanelClosed(options: NavOptionsBuilder): Any {
    options.launchSingleTop = true
    return Unit
}

/**
 * Makes document_viewer's name optional, null when omitted.
 */
fun onPanelDismiss(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * The same tab-switch options as invokeConversationAction: pop to Home saving state, a single top
 * copy, and a restore of the target's saved stack.
 */
fun onPanelDismissed(options: NavOptionsBuilder): Any {
    // Switching tabs keeps one copy of each tab and restores its saved state
    options.popUpTo(TabItem.Home.route) { saveState = true }
    options.launchSingleTop = true
    options.restoreState = true
    return Unit
}

/**
 * Selects the participant through the manager.
 */
fun onParticipantInfoUpdated(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, participant: AudioParticipantInfo): Any {
    cylaRaManager.selectParticipant(participant)
    return Unit
}

/**
 * Toasts value only when it differs from path; equal texts show nothing.
 */
fun onPathChanged(context: Context, path: String, value: String): Any {
    if (path != value) Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    return Unit
}

/**
 * Makes document_viewer's mime optional, null when omitted.
 */
fun onPlaybackEnded(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes a popUpTo also remove the destination it pops to.
 */
fun onPlayerControllerReleased(popUpTo: PopUpToBuilder): Any {
    popUpTo.inclusive = true
    return Unit
}

/**
 * Makes document_viewer's size a Long defaulting to 0L, so getLong returns 0 when the query omits
 * it.
 */
fun onPlayerDismissed(builder: NavArgumentBuilder): Any {
    builder.type = NavType.LongType
    builder.defaultValue = 0L
    return Unit
}

/**
 * Makes video_player's videoId a required string.
 */
fun onPlayerEvent(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Pops the player entry.
 */
fun onPlayerHandoffCompleted(bridge: PlayerHandoffBridge, player: SingleFeedPlayer, navController: NavHostController, videoId: String): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Makes authorScope a Bool defaulting to false; only "true" or "false" parse.
 */
fun onPlayerPaused(builder: NavArgumentBuilder): Any {
    builder.type = NavType.BoolType
    builder.defaultValue = false
    return Unit
}

/**
 * Makes shorts_player's feedId a required string.
 */
fun onPlayerReady(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Makes livestream's roomId a required string.
 */
fun onPlayerRelease(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Makes community_settings' communityId a required string.
 */
fun onPlayerStop(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Makes community_people's communityId a required string.
 */
fun onPlayerStopped(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Clears only the expanded flag; the scope, repository and context are not used.
 */
fun onProfileAction(scope: CoroutineScope, expanded: MutableState<Boolean>, first: MutableState<Boolean>, second: MutableState<Boolean>, profileRepository: ProfileRepository, context: Context): Any {
    expanded.value = false
    return Unit
}

/**
 * The value becomes the user_profile segment.
 */
fun onProfileRouteClicked(navController: NavHostController, value: String): Any {
    navController.navigate("user_profile/$value")
    return Unit
}

/**
 * Opens first's hashtag route; second is not part of it.
 */
fun onRangeSelected(navController: NavHostController, first: String, second: String): Any {
    navController.navigate("hashtag/$first")
    return Unit
}

/**
 * The result is written before the pop, so it is already in the holder when the catalog below
 * becomes current again.
 */
fun onRedeemResult(holder: RewardsRedeemHolder, navController: NavHostController, result: RedeemResult): Any {
    holder.lastResult = result
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "account_privacy".
 */
fun onRetryClicked(navController: NavHostController): Any {
    navController.navigate("account_privacy")
    return Unit
}

/**
 * Same options as handleNavigationEvent: pop to the start destination saving state, a single top
 * copy, and a restore of saved state.
 */
fun onRouteAccepted(navController: NavHostController, options: NavOptionsBuilder): Any {
    options.popUpTo(navController.graph.startDestinationId) { saveState = true }
    options.launchSingleTop = true
    options.restoreState = true
    return Unit
}

/**
 * The value becomes community_settings' id.
 */
fun onRouteArgument1(navController: NavHostController, value: String): Any {
    navController.navigate("community_settings/$value")
    return Unit
}

/**
 * The value becomes the user_profile segment.
 */
fun onRouteArgument10(navController: NavHostController, value: String): Any {
    navController.navigate("user_profile/$value")
    return Unit
}

/**
 * The value becomes comments' feedId.
 */
fun onRouteArgument11(navController: NavHostController, value: String): Any {
    navController.navigate("comments/$value")
    return Unit
}

/**
 * The value becomes chat's conversationId.
 */
fun onRouteArgument12(navController: NavHostController, value: String): Any {
    navController.navigate("chat/$value")
    return Unit
}

/**
 * The value becomes the hashtag segment.
 */
fun onRouteArgument13(navController: NavHostController, value: String): Any {
    navController.navigate("hashtag/$value")
    return Unit
}

/**
 * Opens the composer in quote mode for that post through renderQuoteRoute.
 */
fun onRouteArgument15(navController: NavHostController, value: String): Any {
    navController.navigate("quote/$value")
    return Unit
}

/**
 * The value becomes edit_post's feedId.
 */
fun onRouteArgument16(navController: NavHostController, value: String): Any {
    navController.navigate("edit_post/$value")
    return Unit
}

/**
 * The value becomes community_details' id.
 */
fun onRouteArgument17(navController: NavHostController, value: String): Any {
    navController.navigate("community_details/$value")
    return Unit
}

/**
 * The value becomes the community search term.
 */
fun onRouteArgument18(navController: NavHostController, value: String): Any {
    navController.navigate("community_search/$value")
    return Unit
}

/**
 * The value becomes edit_community_overview's id.
 */
fun onRouteArgument19(navController: NavHostController, value: String): Any {
    navController.navigate("edit_community_overview/$value")
    return Unit
}

/**
 * The value becomes community_people's id.
 */
fun onRouteArgument2(navController: NavHostController, value: String): Any {
    navController.navigate("community_people/$value")
    return Unit
}

/**
 * The value becomes edit_community_social_links' id.
 */
fun onRouteArgument20(navController: NavHostController, value: String): Any {
    navController.navigate("edit_community_social_links/$value")
    return Unit
}

/**
 * The value becomes edit_community_purpose's id.
 */
fun onRouteArgument21(navController: NavHostController, value: String): Any {
    navController.navigate("edit_community_purpose/$value")
    return Unit
}

/**
 * Opens the shorts player at that post.
 */
fun onRouteArgument22(navController: NavHostController, value: String): Any {
    navController.navigate("shorts_player/$value")
    return Unit
}

/**
 * Opens the livestream route. A mini-player showing that room then hides, because the current
 * pattern becomes "livestream/{roomId}".
 */
fun onRouteArgument23(navController: NavHostController, value: String): Any {
    navController.navigate("livestream/$value")
    return Unit
}

/**
 * Same target as onRouteArgument1: community settings for the id.
 */
fun onRouteArgument25(navController: NavHostController, value: String): Any {
    navController.navigate("community_settings/$value")
    return Unit
}

/**
 * Same target as onRouteArgument2: community people for the id.
 */
fun onRouteArgument26(navController: NavHostController, value: String): Any {
    navController.navigate("community_people/$value")
    return Unit
}

/**
 * Opens community moderation for the id.
 */
fun onRouteArgument27(navController: NavHostController, value: String): Any {
    navController.navigate("community_moderation/$value")
    return Unit
}

/**
 * Opens the profile post search for that user id.
 */
fun onRouteArgument28(navController: NavHostController, value: String): Any {
    navController.navigate("profile_post_search/$value")
    return Unit
}

/**
 * Opens edit_feed, which shows EditPostScreen.
 */
fun onRouteArgument29(navController: NavHostController, value: String): Any {
    navController.navigate("edit_feed/$value")
    return Unit
}

/**
 * Opens community moderation for the id.
 */
fun onRouteArgument3(navController: NavHostController, value: String): Any {
    navController.navigate("community_moderation/$value")
    return Unit
}

/**
 * Opens the profile post search for the id.
 */
fun onRouteArgument4(navController: NavHostController, value: String): Any {
    navController.navigate("profile_post_search/$value")
    return Unit
}

/**
 * Opens edit_feed for the id.
 */
fun onRouteArgument5(navController: NavHostController, value: String): Any {
    navController.navigate("edit_feed/$value")
    return Unit
}

/**
 * The value becomes hashtag_feed's tag.
 */
fun onRouteArgument6(navController: NavHostController, value: String): Any {
    navController.navigate("hashtag_feed/$value")
    return Unit
}

/**
 * The value becomes chat's conversationId.
 */
fun onRouteArgument7(navController: NavHostController, value: String): Any {
    navController.navigate("chat/$value")
    return Unit
}

/**
 * Opens the community room, which renderCommunityRoomRoute turns into a chat deep link.
 */
fun onRouteArgument8(navController: NavHostController, value: String): Any {
    navController.navigate("community_room/$value")
    return Unit
}

/**
 * A bare audio_room path carries no createNew, so the room is joined, not created.
 */
fun onRouteArgument9(navController: NavHostController, value: String): Any {
    navController.navigate("audio_room/$value")
    return Unit
}

/**
 * first is feedId and second is commentId in the thread route.
 */
fun onRouteChangedWithArgs(navController: NavHostController, first: String, second: String): Any {
    navController.navigate("comment_detail/$first/$second")
    return Unit
}

/**
 * The value becomes hashtag_feed's tag.
 */
fun onRouteClicked(navController: NavHostController, value: String): Any {
    navController.navigate("hashtag_feed/$value")
    return Unit
}

/**
 * Navigates to value as a full route string.
 */
fun onRouteNavigated(navController: NavHostController, value: String): Any {
    navController.navigate(value)
    return Unit
}

/**
 * Pops the top entry.
 */
fun onScreenDisposed(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Makes community_moderation's communityId a required string.
 */
fun onScreenHidden(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Pushes "help_search".
 */
fun onScreenResumed(navController: NavHostController): Any {
    navController.navigate("help_search")
    return Unit
}

/**
 * The value becomes the community search term.
 */
fun onSearchSubmitted(navController: NavHostController, value: String): Any {
    navController.navigate("community_search/$value")
    return Unit
}

/**
 * Makes profile_post_search's userId a required string.
 */
fun onSessionEnded(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Makes edit_feed's feedId a required string.
 */
fun onSessionEvent(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Pushes "message_requests".
 */
fun onSettingsOpened(navController: NavHostController): Any {
    navController.navigate("message_requests")
    return Unit
}

/**
 * A bare audio_room path, so the room is joined.
 */
fun onSettingsRouteClicked(navController: NavHostController, value: String): Any {
    navController.navigate("audio_room/$value")
    return Unit
}

/**
 * Builds the same share_to_chat query string as onChatShareClick, with the same need for escaped
 * values.
 */
fun onShareLinkClicked(callback: (String) -> Unit, a: String, b: String, c: String, d: String): Any {
    callback("share_to_chat?url=$a&title=$b&image=$c&type=$d")
    return Unit
}

/**
 * Toasts the result's toString(), so the text shown depends on how ShareResult renders itself.
 */
fun onShareResult(context: Context, result: ShareResult): Any {
    Toast.makeText(context, result.toString(), Toast.LENGTH_SHORT).show()
    return Unit
}

/**
 * The value becomes the user_profile segment.
 */
fun onSortChanged(navController: NavHostController, value: String): Any {
    navController.navigate("user_profile/$value")
    return Unit
}

/**
 * Sends the gift currently chosen in the gift state.
 */
fun onSpeakerAction(giftState: CylaRaGiftState): Any {
    giftState.sendCurrentGift()
    return Unit
}

/**
 * Writes true.
 */
fun onStateAction0(state: MutableState<Boolean>): Any {
    state.value = true
    return Unit
}

/**
 * Writes false.
 */
fun onStateAction1(state: MutableState<Boolean>): Any {
    state.value = false
    return Unit
}

/**
 * Writes true.
 */
fun onStateAction2(state: MutableState<Boolean>): Any {
    state.value = true
    return Unit
}

/**
 * Writes false.
 */
fun onStateAction3(state: MutableState<Boolean>): Any {
    state.value = false
    return Unit
}

/**
 * Writes true.
 */
fun onStateAction4(state: MutableState<Boolean>): Any {
    state.value = true
    return Unit
}

/**
 * Writes false.
 */
fun onStateAction5(state: MutableState<Boolean>): Any {
    state.value = false
    return Unit
}

/**
 * Pushes the archived conversations list.
 */
fun onTabAction0(navController: NavHostController): Any {
    navController.navigate("archived_conversations")
    return Unit
}

/**
 * Pops the top entry.
 */
fun onTabAction1(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "archive_feeds".
 */
fun onTabAction10(navController: NavHostController): Any {
    navController.navigate("archive_feeds")
    return Unit
}

/**
 * Pushes the "video" root without tab options.
 */
fun onTabAction11(navController: NavHostController): Any {
    navController.navigate("video")
    return Unit
}

/**
 * Pushes the "home" root without tab options.
 */
fun onTabAction12(navController: NavHostController): Any {
    navController.navigate("home")
    return Unit
}

/**
 * Pops the top entry.
 */
fun onTabAction13(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes the "rewards" root, which picks the v1 or v2 screen from remote config.
 */
fun onTabAction14(navController: NavHostController): Any {
    navController.navigate("rewards")
    return Unit
}

/**
 * The next wizard step. The entry reuses the view model of "create_community_name", which must
 * still be below it.
 */
fun onTabAction2(navController: NavHostController): Any {
    navController.navigate("create_community_details")
    return Unit
}

/**
 * The next wizard step, sharing the same create_community_name view model.
 */
fun onTabAction3(navController: NavHostController): Any {
    navController.navigate("create_community_description")
    return Unit
}

/**
 * Pushes "device_settings".
 */
fun onTabAction4(navController: NavHostController): Any {
    navController.navigate("device_settings")
    return Unit
}

/**
 * Pops the top entry.
 */
fun onTabAction5(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "account_center", whose add rows open the sign-in sheet.
 */
fun onTabAction6(navController: NavHostController): Any {
    navController.navigate("account_center")
    return Unit
}

/**
 * The photo step. Its completion pops the whole wizard before opening the new community.
 */
fun onTabAction7(navController: NavHostController): Any {
    navController.navigate("create_community_photo")
    return Unit
}

/**
 * Pushes "saved_feeds".
 */
fun onTabAction8(navController: NavHostController): Any {
    navController.navigate("saved_feeds")
    return Unit
}

/**
 * Pops the top entry.
 */
fun onTabAction9(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes the "ai_chat" root without tab options.
 */
fun onTabCallback0(navController: NavHostController): Any {
    navController.navigate("ai_chat")
    return Unit
}

/**
 * Pushes the "communities" root without tab options.
 */
fun onTabCallback1(navController: NavHostController): Any {
    navController.navigate("communities")
    return Unit
}

/**
 * Pops the top entry.
 */
fun onTabCallback10(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "about".
 */
fun onTabCallback11(navController: NavHostController): Any {
    navController.navigate("about")
    return Unit
}

/**
 * Pushes "activity".
 */
fun onTabCallback12(navController: NavHostController): Any {
    navController.navigate("activity")
    return Unit
}

/**
 * Pushes "blocked_users".
 */
fun onTabCallback13(navController: NavHostController): Any {
    navController.navigate("blocked_users")
    return Unit
}

/**
 * Pops the top entry.
 */
fun onTabCallback14(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "language_settings".
 */
fun onTabCallback15(navController: NavHostController): Any {
    navController.navigate("language_settings")
    return Unit
}

/**
 * Pushes "notification_preference".
 */
fun onTabCallback16(navController: NavHostController): Any {
    navController.navigate("notification_preference")
    return Unit
}

/**
 * Pushes "playback_settings".
 */
fun onTabCallback17(navController: NavHostController): Any {
    navController.navigate("playback_settings")
    return Unit
}

/**
 * Pops the top entry.
 */
fun onTabCallback18(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "theme_settings".
 */
fun onTabCallback19(navController: NavHostController): Any {
    navController.navigate("theme_settings")
    return Unit
}

/**
 * Pops the top entry.
 */
fun onTabCallback2(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "translation_language".
 */
fun onTabCallback20(navController: NavHostController): Any {
    navController.navigate("translation_language")
    return Unit
}

/**
 * Pushes "my_comments".
 */
fun onTabCallback21(navController: NavHostController): Any {
    navController.navigate("my_comments")
    return Unit
}

/**
 * Pops the top entry.
 */
fun onTabCallback22(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "verification_category", the entry that then owns the verification view model.
 */
fun onTabCallback23(navController: NavHostController): Any {
    navController.navigate("verification_category")
    return Unit
}

/**
 * Pushes "verification_type".
 */
fun onTabCallback24(navController: NavHostController): Any {
    navController.navigate("verification_type")
    return Unit
}

/**
 * Pushes "verification_status".
 */
fun onTabCallback25(navController: NavHostController): Any {
    navController.navigate("verification_status")
    return Unit
}

/**
 * Pops the top entry.
 */
fun onTabCallback26(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "time_management".
 */
fun onTabCallback27(navController: NavHostController): Any {
    navController.navigate("time_management")
    return Unit
}

/**
 * Pushes "thoughts_suggestions".
 */
fun onTabCallback28(navController: NavHostController): Any {
    navController.navigate("thoughts_suggestions")
    return Unit
}

/**
 * Pushes "help_center".
 */
fun onTabCallback29(navController: NavHostController): Any {
    navController.navigate("help_center")
    return Unit
}

/**
 * Pushes the "profile" root without tab options. The bar shows on it, but the copy is a new entry,
 * not the saved tab.
 */
fun onTabCallback3(navController: NavHostController): Any {
    navController.navigate("profile")
    return Unit
}

/**
 * Bare "feed_composer" opens an empty composer, with every query argument null.
 */
fun onTabCallback4(navController: NavHostController): Any {
    navController.navigate("feed_composer")
    return Unit
}

/**
 * Pushes the notifications list.
 */
fun onTabCallback5(navController: NavHostController): Any {
    navController.navigate("notifications")
    return Unit
}

/**
 * Pops the top entry.
 */
fun onTabCallback6(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "scheduled_posts", where a tapped post reopens the composer through handleScheduledPost.
 */
fun onTabCallback7(navController: NavHostController): Any {
    navController.navigate("scheduled_posts")
    return Unit
}

/**
 * Pushes "bought".
 */
fun onTabCallback8(navController: NavHostController): Any {
    navController.navigate("bought")
    return Unit
}

/**
 * Pushes "group_invites".
 */
fun onTabCallback9(navController: NavHostController): Any {
    navController.navigate("group_invites")
    return Unit
}

/**
 * The value becomes comments' feedId.
 */
fun onTabLabelSelected(navController: NavHostController, value: String): Any {
    navController.navigate("comments/$value")
    return Unit
}

/**
 * Navigates to value as a full route string.
 */
fun onTabRouteSelected(navController: NavHostController, value: String): Any {
    navController.navigate(value)
    return Unit
}

/**
 * The value becomes the hashtag segment.
 */
fun onTabRouteSelected2(navController: NavHostController, value: String): Any {
    navController.navigate("hashtag/$value")
    return Unit
}

/**
 * Makes the popUpTo save the state of the entries it pops, so a later restoreState can bring them
 * back.
 */
fun onTabStateChanged(popUpTo: PopUpToBuilder): Any {
    popUpTo.saveState = true
    return Unit
}

/**
 * Opens the composer quoting that post.
 */
fun onTagSelected(navController: NavHostController, value: String): Any {
    navController.navigate("quote/$value")
    return Unit
}

/**
 * Joins the three parts with slashes, for example "a", "b" and "c" give "a/b/c".
 */
fun onThreeStringsSelected(onEvent: (String) -> Unit, first: String, second: String, third: String): Any {
    onEvent("$first/$second/$third")
    return Unit
}

/**
 * Makes hashtag_feed's tag a required string.
 */
fun onUserEvent(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Makes the audio room's roomId a required string.
 */
fun onVideoPlaybackToggled(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * Makes community_room's conversationId a required string.
 */
fun onVideoPlayerStopped(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    return Unit
}

/**
 * The value becomes chat's conversationId.
 */
fun openChatRoute(navController: NavHostController, value: String): Any {
    navController.navigate("chat/$value")
    return Unit
}

/**
 * Makes an optional nullable string argument with a null default.
 */
fun openCylaRaRoute(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * The value becomes community_details' id.
 */
fun openDetailRoute(navController: NavHostController, value: String): Any {
    navController.navigate("community_details/$value")
    return Unit
}

/**
 * Builds the same feed_activity route as onFeedActivityTarget.
 */
fun openFeedActivity(navController: NavHostController, target: FeedActivityTarget): Any {
    navController.navigate("feed_activity/${target.feedId}?tab=${target.tab}&likes=${target.likes}&reposts=${target.reposts}&quotes=${target.quotes}")
    return Unit
}

/**
 * Builds the same feed_activity route string from the target's five fields.
 */
fun openFeedActivityTarget(navController: NavHostController, target: FeedActivityTarget): Any {
    navController.navigate("feed_activity/${target.feedId}?tab=${target.tab}&likes=${target.likes}&reposts=${target.reposts}&quotes=${target.quotes}")
    return Unit
}

/**
 * Builds the same feed_activity route string.
 */
fun openFeedTarget(navController: NavHostController, target: FeedActivityTarget): Any {
    navController.navigate("feed_activity/${target.feedId}?tab=${target.tab}&likes=${target.likes}&reposts=${target.reposts}&quotes=${target.quotes}")
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun openFollowersRoute(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun openGoLiveRoute(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun openHashtagRoute(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Pops the top entry.
 */
fun openHistoryRoute(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "invite_earn".
 */
fun openHomeScreen(navController: NavHostController): Any {
    navController.navigate("invite_earn")
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun openInboxRoute(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun openLanguageRoute(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun openLeaderboardRoute(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Navigates to value as a full route string.
 */
fun openLinkedRoute(navController: NavHostController, value: String): Any {
    navController.navigate(value)
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun openLiveStreamRoute(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Adds only launchSingleTop to the navigation.
 */
fun openNewPostRoute(options: NavOptionsBuilder): Any {
    options.launchSingleTop = true
    return Unit
}

/**
 * Pushes "twofa_status".
 */
fun openPrivacyRoute(navController: NavHostController): Any {
    navController.navigate("twofa_status")
    return Unit
}

/**
 * The value becomes the user_profile segment.
 */
fun openProfileRoute(navController: NavHostController, value: String): Any {
    navController.navigate("user_profile/$value")
    return Unit
}

/**
 * The value becomes edit_community_social_links' id.
 */
fun openRouteById(navController: NavHostController, value: String): Any {
    navController.navigate("edit_community_social_links/$value")
    return Unit
}

/**
 * Navigates to value as a full route string.
 */
fun openRouteFromString(navController: NavHostController, value: String): Any {
    navController.navigate(value)
    return Unit
}

/**
 * The value becomes shorts_player's feedId.
 */
fun openRouteStringC(navController: NavHostController, value: String): Any {
    navController.navigate("shorts_player/$value")
    return Unit
}

/**
 * Pushes "about_app".
 */
fun openSavedRoute(navController: NavHostController): Any {
    navController.navigate("about_app")
    return Unit
}

/**
 * The value becomes the community search term.
 */
fun openSearchRoute(navController: NavHostController, value: String): Any {
    navController.navigate("community_search/$value")
    return Unit
}

/**
 * onShare runs with first before share_to_chat is pushed, so any state it sets is in place when
 * the list screen opens; second is not used.
 */
fun openShareSheet(onShare: (String) -> Unit, navController: NavHostController, first: String, second: String): Any {
    onShare(first)
    navController.navigate("share_to_chat")
    return Unit
}

/**
 * Pops the top entry.
 */
fun openStudioRoute(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes "font_settings".
 */
fun openTabRoute(navController: NavHostController): Any {
    navController.navigate("font_settings")
    return Unit
}

/**
 * Only first is used, as the conversation id.
 */
fun openTabRouteWithArgs(navController: NavHostController, first: String, second: String): Any {
    navController.navigate("chat/$first")
    return Unit
}

/**
 * Only userId reaches the profile route.
 */
fun openTargetWithIds(navController: NavHostController, userId: String, kind: String, followers: Int, following: Int, mutuals: Int): Any {
    navController.navigate("user_profile/$userId")
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun openTipRoute(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun openTrendingRoute(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * The same tab-switch options as invokeConversationAction.
 */
fun openVideoUploadRoute(options: NavOptionsBuilder): Any {
    // Switching tabs keeps one copy of each tab and restores its saved state
    options.popUpTo(TabItem.Home.route) { saveState = true }
    options.launchSingleTop = true
    options.restoreState = true
    return Unit
}

/**
 * Draws the video feed with outbound links going through onNavigate. No bottom padding is passed,
 * unlike feedRouteContent.
 */
@Composable
fun PlayerStatusContent(route: String, navController: NavHostController, onNavigate: (String) -> Unit, bridge: PlayerHandoffBridge, player: SingleFeedPlayer, playerState: MutableState<Boolean>): Any {
    VideoFeedScreen(navigateToOutboundLinks = onNavigate, navigateToProfile = { navController.navigate("user_profile/$it") })
    return Unit
}

/**
 * Draws the video tab's feed for the entry.
 */
@Composable
fun PlayerTransitionContent(navController: NavHostController, bridge: PlayerHandoffBridge, player: SingleFeedPlayer, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderVideoRoute(navController, scope, entry)
    return Unit
}

/**
 * Opens the player route with authorScope false.
 */
fun playFeedInBridge(bridge: PlayerHandoffBridge, player: SingleFeedPlayer, navController: NavHostController, videoId: String): Any {
    navController.navigate("video_player/$videoId?authorScope=false")
    return Unit
}

/**
 * A fresh false flag per call.
 */
fun provideMainTabValue(): Any {
    return mutableStateOf(false)
}

/**
 * Returns the same gift state object it was given.
 */
fun readGiftState(giftState: CylaRaGiftState): Any {
    return giftState
}

/**
 * Reads the current value; inside composition that read subscribes the caller to changes.
 */
fun readState(state: State<Boolean>): Any {
    return state.value
}

/**
 * Reads the current flag value.
 */
fun readTabState(state: MutableState<Boolean>): Any {
    return state.value
}

/**
 * Returns the view model it was given.
 */
fun readWatchState(viewModel: WatchViewModel): Any {
    return viewModel
}

/**
 * Flips the flag, for example false becomes true.
 */
fun refreshTabState(state: MutableState<Boolean>): Any {
    state.value = !state.value
    return Unit
}

/**
 * An empty onDispose, so the effect has a result but no cleanup.
 */
fun registerNavigationEffect(context: Context, navController: NavHostController, scope: DisposableEffectScope): Any {
    return scope.onDispose { }
}

/**
 * Stops the watch view model when the effect leaves composition or its keys change.
 */
fun registerWatchLifecycle(lifecycleOwner: LifecycleOwner, viewModel: WatchViewModel, scope: DisposableEffectScope): Any {
    return scope.onDispose { viewModel.stop() }
}

/**
 * Collapses the room through updateState.
 */
fun releaseCylaRaBackground(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository): Any {
    cylaRaManager.updateState { it.copy(isExpanded = false) }
    return Unit
}

/**
 * Leaves the room through the manager.
 */
fun releaseCylaRaManager(cylaRaManager: CylaRaManager): Any {
    cylaRaManager.leaveRoom()
    return Unit
}

/**
 * Collapses the room through updateState.
 */
fun releaseCylaRaSession(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository): Any {
    cylaRaManager.updateState { it.copy(isExpanded = false) }
    return Unit
}

/**
 * The third wizard step, sharing the view model of the "create_community_name" entry. It throws if
 * that entry was popped.
 */
@Composable
fun renderCreateCommunityDescriptionRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "create_community_description"
    CreateCommunityDescriptionScreen(navigator = navController, viewModel = hiltViewModel(navController.getBackStackEntry("create_community_name")))
    return Unit
}

/**
 * The screen navigates on its own through the given controller.
 */
@Composable
fun renderContactSupportRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "contact_support"
    ContactSupportScreen(navigator = navController)
    return Unit
}

/**
 * This screen takes the controller under the parameter name settingsNavigator.
 */
@Composable
fun renderDeviceSettingsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "device_settings"
    DeviceSettingsScreen(settingsNavigator = navController)
    return Unit
}

/**
 * Reached from the settings lambdas that push "activity".
 */
@Composable
fun renderActivityRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "activity"
    ActivityScreen(navigator = navController)
    return Unit
}

/**
 * The screen reads and writes its own playback settings.
 */
@Composable
fun renderPlaybackSettingsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "playback_settings"
    PlaybackSettingsScreen(navigator = navController)
    return Unit
}

/**
 * Draws the Home route's screen for the entry; onNavigate is not passed on.
 */
@Composable
fun renderAnimatedFeedPane(navController: NavHostController, onNavigate: (String) -> Unit, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderHomeRoute(navController, scope, entry)
    return Unit
}

/**
 * Reached from onTabCallback27.
 */
@Composable
fun renderTimeManagementRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "time_management"
    TimeManagementScreen(navigator = navController)
    return Unit
}

/**
 * Reached from password_security's change action and the navigationDispatch lambdas.
 */
@Composable
fun renderChangePasswordRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "change_password"
    ChangePasswordScreen(navigator = navController)
    return Unit
}

/**
 * The screen gets the controller through its onNavigate parameter.
 */
@Composable
fun renderSearchHistoryRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "search_history"
    SearchHistoryScreen(onNavigate = navController)
    return Unit
}

/**
 * Reached from onTabCallback11.
 */
@Composable
fun renderAboutRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "about"
    AboutScreen(navigator = navController)
    return Unit
}

/**
 * addContact holds the start route of the sign-in sheet: "add_phone" or "add_email" while it is
 * open, null while it is closed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderAccountCenterRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "account_center"; its email and phone rows open the sign-in sheet on the step that adds one.
    val addContact = remember { mutableStateOf<String?>(null) }
    // Password, sessions and two-factor push their routes; only the add-phone and add-email rows
    // set addContact.
    AccountCenterScreen(navigator = navController, onBack = { navController.popBackStack() }, onPasswordSecurity = { navController.navigate("password_security") }, onAddPhone = { addContact.value = "add_phone" }, onAddEmail = { addContact.value = "add_email" }, onActiveSessions = { navController.navigate("active_sessions") }, onTwoFactor = { navController.navigate("twofa_status") })
    addContact.value?.let { start ->
        ModalBottomSheet(onDismissRequest = { addContact.value = null }, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
            // AuthSheetGraph starts on the chosen step, with a view model from the nearest owner,
            // which here is this route's entry.
            AuthSheetGraph(startRoute = start, authViewModel = hiltViewModel(), onDismiss = { addContact.value = null })
        }
    }
    return Unit
}

/**
 * On completion the photo step opens the new community and pops everything up to and including
 * "create_community_name". Back from the community then skips the whole wizard.
 */
@Composable
fun renderCreateCommunityPhotoRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "create_community_photo"
    CreateCommunityPhotoScreen({ navController.navigate("community_details/$it") { popUpTo("create_community_name") { inclusive = true } } }, hiltViewModel(remember(entry) { navController.getBackStackEntry("create_community_name") }))
    return Unit
}

/**
 * Reached from onRetryClicked.
 */
@Composable
fun renderAccountPrivacyRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "account_privacy"
    AccountPrivacyScreen(navigator = navController)
    return Unit
}

/**
 * Uses the shared verification view model, so a type picked here is visible to the apply step.
 */
@Composable
fun renderVerificationTypeRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "verification_type"
    VerificationTypeScreen(navigator = navController, viewModel = verificationViewModel(navController, entry))
    return Unit
}

/**
 * Gets the same shared view model as the type step.
 */
@Composable
fun renderVerificationApply(navController: NavHostController, entry: NavBackStackEntry) {
    // Route "verification_apply": the type picked on the screen before it
    VerificationApplyScreen(navigator = navController, model = verificationViewModel(navController, entry))
}

/** The category, type and apply screens share one view model: the one of the first of them on the back stack. */
@Composable
private fun verificationViewModel(navController: NavHostController, entry: NavBackStackEntry): VerificationViewModel {
    // Owner is the first of the category or type entries found on the stack, else this entry. With
    // [verification_type, verification_apply], for example, the type entry owns the model.
    val owner = remember(entry) {
        // runCatching turns getBackStackEntry's exception for a missing route into null, so the
        // search moves on to the next name.
        listOf("verification_category", "verification_type")
            .firstNotNullOfOrNull { route -> runCatching { navController.getBackStackEntry(route) }.getOrNull() } ?: entry
    }
    // Resolving from that shared owner gives every screen of the flow the same instance.
    return hiltViewModel(owner)
}

/**
 * videoId falls back to an empty text when missing. Quote-repost pushes "quote/" plus the post id.
 */
@Composable
fun renderVideoPlayerRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "video_player/{videoId}?authorScope={authorScope}"
    VideoPlayerScreen(videoId = entry.arguments?.getString("videoId").orEmpty(), onBack = { navController.popBackStack() }, navigateToOutboundLinks = { navController.navigate(it) }, navigateToProfile = { navController.navigate("user_profile/$it") }, navigateToQuoteRepost = { navController.navigate("quote/$it") })
    return Unit
}

/**
 * The feedId argument is passed to VideoPlayerScreen as its videoId.
 */
@Composable
fun renderShortsPlayerRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "shorts_player/{feedId}": the clips feed opened at that post
    VideoPlayerScreen(videoId = entry.arguments?.getString("feedId").orEmpty(), onBack = { navController.popBackStack() }, navigateToOutboundLinks = { navController.navigate(it) }, navigateToProfile = { navController.navigate("user_profile/$it") }, navigateToQuoteRepost = { navController.navigate("quote/$it") })
    return Unit
}

/**
 * Draws the Home route's screen for the entry.
 */
@Composable
fun renderAnimatedTabContent(navController: NavHostController, onNavigate: (String) -> Unit, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderHomeRoute(navController, scope, entry)
    return Unit
}

/**
 * Draws the Home route's screen for the entry.
 */
@Composable
fun renderAnimatedTrailer(navController: NavHostController, onNavigate: (String) -> Unit, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderHomeRoute(navController, scope, entry)
    return Unit
}

/**
 * Reached from the blocked_users navigation lambdas.
 */
@Composable
fun renderBlockedUsersRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "blocked_users"
    BlockedUsersScreen(navigator = navController)
    return Unit
}

/**
 * Draws the search route for the entry; the context and route are not read.
 */
@Composable
fun renderContextDestination(context: Context, route: String, navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderSearchRoute(navController, scope, entry)
    return Unit
}

/**
 * Draws the AI chat route for the entry; the share and content lambdas are not passed on.
 */
@Composable
fun renderContextTabContent(context: Context, navController: NavHostController, onNavigate: (String) -> Unit, onShare: (String, String, String, String) -> Unit, content: @Composable () -> Unit, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderAiChatRoute(navController, scope, entry)
    return Unit
}

/**
 * Disabled rows are drawn at half opacity. A resource id of 0 means no icon, since Android
 * resource ids are never 0.
 */
@Composable
fun renderCylaRaPip(label: String, icon: Int, enabled: Boolean, modifier: Modifier, changed: Int, defaults: Int): Any {
    Row(modifier.alpha(if (enabled) 1f else 0.5f)) {
        if (icon != 0) Icon(painterResource(icon), contentDescription = null)
        Text(label)
    }
    return Unit
}

/**
 * SettingsNavigator is remembered per controller, so one wrapper is reused across recompositions.
 */
@Composable
fun renderLivestreamRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "livestream/{roomId}"
    val navigator = remember(navController) { SettingsNavigator(navController) }
    // The route's roomId is handed to the wrapper as streamTitle, falling back to an empty text.
    LivestreamScreenWrapper(streamTitle = entry.arguments?.getString("roomId").orEmpty(), navigator = navigator)
    return Unit
}

/**
 * Reached from onDiscoverOpened, openPrivacyRoute and the account center.
 */
@Composable
fun renderTwofaStatusRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "twofa_status"
    TwoFactorStatusScreen(navigator = navController)
    return Unit
}

/**
 * communityId falls back to an empty text when the argument is missing.
 */
@Composable
fun renderCommunitySettingsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "community_settings/{communityId}"
    CommunitySettingsScreen(communityId = entry.arguments?.getString("communityId").orEmpty(), navigator = navController)
    return Unit
}

/**
 * Reached from onTabCallback19.
 */
@Composable
fun renderThemeSettingsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "theme_settings"
    ThemeSettingsScreen(navigator = navController)
    return Unit
}

/**
 * communityId falls back to an empty text.
 */
@Composable
fun renderCommunityPeopleRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "community_people/{communityId}"
    CommunityPeopleScreen(communityId = entry.arguments?.getString("communityId").orEmpty(), navigator = navController)
    return Unit
}

/**
 * Draws the Home route's screen for the entry.
 */
@Composable
fun renderFeedTab(navController: NavHostController, onNavigate: (String) -> Unit, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderHomeRoute(navController, scope, entry)
    return Unit
}

/**
 * Draws the video tab's feed for the entry.
 */
@Composable
fun renderFullscreenPlayerTransition(padding: PaddingValues, navController: NavHostController, onNavigate: (String) -> Unit, bridge: PlayerHandoffBridge, player: SingleFeedPlayer, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderVideoRoute(navController, scope, entry)
    return Unit
}

/**
 * communityId falls back to an empty text.
 */
@Composable
fun renderCommunityModerationRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "community_moderation/{communityId}"
    CommunityModerationScreen(communityId = entry.arguments?.getString("communityId").orEmpty(), navigator = navController)
    return Unit
}

/**
 * Reached from the faq navigation lambda.
 */
@Composable
fun renderFaqRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "faq"
    FAQScreen(navigator = navController)
    return Unit
}

/**
 * Builds the same NavHost as MainTabNavigator with the given padding; the other parameters are not
 * passed on.
 */
@Composable
@OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)
fun renderMainTabContent(navController: NavHostController, onNavigate: (String) -> Unit, enabled: Boolean, padding: PaddingValues, visible: State<Boolean>, bridge: PlayerHandoffBridge, player: SingleFeedPlayer, content: @Composable () -> Unit, animatedContent: (String, String, String, String) -> Unit, visibleTabs: State<Boolean>, profileViewModel: ProfileViewModel, onProfileClick: () -> Unit, onCaptureNavigate: (String) -> Unit, text: String, context: Context, firstState: MutableState<Boolean>, secondState: MutableState<Boolean>, sheetState: MutableState<Boolean>, intState: MutableIntState, extraState: MutableState<Boolean>, scope: SharedTransitionScope): Any {
    MainTabNavHost(navController, padding)
    return Unit
}

/**
 * Draws the video tab's feed for the entry.
 */
@Composable
fun renderMainTabSheet(navController: NavHostController, onNavigate: (String) -> Unit, bridge: PlayerHandoffBridge, player: SingleFeedPlayer, playerState: MutableState<Boolean>, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderVideoRoute(navController, scope, entry)
    return Unit
}

/** Route "follow/{userId}?...": the user's followers and following lists; a user opens their profile. */
@Composable
fun renderFollowScreen(navController: NavHostController, entry: NavBackStackEntry) {
    // The bundle is read once. Each getInt falls back to 0 when the bundle itself is null, and the
    // route's int defaults also make 0 the value for omitted counts.
    val args = entry.arguments
    // Arguments are positional: the user id, the username, the followers count, the following
    // count, back, the user tap and then the initial tab.
    FollowScreen(
        args?.getString("userId").orEmpty(), args?.getString("username").orEmpty(), args?.getInt("followersCount") ?: 0,
        args?.getInt("followingCount") ?: 0, { navController.popBackStack() }, { navController.navigate("user_profile/$it") }, args?.getInt("initialTab") ?: 0,
    )
}

/**
 * The user whose posts are searched comes from the path.
 */
@Composable
fun renderProfilePostSearchRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "profile_post_search/{userId}"
    ProfilePostSearchScreen(userId = entry.arguments?.getString("userId").orEmpty(), navigator = navController)
    return Unit
}

/**
 * Shows the same editor as renderEditPostRoute; Done pops back.
 */
@Composable
fun renderEditFeedRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "edit_feed/{feedId}"
    EditPostScreen(feedId = entry.arguments?.getString("feedId").orEmpty(), onDone = { navController.popBackStack() })
    return Unit
}

/**
 * Reached from rewards v2's verify action and the verification navigation lambdas.
 */
@Composable
fun renderVerificationStatusRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "verification_status"
    VerificationStatusScreen(navigator = navController)
    return Unit
}

/**
 * Reached from password_security's delete action.
 */
@Composable
fun renderDeleteAccountRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "delete_account"
    DeleteAccountScreen(navigator = navController)
    return Unit
}

/**
 * Draws the communities route for the entry; the padding is not applied.
 */
@Composable
fun renderPaddedDestination(padding: PaddingValues, navController: NavHostController, visible: State<Boolean>, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderCommunitiesRoute(navController, scope, entry)
    return Unit
}

/**
 * Draws the video feed with onNavigate for outbound links.
 */
@Composable
fun renderPlayerHandoff(route: String, navController: NavHostController, onNavigate: (String) -> Unit, bridge: PlayerHandoffBridge, player: SingleFeedPlayer, playerState: MutableState<Boolean>): Any {
    VideoFeedScreen(navigateToOutboundLinks = onNavigate, navigateToProfile = { navController.navigate("user_profile/$it") })
    return Unit
}

/**
 * Draws the video tab's feed for the entry.
 */
@Composable
fun renderPlayerRouteContent(navController: NavHostController, onNavigate: (String) -> Unit, bridge: PlayerHandoffBridge, player: SingleFeedPlayer, playerState: MutableState<Boolean>, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderVideoRoute(navController, scope, entry)
    return Unit
}

/**
 * Draws the video tab's feed for the entry.
 */
@Composable
fun renderPlayerTabContent(padding: PaddingValues, navController: NavHostController, bridge: PlayerHandoffBridge, player: SingleFeedPlayer, playerState: MutableState<Boolean>, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderVideoRoute(navController, scope, entry)
    return Unit
}

/**
 * Draws ProfileScreen with the controller; the view model and padding are not passed.
 */
@Composable
fun renderProfileContent(scope: AnimatedContentScope, padding: PaddingValues, navController: NavHostController, bridge: PlayerHandoffBridge, player: SingleFeedPlayer, viewModel: ProfileViewModel, state: MutableState<Boolean>): Any {
    ProfileScreen(navigator = navController)
    return Unit
}

/**
 * The item and balance are stored in the holder before the push, so the confirm route finds them
 * as soon as it composes.
 */
fun renderRewardRedeemItem(holder: RewardsRedeemHolder, navController: NavHostController, item: RewardItemDto, index: Int): Any {
    // index is the balance the catalog showed: the confirm step ("rewards_redeem") reads both.
    holder.selectForRedeem(item, index)
    navController.navigate("rewards_redeem")
    return Unit
}

/**
 * The holder comes from the application component, the same instance the redeem route reads.
 */
@Composable
fun renderRedeemCatalog(navController: NavHostController): Any {
    // Route "rewards_catalog": rewards v1's redeem catalog; a picked reward opens its confirm step
    val holder = EntryPointAccessors.fromApplication(LocalContext.current, RewardsRedeemEntryPoint::class.java).rewardsRedeemHolder()
    // The catalog's item tap passes the item and its balance to renderRewardRedeemItem.
    RedeemCatalogScreen(onDismissError = { navController.popBackStack() }, onBack = { navController.popBackStack() }, onHistoryClick = { navController.navigate("rewards_redemption_history") }, onMyBoostsClick = { navController.navigate("rewards_my_boosts") }, onItemClick = { item, balance -> renderRewardRedeemItem(holder, navController, item, balance) })
    return Unit
}

/**
 * Draws nothing when the holder has no selected item.
 */
@Composable
fun renderConfirmRedemption(navController: NavHostController): Any {
    // Route "rewards_redeem": the reward the catalog put in the holder, first its detail (the first commit's
    // RewardDetailScreen: why it can't be redeemed, or "Redeem for"), then its confirm step; Done goes back to the catalog
    val holder = EntryPointAccessors.fromApplication(LocalContext.current, RewardsRedeemEntryPoint::class.java).rewardsRedeemHolder()
    // The detail-or-confirm choice is kept per route entry.
    holder.selectedItem?.let { item ->
        val confirming = rememberSaveable { mutableStateOf(false) }
        // The detail comes first; its Redeem switches to confirm without a new back-stack entry.
        if (!confirming.value) {
            // Back from the detail pops the whole redeem route.
            RewardDetailScreen(item, holder.balance, onBack = { navController.popBackStack() }, onRedeem = { confirming.value = true })
        } else {
            // Back from confirm only returns to the detail. A result is stored in the holder and
            // then pops to the catalog.
            ConfirmRedemptionScreen(item, holder.balance, onBack = { confirming.value = false }, onResult = { onRedeemResult(holder, navController, it) })
        }
    }
    return Unit
}

/**
 * Draws the route text itself.
 */
@Composable
fun renderRouteContent(route: String, navController: NavHostController): Any {
    Text(route)
    return Unit
}

/**
 * Report and About do nothing here. Share navigates to the string it is given, and repost opens
 * the quote composer.
 */
@Composable
fun renderHashtagFeedRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "hashtag_feed/{tag}"
    HashtagFeedScreen(hashtag = entry.arguments?.getString("tag").orEmpty(), onBack = { navController.popBackStack() }, onReport = {}, onShare = { navController.navigate(it) }, onAbout = {}, onRepost = { navController.navigate("quote/$it") })
    return Unit
}

/**
 * The screen gets the controller positionally.
 */
@Composable
fun renderSavedFeedsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "saved_feeds"
    SavedFeedsScreen(navController)
    return Unit
}

/**
 * Draws the search route for the entry.
 */
@Composable
fun renderSearchTabs(padding: PaddingValues, navController: NavHostController, query: String, onShare: (String, String, String, String) -> Unit, content: @Composable () -> Unit, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderSearchRoute(navController, scope, entry)
    return Unit
}

/**
 * Reached from the translation_language lambdas.
 */
@Composable
fun renderTranslationLanguageRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "translation_language"
    TranslationLanguageScreen(navigator = navController)
    return Unit
}

/**
 * Reached from the privacy navigation lambda.
 */
@Composable
fun renderPrivacyRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "privacy"
    PrivacyScreen(navigator = navController)
    return Unit
}

/**
 * Reached from openHomeScreen and rewards v2's invite action.
 */
@Composable
fun renderInviteEarnRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "invite_earn"
    InviteEarnScreen(navigator = navController)
    return Unit
}

/**
 * Reached from onTabCallback15.
 */
@Composable
fun renderLanguageSettingsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "language_settings"
    LanguageSettingsScreen(navigator = navController)
    return Unit
}

/**
 * Reached from the my_comments lambdas.
 */
@Composable
fun renderMyCommentsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "my_comments"
    MyCommentsScreen(navigator = navController)
    return Unit
}

/**
 * Reached from the thoughts_suggestions lambdas.
 */
@Composable
fun renderThoughtsSuggestionsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "thoughts_suggestions"
    ThoughtsSuggestionsScreen(navigator = navController)
    return Unit
}

/**
 * Reached from onTabAction10.
 */
@Composable
fun renderArchiveFeedsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "archive_feeds"
    ArchiveFeedsScreen(navController)
    return Unit
}

/**
 * The share target list is the conversation list screen.
 */
@Composable
fun renderShareToChatRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "share_to_chat"
    ConversationListScreen(navigator = navController)
    return Unit
}

/**
 * A draft turns the screen into a preview of a room to create. For example,
 * "audio_room/new?createNew=true&title=Talk" gives a draft titled Talk with isPreview true.
 */
@Composable
fun renderAudioRoomRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "audio_room/{roomId}"; "audio_room/new?createNew=true&…" creates the room from its draft
    val draft = audioRoomDraft(entry.arguments)
    // When a draft exists the path segment is not passed on, so the placeholder segment of a
    // create link never reaches the screen as a room id.
    CylaRaScreenWrapper(roomId = if (draft != null) "" else entry.arguments?.getString("roomId").orEmpty(), navigator = navController, isPreview = draft != null, roomConfig = draft)
    return Unit
}

/** The audio room route, with the query of a room to create (`RoomRoutes.cylaRaUrl`, the composer's Start now). */
const val AUDIO_ROOM_ROUTE = "audio_room/{roomId}?createNew={createNew}&title={title}&description={description}&isAnonymous={isAnonymous}&communityId={communityId}&chat={chat}&hands={hands}&format={format}"

/** The draft of a room to create that the audio room route's arguments carry, or null for a room to join. */
fun audioRoomDraft(args: Bundle?): CylaRaDraft? {
    // createNew must be exactly "true". A null bundle, a missing value or "TRUE" all return null,
    // which means joining.
    if (args?.getString("createNew") != "true") return null
    // RoomRoutes escapes the texts with Uri.encode (a space as %20, a '+' as %2B), which the route decodes.
    val text = { name: String -> args.getString(name) }
    // Missing or empty description and communityId become null. The three flags are true only for
    // the exact text "true", and format defaults to AUDIO_ONLY. With title Talk, chat true and
    // nothing else, the draft is Talk, null, null, false, true, false and AUDIO_ONLY.
    return CylaRaDraft(
        text("title").orEmpty(), text("description")?.ifEmpty { null }, args.getString("communityId")?.ifEmpty { null },
        args.getString("isAnonymous") == "true", args.getString("chat") == "true", args.getString("hands") == "true", args.getString("format") ?: "AUDIO_ONLY",
    )
}

/**
 * Builds a chat deep link from the conversation id. When parseDeepLink returns null, nothing is
 * drawn for this entry.
 */
@Composable
fun renderCommunityRoomRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "community_room/{conversationId}"
    ChatNavHost(ChatArgs.parseDeepLink("chat/" + entry.arguments?.getString("conversationId").orEmpty(), "") ?: return Unit, { navController.navigate(it) }, { navController.popBackStack() }, currentComposer, 0)
    return Unit
}

/**
 * Draws the rewards route for the entry; onBack and the state are not used.
 */
@Composable
fun renderStatefulDestination(navController: NavHostController, onBack: () -> Unit, state: MutableState<Boolean>, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    renderRewardsRoute(navController, scope, entry)
    return Unit
}

/**
 * Navigates during composition, so each composition of this function pushes another help_search
 * entry.
 */
@Composable
fun renderSwipeablePage(navController: NavHostController): Any {
    navController.navigate("help_search")
    return Unit
}

/**
 * Calls back with the index unchanged.
 */
fun renderTabBarItem(index: Int, callback: (Int) -> Unit): Any {
    callback(index)
    return Unit
}

/**
 * A null index selects the first item. An index out of range, such as 8 in an eight-item list or
 * -1, selects nothing and onSelect is not called.
 */
fun renderTabBarItems(items: List<TabItem>, selectedIndex: Int?, onSelect: (TabItem) -> Unit): Any {
    items.getOrNull(selectedIndex ?: 0)?.let(onSelect)
    return Unit
}

/**
 * Builds the shell's NavHost with the given padding; the other parameters are not passed on.
 */
@Composable
fun renderTabContent(enabled: Boolean, paddingValues: PaddingValues, navController: NavHostController, visible: State<Boolean>, bridge: PlayerHandoffBridge, player: SingleFeedPlayer, content: @Composable () -> Unit, onNavigate: (String) -> Unit, animatedContent: (String, String, String, String) -> Unit, visibleTabs: State<Boolean>, profileViewModel: ProfileViewModel, onProfileClick: () -> Unit, onCaptureNavigate: (String) -> Unit, text: String, context: Context, firstState: MutableState<Boolean>, secondState: MutableState<Boolean>, sheetState: MutableState<Boolean>, intState: MutableIntState, extraState: MutableState<Boolean>): Any {
    MainTabNavHost(navController, paddingValues)
    return Unit
}

/**
 * Reached from the notification_preference lambdas.
 */
@Composable
fun renderNotificationPreferenceRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "notification_preference"
    NotificationPreferenceScreen(navigator = navController)
    return Unit
}

/**
 * Also drawn for "trending".
 */
@Composable
fun renderExploreRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "explore"
    ExploreScreen(navigator = navController)
    return Unit
}

/**
 * The trending route shows the same ExploreScreen as explore.
 */
@Composable
fun renderTrendingRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "trending"
    ExploreScreen(navigator = navController)
    return Unit
}

/**
 * Reached from the help_center lambdas.
 */
@Composable
fun renderHelpCenterRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "help_center"
    HelpCenterScreen(navigator = navController)
    return Unit
}

/**
 * Reached from onHomeRefreshed and openSavedRoute.
 */
@Composable
fun renderAboutAppRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "about_app"
    AboutAppScreen(navigator = navController)
    return Unit
}

/**
 * Emits the controls before the overlay; the player and state are not read.
 */
@Composable
fun renderYouTubePlayerContent(player: SingleYouTubePlayer, onEvent: (String) -> Unit, state: State<Boolean>, controls: @Composable () -> Unit, overlay: @Composable () -> Unit): Any {
    controls()
    overlay()
    return Unit
}

/**
 * Sets first false and second true.
 */
fun resetCylaRaFlags(first: MutableState<Boolean>, second: MutableState<Boolean>): Any {
    first.value = false
    second.value = true
    return Unit
}

/**
 * Clears both flags.
 */
fun resetCylaRaState(first: MutableState<Boolean>, second: MutableState<Boolean>): Any {
    first.value = false
    second.value = false
    return Unit
}

/**
 * Writes false.
 */
fun resetTabState(state: MutableState<Boolean>): Any {
    state.value = false
    return Unit
}

/**
 * Writes true.
 */
fun restoreTabState(state: MutableState<Boolean>): Any {
    state.value = true
    return Unit
}

/**
 * Sets the room visible and expanded in one copy, so no frame sees one change without the other.
 */
fun resumeCylaRa(cylaRaManager: CylaRaManager): Any {
    cylaRaManager.updateState { it.copy(isVisible = true, isExpanded = true) }
    return Unit
}

/**
 * Pushes "message_requests".
 */
fun returnToTab(navController: NavHostController): Any {
    navController.navigate("message_requests")
    return Unit
}

/**
 * Adds only launchSingleTop.
 */
fun runLivestreamPanelAction(options: NavOptionsBuilder): Any {
    options.launchSingleTop = true
    return Unit
}

/**
 * Calls onSelect with an empty text.
 */
fun runNavigatorCallback(onSelect: (String) -> Unit): Any {
    onSelect("")
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerCleanup(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerDenaryAction(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerDuodenaryAction(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerNonaryAction(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerOctonaryAction(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerPrimaryAction(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerPrimaryAltAction(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerQuaternaryAction(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerQuinaryAction(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerRefresh(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerSecondaryAction(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerSecondaryAltAction(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerSenaryAction(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerTeardown(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerTertiaryAction(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerToggle(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Makes an optional nullable string argument.
 */
fun runPlayerUndenaryAction(builder: NavArgumentBuilder): Any {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
    return Unit
}

/**
 * Pops the top entry.
 */
fun runSheetAction(navController: NavHostController): Any {
    navController.popBackStack()
    return Unit
}

/**
 * Pushes the rewards intro. Continue there marks onboarding complete; Close does not.
 */
fun runTabAction(navController: NavHostController): Any {
    navController.navigate("rewards_intro")
    return Unit
}

/**
 * Calls onSelect with an empty text.
 */
fun runTabCallback(onSelect: (String) -> Unit): Any {
    onSelect("")
    return Unit
}

/**
 * Calls back with the index unchanged.
 */
fun selectTabIndex(index: Int, callback: (Int) -> Unit): Any {
    callback(index)
    return Unit
}

/**
 * Writes true.
 */
fun selectTabState(state: MutableState<Boolean>): Any {
    state.value = true
    return Unit
}

/**
 * Sets the overlay flag; the context is not used.
 */
fun showCylaRaOverlay(context: Context, state: MutableState<Boolean>): Any {
    state.value = true
    return Unit
}

/**
 * Shows the inviter's name.
 */
@Composable
fun `speakerInvitation$lambda$0`(invitation: SpeakerInvitation): Any {
    Text(invitation.inviterName)
    return Unit
}

/**
 * Shows the invitation's room id as plain text.
 */
@Composable
fun `speakerInvitation$lambda$1`(invitation: SpeakerInvitation): Any {
    Text(invitation.roomId)
    return Unit
}

/**
 * Calls only the first callback, with an empty text.
 */
fun `stateCallback$lambda$0`(first: (String) -> Unit, second: (String) -> Unit): Any {
    first("")
    return Unit
}

/**
 * Calls only the second callback, with an empty text.
 */
fun `stateCallback$lambda$1`(first: (String) -> Unit, second: (String) -> Unit): Any {
    second("")
    return Unit
}

/**
 * Collapses the room through updateState.
 */
fun stopCylaRaExpandedPlayback(cylaRaManager: CylaRaManager): Any {
    cylaRaManager.updateState { it.copy(isExpanded = false) }
    return Unit
}

/**
 * Collapses the room through updateState.
 */
fun stopCylaRaManager(cylaRaManager: CylaRaManager): Any {
    cylaRaManager.updateState { it.copy(isExpanded = false) }
    return Unit
}

/**
 * Collapses the room through updateState.
 */
fun stopCylaRaStreaming(cylaRaManager: CylaRaManager): Any {
    cylaRaManager.updateState { it.copy(isExpanded = false) }
    return Unit
}

/**
 * Copies second into first, the opposite direction to syncStatePair.
 */
fun syncCylaRaStates(first: MutableState<Boolean>, second: MutableState<Boolean>): Any {
    first.value = second.value
    return Unit
}

/**
 * Copies first into second, the opposite direction to syncCylaRaStates.
 */
fun syncStatePair(first: MutableState<Boolean>, second: MutableState<Boolean>): Any {
    second.value = first.value
    return Unit
}

/**
 * Reads the manager's state once, so the room id and role come from the same snapshot.
 */
fun syncWatchCylaRa(viewModel: WatchViewModel, cylaRaManager: CylaRaManager): Any {
    val room = cylaRaManager.state.value
    // The host flag is true only when the current role is HOST.
    viewModel.bindRoom(room.roomId, room.currentUserRole == live.vync.features.cylara.models.CylaRaRole.HOST)
    // Refreshes after binding, so the refresh runs against the newly bound room.
    viewModel.refresh()
    return Unit
}

/**
 * Forwards the tapped tab to onSelect.
 */
fun `tabItem$lambda$0`(onSelect: (TabItem) -> Unit, tabItem: TabItem): Any {
    onSelect(tabItem)
    return Unit
}

/**
 * Forwards the tapped tab to onSelect.
 */
fun `tabItem$lambda$1`(onSelect: (TabItem) -> Unit, tabItem: TabItem): Any {
    onSelect(tabItem)
    return Unit
}

/**
 * Maps a tab to the route it navigates to.
 */
fun tabItemMapper0(tab: TabItem): Any {
    return tab.route
}

/**
 * Maps a tab to its label, a string resource id that MainTabBar resolves with stringResource.
 */
fun tabItemMapper1(tab: TabItem): Any {
    return tab.label
}

/**
 * Profile taps push user_profile and quote-repost pushes the quote composer on top of the tab.
 */
@Composable
fun renderVideoRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "video"
    VideoFeedScreen(navigateToOutboundLinks = { navController.navigate(it) }, navigateToProfile = { navController.navigate("user_profile/$it") }, navigateToQuoteRepost = { navController.navigate("quote/$it") })
    return Unit
}

/**
 * Messages (onBack) navigates with the tab-switch options, so the inbox keeps one copy and its
 * saved state, as if chosen from the bar. A long press of "post" opens a plain composer, while
 * "room" and "live" pass feedType video or discussion; any other key does nothing. onItemClick
 * builds the feed_activity route through onFeedActivityTarget.
 */
@Composable
fun renderHomeRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "home"
    // onRefresh gets the post that its menu's Edit opens.
    // The create sheet's Create post opens the composer, its Go live ("room") and Start discussion ("live", as the live
    // discussions of search) the composer on its LIVE ("video") and DISCUSSION types; the header's notifications button
    // (onDismiss) their list, its messages button (onBack) the inbox; the repost sheet's Quote (onSelect) the composer
    // with the post quoted.
    HomeScreen(onSearch = { navController.navigate("community_search/$it") }, onRefresh = { navController.navigate("edit_post/$it") }, onTabSelected = { navController.navigate(it) }, onItemClick = { onFeedActivityTarget(navController, it) }, onDiscoverAction = { navController.navigate("explore") },
        onLongPress = { when (it) { "post" -> navController.navigate("feed_composer"); "room", "live" -> navController.navigate(ScreenRoutes.feedComposerUrl(null, if (it == "room") "video" else "discussion", null, null, null, 0)) } }, onDismiss = { navController.navigate("notifications") },
        onBack = { navController.navigate(TabItem.Messages.route) { invokeConversationAction(this) } }, onSelect = { id, _ -> navController.navigate("quote/$id") },
        // A trending room opens as Explore's live tab opens it: an audio room as one, any other as a livestream.
        onReport = { id, audio, _, _ -> navController.navigate(if (audio) "audio_room/$id" else "livestream/$id") })
    // The Unit return satisfies the Any return type.
    return Unit
}

/**
 * Both ids fall back to an empty text when missing.
 */
@Composable
fun renderCommentDetailRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "comment_detail/{feedId}/{commentId}"
    ThreadScreen(feedId = entry.arguments?.getString("feedId").orEmpty(), commentId = entry.arguments?.getString("commentId").orEmpty(), navigator = navController)
    return Unit
}

/**
 * Turns the path into a chat deep link. When parseDeepLink returns null, nothing is drawn. Chat
 * screens navigate and pop through the shell's controller.
 */
@Composable
fun renderChatRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "chat/{conversationId}"
    ChatNavHost(ChatArgs.parseDeepLink("chat/" + entry.arguments?.getString("conversationId").orEmpty(), "") ?: return Unit, { navController.navigate(it) }, { navController.popBackStack() }, currentComposer, 0)
    return Unit
}

/**
 * The three counts are read in the order likes, reposts and quotes, each 0 when absent. For
 * example, likes 3, reposts 0 and quotes 2 give the list 3, 0, 2.
 */
@Composable
fun renderFeedActivityRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "feed_activity/{feedId}?tab={tab}&likes={likes}&reposts={reposts}&quotes={quotes}"
    val args = entry.arguments
    FeedActivityScreen(feedId = args?.getString("feedId").orEmpty(), initialTab = args?.getInt("tab") ?: 0,
        counts = listOf("likes", "reposts", "quotes").map { args?.getInt(it) ?: 0 },
        onBack = { navController.popBackStack() }, onUserClick = { navController.navigate("user_profile/$it") })
    return Unit
}

/**
 * The same screen as renderHashtagFeedRoute, reached under the shorter hashtag route.
 */
@Composable
fun renderHashtagRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "hashtag/{tag}"
    HashtagFeedScreen(hashtag = entry.arguments?.getString("tag").orEmpty(), onBack = { navController.popBackStack() }, onReport = {}, onShare = { navController.navigate(it) }, onAbout = {}, onRepost = { navController.navigate("quote/$it") })
    return Unit
}

/**
 * The feed id is passed as the composer's parent, so it opens quoting that post.
 */
@Composable
fun renderQuoteRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "quote/{feedId}"
    FeedComposerScreen(navigator = navController, navBackStackEntry = entry.arguments?.getString("feedId").orEmpty())
    return Unit
}

/**
 * Each argument is null when the route omits it.
 */
@Composable
fun renderFeedComposerRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "feed_composer" (ScreenRoutes.feedComposerUrl): a repost's parent, the type to open on, text and media shared
    // into the app, or a scheduled post to edit
    val args = entry.arguments
    FeedComposerScreen(
        navigator = navController,
        navBackStackEntry = args?.getString("parentId"),
        sharedMediaType = args?.getString("feedType"),
        sharedText = args?.getString("initialText"),
        sharedMediaUris = args?.getString("initialMediaUris")?.let { Json.decodeFromString(ListSerializer(String.serializer()), it) }.orEmpty(),
        scheduledPostId = args?.getString("scheduledPostId"),
    )
    return Unit
}

/**
 * Done pops back to the screen that opened the editor.
 */
@Composable
fun renderEditPostRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "edit_post/{feedId}"
    EditPostScreen(feedId = entry.arguments?.getString("feedId").orEmpty(), onDone = { navController.popBackStack() })
    return Unit
}

/**
 * A related community pushes another community_details entry, so back steps through each one.
 */
@Composable
fun renderCommunityDetailsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "community_details/{communityId}"
    CommunityDetailScreen(communityId = entry.arguments?.getString("communityId").orEmpty(), onBack = { navController.popBackStack() }, onShare = {}, onCommunitySelected = { navController.navigate("community_details/$it") }, onNavigate = { navController.navigate(it) }, onQuoteRepost = { id, _ -> navController.navigate("quote/$id") })
    return Unit
}

/**
 * Person taps open profiles and post taps open comments, both pushed on top.
 */
@Composable
fun renderCommunitySearchRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "community_search/{term}"
    CommunitySearchScreen(navigator = navController, searchTerm = entry.arguments?.getString("term").orEmpty(), onPersonClick = { navController.navigate("user_profile/$it") }, onPostClick = { navController.navigate("comments/$it") })
    return Unit
}

/**
 * communityId falls back to an empty text.
 */
@Composable
fun renderEditCommunityOverviewRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "edit_community_overview/{communityId}"
    EditCommunityOverviewScreen(communityId = entry.arguments?.getString("communityId").orEmpty(), onBack = { navController.popBackStack() })
    return Unit
}

/**
 * The search screen navigates through the given controller.
 */
@Composable
fun renderSearchRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "search"
    SearchGlobalScreen(navigator = navController)
    return Unit
}

/**
 * communityId falls back to an empty text.
 */
@Composable
fun renderEditCommunitySocialLinksRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "edit_community_social_links/{communityId}"
    EditCommunitySocialLinksScreen(communityId = entry.arguments?.getString("communityId").orEmpty(), onBack = { navController.popBackStack() })
    return Unit
}

/**
 * communityId falls back to an empty text.
 */
@Composable
fun renderEditCommunityPurposeRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "edit_community_purpose/{communityId}"
    EditCommunityPurposeScreen(communityId = entry.arguments?.getString("communityId").orEmpty(), onBack = { navController.popBackStack() })
    return Unit
}

/**
 * A tapped notification navigates to the route string it supplies. onActionClick uses only the
 * conversation id, and onAcceptFollow does nothing here.
 */
@Composable
fun renderNotificationsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "notifications"
    NotificationsScreen(onBackClick = { navController.popBackStack() }, onNotificationClick = { navController.navigate(it) }, onUserClick = { navController.navigate("user_profile/$it") }, onPostClick = { navController.navigate("comments/$it") }, onAcceptFollow = { _, _ -> }, onActionClick = { conversationId, _, _, _ -> navController.navigate("chat/$conversationId") })
    return Unit
}

/**
 * Convert does nothing here; the gifter opens gifts_and_level with no tab, which selects the first
 * entry.
 */
@Composable
fun renderWalletRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "wallet"
    WalletScreen(onBack = { navController.popBackStack() }, onConvert = {}, onOpenGifter = { navController.navigate("gifts_and_level") })
    return Unit
}

/**
 * The tab text is matched against the entry names ignoring case, for example "level" would match
 * an entry named LEVEL. A null or unknown value falls back to the first entry.
 */
@Composable
fun renderGiftsAndLevelRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "gifts_and_level?tab={tab}"
    GiftsAndLevelScreen(initialTab = GiftsScreen.entries.firstOrNull { it.name.equals(entry.arguments?.getString("tab"), ignoreCase = true) } ?: GiftsScreen.entries.first(), onBack = { navController.popBackStack() }, onSelect = { navController.navigate(it) })
    return Unit
}

/**
 * A tapped post reopens the composer on that scheduled post through handleScheduledPost.
 */
@Composable
fun renderScheduledPostsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "scheduled_posts"
    ScheduledPostsScreen(navigator = navController, onPostClick = { handleScheduledPost(navController, it) })
    return Unit
}

/**
 * size is read with getLong, which gives the route's 0L default when the query omits it.
 */
@Composable
fun renderDocumentViewerRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "document_viewer?url={url}&name={name}&mime={mime}&size={size}"
    DocumentViewerScreen(documentId = entry.arguments?.getString("url").orEmpty(), fileName = entry.arguments?.getString("name"), mimeType = entry.arguments?.getString("mime"), sizeBytes = entry.arguments?.getLong("size"), onBack = { navController.popBackStack() })
    return Unit
}

/**
 * Back pops to the wallet or rewards screen that opened it.
 */
@Composable
fun renderBoughtRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "bought"
    BoughtScreen(onBack = { navController.popBackStack() })
    return Unit
}

/**
 * Joining a group pushes its chat on top of the invites list.
 */
@Composable
fun renderGroupInvitesRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "group_invites"
    GroupInvitesScreen(onBack = { navController.popBackStack() }, onJoined = { id, _ -> navController.navigate("chat/$id") })
    return Unit
}

/**
 * The lambda comes from the provider in MainTabNavigator; outside it the local's default is an
 * empty lambda that does nothing.
 */
@Composable
fun renderSettingsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "settings"
    SettingsScreen(navigator = navController, onSwitchProfile = LocalOpenAccountSwitcher.current)
    return Unit
}

/**
 * The rewards entry point is looked up on every composition.
 */
@Composable
fun renderRewardsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "rewards": rewards v2 home when the remote config turns v2 on, else the v1 screen
    val rewardsEntry = EntryPointAccessors.fromApplication(LocalContext.current, RewardsRedeemEntryPoint::class.java)
    // The flow is collected here, so flipping the v2 flag swaps the screen while the route stays
    // open.
    val remoteConfig = rewardsEntry.remoteConfigService()
    // The intro check runs only in the v2 branch.
    if (remoteConfig.rewardsV2Flow.collectAsState().value) {
        // The first visit opens the rewards intro until its onboarding is completed.
        LaunchedEffect(Unit) { openRewardsIntroIfNeeded(rewardsEntry, navController) }
        // LaunchedEffect(Unit) checks the intro once each time this branch enters composition.
        // Each v2 action pushes its own rewards route.
        RewardsHomeScreen(onBack = { navController.popBackStack() }, onVerify = { navController.navigate("verification_status") }, onShop = { navController.navigate("rewards_shop") }, onHistory = { navController.navigate("rewards_history") }, onStreak = { navController.navigate("rewards_streak") }, onInvite = { navController.navigate("invite_earn") }, onPromote = { navController.navigate("rewards_promote") }, onLeaderboard = { navController.navigate("rewards_leaderboard") })
    } else {
        // The v1 screen's points action opens the redeem catalog.
        RewardsScreen(onBackClick = { navController.popBackStack() }, onPointsClick = { navController.navigate("rewards_catalog") })
    }
    return Unit
}

/**
 * Close pops back to whatever lies below the AI tab entry.
 */
@Composable
fun renderAiChatRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "ai_chat"
    AssistantScreen(onClose = { navController.popBackStack() })
    return Unit
}

/**
 * Create starts the wizard at "create_community_name", whose entry owns the wizard's shared view
 * model.
 */
@Composable
fun renderCommunitiesRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "communities"
    CommunitiesScreen(onCommunityClick = { navController.navigate("community_details/$it") }, onSearchChanged = { navController.navigate("community_search/$it") }, onCreateClick = { navController.navigate("create_community_name") }, onFeedClick = { navController.navigate("comments/$it") })
    return Unit
}

/**
 * The inbox is the same list screen that share_to_chat shows.
 */
@Composable
fun renderMessagingRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "messaging"
    ConversationListScreen(navigator = navController)
    return Unit
}

/**
 * The screen navigates through the given controller.
 */
@Composable
fun renderProfileRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "profile"
    ProfileScreen(navigator = navController)
    return Unit
}

/**
 * The messaging repository is remembered once per composition of this route.
 */
@Composable
fun renderUserProfileRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "user_profile/{username}": the profile's view model reads its user under that name. Message opens the
    // direct chat with the user, found or made on the server.
    val context = LocalContext.current
    val messaging = remember { EntryPointAccessors.fromApplication(context, MessagingEntryPoint::class.java).messagingRepository() }
    // Composition-bound: a pending createConversation is cancelled if the profile leaves
    // composition.
    val chatScope = rememberCoroutineScope()
    // Message creates or finds the "individual" conversation with that one user id. Only a
    // NetworkSuccess opens "chat/" plus its id; any other result leaves the profile as it is.
    // Connections build their follow route through followRoute.
    UserProfileScreen(username = entry.arguments?.getString("username").orEmpty(), onBack = { navController.popBackStack() }, onFeedClick = { navController.navigate("comments/$it") }, onFeedActivityClick = { onFeedActivityTarget(navController, it) }, onUserClick = { navController.navigate("user_profile/$it") },
        onConnectionsClick = { id, name, tab, followers, following -> navController.navigate(followRoute(id, name, tab, followers, following)) },
        onMessageClick = { id, _, _, _ -> chatScope.launch { (messaging.createConversation("individual", listOf(id)) as? NetworkSuccess)?.let { navController.navigate("chat/${it.data.id}") } } }, onEdit = { navController.navigate("edit_profile") },
        onMore = { navController.navigate("settings") }, onCommentClick = { navController.navigate("comments/$it") }, onQuoteRepost = { id, _ -> navController.navigate("quote/$id") },
        onCommunityClick = { navController.navigate("community_details/$it") })
    return Unit
}

/**
 * The post view navigates through the given controller.
 */
@Composable
fun renderCommentsRoute(navController: NavHostController, scope: AnimatedContentScope, entry: NavBackStackEntry): Any {
    // Route "comments/{feedId}"
    FeedViewScreen(feedId = entry.arguments?.getString("feedId").orEmpty(), navigator = navController)
    return Unit
}

/**
 * Flips first and clears second, for example true and true become false and false.
 */
fun toggleOverlayState(first: MutableState<Boolean>, second: MutableState<Boolean>): Any {
    first.value = !first.value
    second.value = false
    return Unit
}

/**
 * Same rule as applyCylaRaToggle: a toggle happens only when value equals isMicrophoneEnabled.
 */
fun updateCylaRaFlag(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, value: Boolean): Any {
    if (value == cylaRaManager.state.value.isMicrophoneEnabled) cylaRaManager.toggleMicrophone()
    return Unit
}

/**
 * Sets first true and second false.
 */
fun updateCylaRaState(first: MutableState<Boolean>, second: MutableState<Boolean>): Any {
    first.value = true
    second.value = false
    return Unit
}

/**
 * The value becomes the community search term.
 */
fun updateSearchQuery(navController: NavHostController, value: String): Any {
    navController.navigate("community_search/$value")
    return Unit
}

/**
 * The query state is written before refresh is called.
 */
fun updateWatchSearchQuery(viewModel: WatchViewModel, queryState: MutableState<String>, query: String): Any {
    queryState.value = query
    viewModel.refresh()
    return Unit
}

/**
 * Shows only the id text; the player, view model and state are not read.
 */
@Composable
fun watchPlayerContent(id: String, player: SingleYouTubePlayer, viewModel: WatchViewModel, state: State<Boolean>): Any {
    Text(id)
    return Unit
}
