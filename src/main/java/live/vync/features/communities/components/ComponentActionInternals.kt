/*
 * Runs one of a fixed set of actions on an untyped target, chosen by an integer kind: reloading or
 * refreshing view models, closing a chat activity, building Compose state, reading battle or room
 * state, or getting an in-app notification manager through a Hilt entry point. The caller pairs
 * target and kind when it constructs the object. invoke then casts the target to the type that
 * kind expects, so a mismatched pair throws ClassCastException only when the action runs. Kinds
 * that act return Unit, while kinds that query return a Boolean, a state, a flow or a manager.
 */
package live.vync.features.communities.components

// The kinds of ComponentAction that no built file constructs (view-model reloads of communities, live tab, settings,
// search, messaging and video screens, battle host lists, in-app notifications ...); left out of the build (README).
// ComponentAction.kt keeps kind 13, which the chat route builds, kind 5 of the feed player's pause hook and kind 7, the
// battle fighter's media resync.

import timber.log.Timber
import reporting.ErrorReporter
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import dagger.hilt.android.EntryPointAccessors
import io.livekit.android.room.Room
import javax.inject.Provider
import kl.InAppEntryPoint
import live.social.AppComponent
import live.vync.core.config.RemoteConfigService
import live.social.features.cylara.CylaRaJoinAction
import live.vync.features.communities.viewmodel.CommunitiesViewModel
import live.vync.features.communities.viewmodel.CommunitySettingsViewModel
import live.vync.features.home.video.SingleFeedPlayer
import live.vync.features.livestream.battle.BattlePhase
import live.vync.features.livestream.battle.BattleStateStore
import live.vync.features.livestream.battle.BattleUi
import live.vync.features.livestream.battle.ui.BattleHostsListState
import live.vync.features.livestream.gift.GiftOverlayState
import live.vync.features.livestream.viewmodel.LiveTabViewModel
import live.vync.features.messaging.activity.ChatActivity
import live.vync.features.messaging.events.EventsViewModel
import live.vync.features.messaging.pinned.PinnedMessagesUiState
import live.vync.features.messaging.pinned.PinnedViewModel
import live.vync.features.messaging.shared.SharedCallbackHolder
import live.vync.features.messaging.viewmodel.ConversationListViewModel
import live.vync.features.messaging.viewmodel.GroupMembersViewModel
import live.vync.features.notifications.VyncFirebaseMessagingService
import live.vync.features.notifications.inapp.InAppNotificationManager
import live.vync.features.profile.models.Community
import live.vync.features.rewards.viewmodel.RewardsViewModel
import live.vync.features.search.viewmodel.SearchViewModel
import live.vync.features.settings.viewmodel.MyCommentsViewModel
import live.vync.features.settings.viewmodel.SearchHistoryViewModel
import live.vync.features.settings.viewmodel.TimeManagementViewModel
import live.vync.features.settings.viewmodel.TwoFactorStatusViewModel
import live.vync.features.video.viewmodel.VideoFeedViewModel
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.MutableStateFlow

