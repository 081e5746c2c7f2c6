/*
 * Routes each value collected from a flow to one owner object, choosing the handling by the
 * integer kind fixed at construction rather than by the value's runtime type. For every emission,
 * emit casts the value and the owner to the types that kind expects and then updates the owner's
 * state holders, calls one of its methods, or clears its pending work. If an owner does not match
 * its kind, the first emission fails with a ClassCastException. Any kind without its own branch,
 * negative numbers included, goes to the final branch, which expects a User and a
 * SettingsViewModel.
 */
package live.vync.core.media.service

// The kinds of FlowEmitDispatcher that nothing constructs (collectors of other versions); left out of the build (README). FlowEmitDispatcher.kt keeps kind 2, which the game presence watcher builds.

import android.app.NotificationManager
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import live.vync.core.media.beauty.BeautySettings
import live.vync.core.media.beauty.BeautyVideoProcessor
import live.vync.core.mentions.MentionFieldController
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.game.presence.GameKind
import live.vync.features.cylara.game.presence.GamePresenceHolder
import live.vync.features.cylara.game.presence.RoomGameWatcher
import live.vync.features.auth.models.User
import live.vync.features.communities.viewmodel.CommunityPeopleViewModel
import live.vync.features.home.components.cardWidth
import live.vync.features.home.edit.EditPostUiState
import live.vync.features.home.edit.EditPostViewModel
import live.vync.features.home.edit.FeedEditDraft
import live.social.features.home.models.Feed
import live.vync.features.home.viewmodel.FeedLikesViewModel
import live.vync.features.livestream.beauty.LivestreamHostCamera
import live.vync.features.livestream.gift.GiftPickerViewModel
import live.vync.features.livestream.reactions.ReactionEmitter
import live.vync.features.messaging.activity.ChatActivity
import live.vync.features.messaging.moderation.ModeratorPermissionsSaver
import live.vync.features.messaging.pinned.PinnedMessagesUiState
import live.vync.features.messaging.pinned.PinnedViewModel
import live.vync.features.messaging.send.CancelledSend
import live.vync.features.messaging.send.ChatSendCoordinator
import live.vync.features.messaging.send.ChatSendService
import live.vync.features.messaging.viewmodel.MessageHighlightController
import live.social.features.rewards.models.MyBoostRow
import live.social.features.rewards.models.MyBoostSection
import live.social.features.rewards.models.RewardsCatalogItemDto
import live.social.features.rewards.models.UserMeDto
import live.social.features.rewards.models.UserRewardInventoryDto
import live.social.features.rewards.models.classifyMyBoost
import live.vync.features.rewards.viewmodel.ErrorMessageState
import live.vync.features.rewards.viewmodel.FailureState
import live.vync.features.rewards.viewmodel.LoadedRewards
import live.vync.features.rewards.viewmodel.MyBoostsViewModel
import live.vync.features.rewards.viewmodel.RedeemCatalogLoaded
import live.vync.features.rewards.viewmodel.RedeemCatalogViewModel
import live.vync.features.rewards.viewmodel.RewardsViewModel
import live.vync.features.settings.viewmodel.PasswordSecurityViewModel
import live.vync.features.settings.viewmodel.SettingsViewModel
import live.vync.features.wallet.billing.BillingEventListener
import live.vync.features.wallet.billing.BillingReady
import app.messaging.pin.Labelled
import app.messaging.pin.PinnedMessageEvent
import app.messaging.pin.UnpinnedMessageEvent

/**
 * Collector shared by several flows; [kind] selects how an emitted value is applied to [owner].
 */
