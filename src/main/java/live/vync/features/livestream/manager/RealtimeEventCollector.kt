/*
 * Consumes (roomId, raw payload) pairs, drops those for other rooms, parses the payload and sends
 * each event type to its consumer. Chat, reactions, gifts and combos go to the chat manager,
 * gifter and level updates go to the manager's room stores, and battle deltas pass through the
 * generation gate to BattleEventApplier. Panel changes are mapped to panel events and sent to
 * kickEvents. requestId is the battle generation token, and every battle action is run through
 * runIfEquals with it.
 */
package live.vync.features.livestream.manager

import audio.AudioRouteUtils
import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.cylara.realtime.BattleRequestDelta
import live.vync.features.cylara.realtime.BattleScoreDelta
import live.vync.features.cylara.realtime.BattleSideStatusDelta
import live.vync.features.cylara.realtime.BattleStateDelta
import live.vync.features.cylara.realtime.CameraSeatsChanged
import live.vync.features.cylara.realtime.ChatMessage2
import live.vync.features.cylara.realtime.ChatMessageDeleted
import live.vync.features.cylara.realtime.GiftComboEvent
import live.vync.features.cylara.realtime.GiftEvent
import live.vync.features.cylara.realtime.HandRaiseAddedEvent
import live.vync.features.cylara.realtime.HandRaiseRemovedEvent
import live.vync.features.cylara.realtime.KickedEvent
import live.vync.features.cylara.realtime.RealtimeEventParser
import live.vync.features.cylara.realtime.Reaction
import live.vync.features.cylara.realtime.RoleChanged
import live.vync.features.cylara.realtime.RoomGifters
import live.vync.features.cylara.realtime.RoomLevelUp
import live.vync.features.cylara.realtime.SettingsChanged
import live.vync.features.cylara.realtime.SpeakerInvited
import live.vync.features.livestream.chat.LivestreamChatManager
import live.vync.features.livestream.panel.HandLowered
import live.vync.features.livestream.panel.HandRaised
import live.vync.features.livestream.panel.PanelInvited
import live.vync.features.livestream.panel.PanelRoleChanged
import live.vync.features.livestream.panel.PanelSeatsChanged
import live.vync.features.livestream.panel.PanelSettingsChanged
import app.util.AppHelpers