/** Zero-argument action bound to [target]; [kind] selects what it does. */
class ComponentActionInternals(
    private val target: Any?,
    private val kind: Int,
) : () -> Any? {
    /**
     * Any kind with no branch of its own, such as 5, 7, 13 or a number above 28, falls to the else
     * branch and is treated as a VideoFeedViewModel refresh.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val viewModel = target as CommunitiesViewModel
            viewModel.loadFeeds(isRefresh = true)
            Unit
        }
        1 -> {
            val viewModel = target as CommunitySettingsViewModel
            viewModel.deleteCommunity()
            Unit
        }
        2 -> {
            val viewModel = target as LiveTabViewModel
            viewModel.load()
            Unit
        }
        // Each call builds a new MutableState, not a shared one. It starts true when a community
        // is present and false for null.
        3 -> {
            val community = target as Community?
            mutableStateOf(community != null)
        }
        // Every one of the ten arguments is null. At runtime the cast checks only that the target
        // is a ten-parameter function, not its parameter types.
        4 -> {
            val callback = target as (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
            callback.invoke(null, null, null, null, null, null, null, null, null, null)
            Unit
        }
        // A fetch starts only when no load is running and pendingCount is set, so a call made
        // while loading, or with no pending count, does nothing.
        6 -> {
            val state = target as BattleHostsListState
            if (!state.loadingState.value) {
                val pendingCount = state.pendingCount
                if (pendingCount != null) {
                    state.fetch(pendingCount, false)
                }
            }
            Unit
        }
        8 -> {
            val dismiss = target as GiftOverlayState
            // Calls the second component function of GiftOverlayState and discards its result.
            dismiss.component2()
            Unit
        }
        9 -> {
            // True when a live battle ends within five seconds, using the server clock offset.
            val store = target as BattleStateStore
            val ui = store.state.stateFlow.value as BattleUi
            val now = System.currentTimeMillis()
            var endsAt = ui.phase == BattlePhase.LIVE
            if (endsAt) {
                val endTime = ui.endsAtEpochMs
                // Example: endsAtEpochMs 100000, offset 2000 and now 94000 give 100000 - 96000 =
                // 4000, which is at most 5000, so the result is true. A battle already past its
                // end gives a negative gap and is also true. A null end time, or any phase other
                // than LIVE, gives false.
                endsAt = endTime != null &&
                    (endTime -
                        (ui.serverOffsetMs + now)) <=
                    5000L
            }
            endsAt
        }
        10 -> {
            val room = target as Room
            val permissions = room
                .localParticipant
                .permissions
            // Null permissions count as not allowed to publish.
            permissions != null && permissions.canPublish
        }
        11 -> {
            val joinAction = target as CylaRaJoinAction?
            mutableStateOf(joinAction == CylaRaJoinAction.JOIN)
        }
        12 -> {
            val activity = target as ChatActivity
            activity.finish()
            Unit
        }
        14 -> {
            val viewModel = target as ConversationListViewModel
            viewModel.loadMoreIfNeeded()
            Unit
        }
        15 -> {
            // Returns the float target unchanged, as a boxed value.
            val value = target as Float
            value
        }
        16 -> {
            val viewModel = target as EventsViewModel
            viewModel.clearError()
            Unit
        }
        17 -> {
            val viewModel = target as PinnedViewModel
            val uiState = viewModel.uiState
            var value: PinnedMessagesUiState
            // Reads the state, copies it with the menu hidden and the selection and key cleared,
            // then retries if another writer changed the value between the read and the set. This
            // way a concurrent update is never overwritten with a stale copy.
            do { value = uiState.value as PinnedMessagesUiState } while (
                !uiState
                    .compareAndSet(
                        value,
                        value
                            .copy(
                                isMenuVisible = false,
                                selectedMessage = null,
                                key = null,
                            ),
                    )
            )
            Unit
        }
        18 -> {
            val list = target as SnapshotStateList<String>
            // Appends an empty entry; readers of the snapshot list see the new size.
            list.add("")
            Unit
        }
        19 -> {
            val viewModel = target as GroupMembersViewModel
            // Setting the empty string clears the status message.
            viewModel.setStatusMessage("")
            Unit
        }
        20 -> {
            val holder = target as SharedCallbackHolder
            holder.callback.invoke()
            Unit
        }
        // Resolves the application's Hilt component through InAppEntryPoint and casts it to
        // AppComponent. It then takes the manager from its provider on every call, so this branch
        // needs the application context of a live service.
        21 -> {
            val service = target as VyncFirebaseMessagingService
            (EntryPointAccessors.fromApplication(
                service.applicationContext,
                InAppEntryPoint::class.java,
            ) as AppComponent)
                .inAppNotificationManagerProvider
                .get() as InAppNotificationManager
        }
        22 -> {
            val viewModel = target as RewardsViewModel
            val claimed = viewModel.claimedState
            // Resets the claimed flag so the rewards screen no longer shows the claim as done.
            claimed.value = false
            Unit
        }
        23 -> {
            val provider = target as Provider<*>
            // The provider is asked again on each call, and the branch returns the service's
            // rewards flow itself rather than its current value.
            val remoteConfigService = provider.get() as RemoteConfigService
            remoteConfigService.rewardsV2Flow
        }
        24 -> {
            val viewModel = target as SearchViewModel
            viewModel.refresh()
            Unit
        }
        25 -> {
            val viewModel = target as MyCommentsViewModel
            viewModel.load(true)
            Unit
        }
        26 -> {
            val viewModel = target as SearchHistoryViewModel
            viewModel.load(true)
            Unit
        }
        27 -> {
            val viewModel = target as TimeManagementViewModel
            viewModel.toggleDndEnabled()
            Unit
        }
        28 -> {
            val viewModel = target as TwoFactorStatusViewModel
            viewModel.loadStatus()
            Unit
        }
        else -> {
            val viewModel = target as VideoFeedViewModel
            // Refreshes the video feed as a background load.
            viewModel.loadVideoFeed(isRefresh = true, isBackground = true)
            Unit
        }
    }

}