class FlowEmitDispatcherInternals(
    val owner: Any,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * Every branch works on its own, and each early return ends only the handling of the current
     * value, not the collection.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 copies each PlaybackState as it arrives into the VideoPlaybackManager's
                // playbackState.
                val v = value as PlaybackState
                (owner as VideoPlaybackManager).playbackState.value = v
            }
            1 -> {
                // Kind 1 expects a Pair of the field text and a cursor position, and the cursor
                // may be any Number.
                val pair = value as Pair<*, *>
                val text = pair.first as String
                // The Pair holds (text, cursor), but onTextChanged takes the cursor first, so the
                // order is swapped in the call below.
                val cursor = (pair.second as Number).toInt()
                (owner as MentionFieldController).onTextChanged(cursor, text)
            }
            3 -> {
                val query = value as String
                val state = (owner as CommunityPeopleViewModel).state
                // copy replaces only the query and keeps every other field of the current state.
                state.value = state.value.copy(query = query)
            }
            4 -> {
                // A non-integer Number is truncated, so 2.9 pages becomes 2.
                val pageCount = (value as Number).toInt()
                val holder = owner as MutableIntState
                val totalWidth = cardWidth
                holder.intValue = pageCount
            }
            // The whole result, including EmptyResult and ApiError, goes to onDetails, which
            // decides what each case means.
            5 -> (owner as EditPostViewModel).onDetails(value as BaseResult<*>)
            6 -> {
                // Kind 6 expects the feed id as a String.
                val state = value as String
                (owner as FeedLikesViewModel).currentFeedId.value = state
            }
            7 -> {
                val settings = value as BeautySettings
                val vm = owner as LivestreamHostCamera
                // If no beauty processor is attached, the new settings are dropped and the camera
                // flag is switched off.
                val processor = vm.trackRef.get() as BeautyVideoProcessor?
                if (processor == null) {
                    vm.cameraEnabledState.value = false
                    return
                }
                processor.settings = settings
            }
            8 -> {
                // Kind 8 expects a map from a String key to a count, and emits once for each entry
                // in the map's iteration order, passing the count before the key.
                val incoming = value as Map<*, *>
                val emitter = owner as ReactionEmitter
                for ((k, v) in incoming) {
                    emitter.emit((v as Number).toInt(), k as String)
                }
            }
            9 -> {
                // Only a BillingReady that carries coins updates the picker. Other billing states,
                // and a ready state whose coins is null, leave the balance as it is.
                val state = value as BillingEventListener
                if (state is BillingReady) {
                    val c = state.coins
                    if (c != null) {
                        (owner as GiftPickerViewModel).setCoins(c.toLong())
                    }
                }
            }
            // Kind 10 ignores the value and closes the activity on every emission.
            10 -> {
                (owner as ChatActivity).finish()
            }
            11 -> {
                val vm = owner as ModeratorPermissionsSaver
                // The owner's own monitor is held so that another block synchronized on the same
                // object never sees the slots half cleared. Each slot stays in pending but ends up
                // empty, not loading, and with no permissions.
                synchronized(vm) {
                    for (slot in vm.pending.values) {
                        slot.entries.clear()
                        slot.loading = false
                        slot.permissions = null
                    }
                    vm.permissionsState.value = emptyMap()
                }
            }
            12 -> {
                val event = value as Labelled
                val incoming = event.label
                val vm = owner as PinnedViewModel
                val currentId = vm.uiState.value.conversationId
                // Events for a conversation other than the one on screen are dropped, judged by
                // comparing the event's label with the current conversationId.
                if (incoming != currentId) {
                    return
                }
                when (event) {
                    is PinnedMessageEvent -> {
                        PinnedViewModel.upsertPinnedMessage(vm, event.pin)
                    }
                    is UnpinnedMessageEvent -> {
                        val messageId = event.messageId
                        // A compare-and-set loop: when another writer replaced uiState between the
                        // read and the write, the filter runs again on the newer state. For
                        // example, pins [a, b, c] with b unpinned become [a, c]. An id that is not
                        // pinned still writes a copy with the same pins.
                        while (true) {
                            val current = vm.uiState.value
                            val state = current as PinnedMessagesUiState
                            val remaining = state.pins.filter { it.messageId != messageId }
                            val newState = state.copy(pins = remaining)
                            if (vm.uiState.compareAndSet(current, newState)) {
                                return
                            }
                        }
                    }
                }
            }
            13 -> {
                // Only the start of a drag clears the highlight: the pending highlight job is
                // cancelled and forgotten, so it cannot set a highlight again afterwards. Every
                // other interaction is ignored.
                if (value is DragInteraction.Start) {
                    val controller = owner as MessageHighlightController
                    val job = controller.highlightJob
                    if (job != null) {
                        job.cancel(null)
                    }
                    controller.highlightJob = null
                    controller.mutableHighlight.value = null
                }
            }
            14 -> {
                val coordinator = owner as ChatSendCoordinator
                // The snapshot and the clearing happen under the coordinator's monitor, so each
                // pending send is taken exactly once. The cancelling, releasing and event emission
                // below run after the lock is released.
                val cancelledPending = synchronized(coordinator) {
                    val snapshot = coordinator.pendingSends.toMap()
                    coordinator.pendingSends.clear()
                    coordinator.queuedMessagesState.value = emptyMap()
                    snapshot
                }
                // For each cancelled message, a cached snapshot future is cancelled, every item is
                // released, and a CancelledSend event is emitted with the batch's source token and
                // the message id.
                for ((messageId, batch) in cancelledPending) {
                    val snapshotFut = batch.cachedSnapshot
                    if (snapshotFut != null) {
                        snapshotFut.cancel(null)
                    }
                    for (item in batch.items) {
                        item.release()
                    }
                    coordinator.events.tryEmit(CancelledSend(batch.source.token, messageId))
                }
            }
            15 -> {
                val count = (value as Number).toInt()
                val service = owner as ChatSendService
                // A count of zero asks the service to stop if it is idle. Any other count posts
                // the notification again under the same id, which replaces the one already shown
                // instead of adding a second.
                if (count == 0) {
                    val defaultCount = ChatSendService.DEFAULT_COUNT
                    service.stopSelfIfIdle()
                } else {
                    val nm = service.getSystemService(NotificationManager::class.java)
                    nm.notify(4802, service.buildNotification(count))
                }
            }
            16 -> {
                val pair = value as Pair<*, *>
                val index = (pair.first as Number).toInt()
                val rotation = (pair.second as Number).toInt()
                // Integer division puts every three indices into one bucket of a full turn. For
                // example, index 7 with rotation 45 gives bucket 2 and passes 765.0f to the owner.
                val bucket = index / 3
                (owner as (Float) -> Unit)(bucket * 360.0f + rotation)
            }
            17 -> {
                val result = value as BaseResult<*>
                val vm = owner as MyBoostsViewModel
                val flow = vm.boostsState
                when (result) {
                    is NetworkSuccess -> {
                        val boosts = result.value as Iterable<UserRewardInventoryDto>
                        val rows = ArrayList<MyBoostRow>()
                        // classifyMyBoost may return null, and those boosts are dropped. Rows
                        // outside the two sections filtered below also never reach the state.
                        for (boost in boosts) {
                            val row = classifyMyBoost(boost)
                            if (row != null) {
                                rows.add(row)
                            }
                        }
                        flow.value = LoadedRewards(
                            activeRows = rows.filter { it.section == MyBoostSection.ACTIVE_NOW },
                            availableRows = rows.filter { it.section == MyBoostSection.AVAILABLE }
                        )
                    }
                    is ApiError2 -> {
                        val current = flow.value
                        // A failure does not replace a list that has already loaded. Only when
                        // nothing has loaded is the error shown, with a fixed text if the error
                        // has no message.
                        if (current is LoadedRewards) {
                            return
                        }
                        val message = result.message ?: "Couldn't load your boosts"
                        flow.value = ErrorMessageState(message)
                    }
                    // EmptyResult leaves the current state unchanged.
                    EmptyResult -> return
                }
            }
            18 -> {
                val result = value as BaseResult<*>
                val vm = owner as RedeemCatalogViewModel
                val state = vm.catalogState
                val raw = vm.rawItems
                when (result) {
                    is NetworkSuccess -> {
                        // The raw items are stored before the state becomes loaded, so a reader
                        // that sees the loaded state finds the items already present.
                        raw.value = result.value as List<RewardsCatalogItemDto>
                        state.value = RedeemCatalogLoaded
                    }
                    is ApiError2 -> {
                        // An error is shown only while no items are held, so a failed refresh
                        // keeps the earlier catalogue on screen.
                        if (raw.value.isEmpty()) {
                            val message = result.message ?: "Couldn't load rewards"
                            state.value = FailureState(message)
                        }
                    }
                    EmptyResult -> return
                }
            }
            19 -> {
                val result = value as BaseResult<*>
                // Only a success updates the user. Errors and EmptyResult keep the current value.
                if (result is NetworkSuccess) {
                    (owner as RewardsViewModel).currentUserState.value = result.value as UserMeDto
                }
            }
            20 -> {
                val result = value as BaseResult<*>
                // Like kind 19, only a success is used here, and only its has_usable_password flag
                // is kept.
                if (result is NetworkSuccess) {
                    (owner as PasswordSecurityViewModel).hasUsablePassword.value = (result.value as User).has_usable_password
                }
            }
            else -> {
                // The final branch takes the emitted User as the settings profile.
                val profile = value as User
                (owner as SettingsViewModel).user.value = profile
            }
        }
    }
}