class RealtimeEventCollector(
    private val roomId: String,
    private val manager: LivestreamMiniPlayerManager,
    private val chatManager: LivestreamChatManager,
    private val requestId: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val roomId = roomId
        val manager = manager
        val chatManager = chatManager
        val requestId = requestId
        // Each emission is cast to a Pair of room id and raw event text. An emission for any room
        // other than this collector's is ignored before parsing.
        val (eventRoomId, raw) = value as Pair<String, String>
        if (eventRoomId != roomId) return
        // A null parse result skips sequence tracking, falls to the empty else branch and is
        // dropped.
        val event = RealtimeEventParser.parseEvent(raw)
        if (manager.isBattleEnabled()) {
            // Record the event's sequence number while this generation is current.
            val seq = event?.takeIf { it !is GiftComboEvent }?.seq
            if (seq != null) {
                manager.battleGeneration.runIfEquals(requestId) { manager.trackRealtimeSeq(seq) }
            }
        }
        when (event) {
            is ChatMessage2 -> chatManager.applyServerChatMessage(
                id = event.id,
                userId = event.userId,
                username = event.username,
                avatarUrl = event.avatarUrl,
                message = event.message,
                createdAtMs = event.createdAt,
                verificationBadges = event.verificationBadges,
                gifterLevel = event.gifterLevel,
                gifterBadgeTier = event.gifterBadgeTier,
                effectsOff = event.gifterStyleOff
            )

            is ChatMessageDeleted -> chatManager.applyServerMessageDeleted(event.messageId)
            is Reaction -> {
                // The viewer's own reactions are skipped; the total only ever grows.
                if (event.userId == null || event.userId != chatManager.userId) {
                    // Example: with the stored total at 40, an event carrying 35 leaves it at 40
                    // and an event carrying 52 raises it to 52. A non-empty reaction batch is
                    // emitted in either case.
                    val total = chatManager.reactionTotal
                    if (event.total > total.value) total.value = event.total
                    if (event.reactions.isNotEmpty()) chatManager.reactionChannel.tryEmit(event.reactions)
                }
            }
            is GiftEvent -> {
                // When toGiftItem returns null, the gift is not forwarded. tryEmit never suspends
                // the collector, and an item it cannot emit is not delivered.
                AppHelpers.toGiftItem(event, manager.isBattleEnabled())?.let {
                    chatManager.serverEventChannel.tryEmit(it)
                }
            }

            is RoomGifters -> {
                // One gifters event carries both the leaderboard figures and the room-level
                // progress, so it updates both stores.
                manager.roomGiftersStore.update(event.totalCoins, event.gifters, event.receivers)
                // Reconcile room-level progress.
                val levelStore = manager.roomLevelStore
                synchronized(levelStore.lock) {
                    levelStore.applyProgress(event.roomLevel)
                }
            }
            is RoomLevelUp -> {
                // Record a room-level crossing in the per-room store.
                manager.roomLevelStore.recordLevel(event.level, event.badgeTier, event.roomLevel)
            }
            is GiftComboEvent -> {
                // The combo-gift switch is read from remote config on each combo event. Any
                // exception while reading it counts as disabled, so combos are then not shown.
                val comboGiftsEnabled = runCatching {
                    manager.remoteConfigService.get().comboGifts.flow.value
                }.getOrDefault(false)
                if (comboGiftsEnabled) {
                    AudioRouteUtils.toChatEvent(event, manager.isBattleEnabled())?.let {
                        chatManager.chatEventChannel.tryEmit(it)
                    }
                }
            }

            is KickedEvent -> {
                if (event.userId == chatManager.userId) {
                    // Only a kick aimed at the current user reaches onKicked. A missing penalty
                    // display falls back to the text "some time", and a null callback does
                    // nothing.
                    val duration = event.penaltyDisplay ?: "some time"
                    chatManager.onKicked?.invoke(duration)
                }
            }

            is BattleRequestDelta, is BattleStateDelta, is BattleScoreDelta,
            is BattleSideStatusDelta -> {
                if (manager.isBattleEnabled()) {
                    // If the battle flag is still set for the current generation, it is read and
                    // cleared in one locked step. The battle jobs are then started before this
                    // delta is applied. Two deltas racing through this block cannot both see the
                    // flag true.
                    var showFlagBeforeJobs = false
                    synchronized(manager.battleGeneration.lock) {
                        if (manager.battleGeneration.generation == requestId) {
                            if (manager.battleFlagState.value) {
                                manager.battleFlagState.value = false
                                showFlagBeforeJobs = true
                            }
                        }
                    }

                    if (showFlagBeforeJobs) {
                        val label = roomId
                        val action = StartBattleJobsAction(requestId,
                            label,
                            manager)
                        manager.battleGeneration.runIfEquals(requestId, action)
                    }

                    // Apply BattleEventApplier iff token still current
                    manager.battleGeneration.runIfEquals(requestId, BattleEventApplier(manager, event))
                }
            }

            is RoleChanged, is CameraSeatsChanged, is HandRaiseAddedEvent,
            is HandRaiseRemovedEvent, is SpeakerInvited, is SettingsChanged -> {
                // Only these six types reach this mapping, so the null branch is never taken. Each
                // type becomes its panel event, which is emitted onto kickEvents without
                // suspending.
                val panelEvent = when (event) {
                    is RoleChanged -> PanelRoleChanged(event.userId, event.role)
                    is CameraSeatsChanged -> PanelSeatsChanged(event.seats)
                    is HandRaiseAddedEvent -> HandRaised(event.userId, event.handRaiseId)

                    is HandRaiseRemovedEvent -> HandLowered(event.userId, event.handRaiseId)

                    is SpeakerInvited -> PanelInvited(event.targetUserId)

                    is SettingsChanged -> PanelSettingsChanged(event.cohostsCanKick)

                    else -> null
                }
                if (panelEvent != null) manager.kickEvents.tryEmit(panelEvent)
            }

            else -> {}
        }
    }
}
