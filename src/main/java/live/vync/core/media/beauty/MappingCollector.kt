/*
 * Turns each value from an upstream flow into a downstream value, using a single collector class
 * whose integer kind picks one of 25 numbered transforms or a null-dropping fallback. The
 * transforms read settings from DataStore preferences, pick enum entries by stored key, project
 * fields of the community form state, derive battle score views, normalize strings and filter
 * values. Each branch casts the incoming value to the type it expects, so pairing a kind with an
 * upstream flow of another type throws. The secondary constructor always selects kind 3 and keeps
 * no reference to the store.
 */
package live.vync.core.media.beauty

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import live.vync.core.settings.DeviceSettingEntry
import live.vync.core.settings.DeviceSettingRemoval
import live.vync.core.settings.DeviceSettingsStore
import live.vync.core.storage.TutorialProgressStore
import live.vync.core.theme.AppFontManager
import live.vync.core.theme.AppTextSize
import live.vync.core.theme.fromName
import live.vync.features.cylara.game.ui.table.SpotlightKind
import live.vync.features.communities.viewmodel.CreateCommunityUiState
import live.vync.features.home.video.PlayerState
import live.vync.features.livestream.battle.BattleSide
import live.vync.features.livestream.battle.BattleUi
import live.vync.features.livestream.battle.ui.BattleScoreUi
import camera.output.BattleMappers
import app.common.util.CommonUtils

/**
 * A [FlowCollector] that transforms each value according to [kind] before forwarding it to [downstream].
 */
class MappingCollector(@JvmField val downstream: FlowCollector<Any?>, @JvmField val kind: Int) :
    FlowCollector<Any?> {

    // The store itself is not needed for the mapping.
    constructor(downstream: FlowCollector<Any?>, store: TutorialProgressStore) : this(downstream, 3)

    /**
     * Each call forwards at most one value, in the caller's coroutine; kind 7 and the fallback can
     * forward none.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // beauty settings read from preferences
                val prefs = value as Preferences
                // Missing keys fall back to defaults, so empty preferences produce
                // BeautySettings(0.7f, true).
                val on = prefs.get(BeautySettingsStore.ENABLED_KEY) as Boolean? ?: true
                val i = prefs.get(BeautySettingsStore.INTENSITY_KEY) as Float? ?: 0.7f
                // The constructor takes intensity first and the enabled flag second.
                downstream.emit(BeautySettings(i, on))
            }
            1 -> {
                // stored key -> DeviceSettingRemoval, falling back to the default
                val name = (value as Preferences).get(DeviceSettingsStore.REMOVAL_KEY) as String?
                val match = DeviceSettingRemoval.entries.firstOrNull { it.key == name }
                // A missing or unrecognized stored name yields DEFAULT. If several entries shared
                // a key, the first declared one would win.
                downstream.emit(match ?: DeviceSettingRemoval.DEFAULT)
            }
            2 -> {
                // stored key -> DeviceSettingEntry, falling back to the default
                val name = (value as Preferences).get(DeviceSettingsStore.ENTRY_KEY) as String?
                val match = DeviceSettingEntry.entries.firstOrNull { it.key == name }
                downstream.emit(match ?: DeviceSettingEntry.DEFAULT)
            }
            3 -> {
                // spotlight kinds whose preference flag is true
                val prefs = value as Preferences
                // The lambda's kind is the enum entry and shadows the class field. An absent key
                // reads as null, which is not true, so that entry is left out. LinkedHashSet keeps
                // the enum's declaration order.
                val kinds = SpotlightKind.entries.filterTo(LinkedHashSet()) { kind ->
                    prefs.get(TutorialProgressStore.spotlightKey(kind)) == true
                }
                downstream.emit(kinds)
            }
            4 -> {
                // map { AppFontManager.fromName(it) }
                downstream.emit(AppFontManager.Companion.fromName(value as String?))
            }
            5 -> {
                // map { AppTextSize.fromName(it) }
                downstream.emit(AppTextSize.Companion.fromName(value as String?))
            }
            6 -> {
                // blank values become null
                val text = value as String?
                val normalized = if (text.isNullOrBlank()) null else text
                // A null, empty or whitespace-only string becomes null, while " a " passes through
                // untrimmed.
                downstream.emit(normalized)
            }
            // The value is cast to a non-null Boolean, so a null input throws. A false value is
            // dropped and a true one is forwarded.
            7 -> {
                // filter { it }
                if (value as Boolean) downstream.emit(value)
            }
            8 -> {
                // map(CreateCommunityUiState.name)
                downstream.emit((value as CreateCommunityUiState).name)
            }
            9 -> {
                // map(CreateCommunityUiState.description)
                downstream.emit((value as CreateCommunityUiState).description)
            }
            // Unlike kind 8, the name goes through BattleMappers.formatName before it is
            // forwarded.
            10 -> {
                // map { BattleMappers.formatName(it.name) }
                downstream.emit(BattleMappers.formatName((value as CreateCommunityUiState).name))
            }
            11 -> {
                // map(CreateCommunityUiState.website)
                downstream.emit((value as CreateCommunityUiState).website)
            }
            12 -> {
                // map(CreateCommunityUiState.email)
                downstream.emit((value as CreateCommunityUiState).email)
            }
            13 -> {
                // map(CreateCommunityUiState.purpose)
                downstream.emit((value as CreateCommunityUiState).purpose)
            }
            14 -> {
                // map(CreateCommunityUiState.errorMessage)
                downstream.emit((value as CreateCommunityUiState).errorMessage)
            }
            15 -> {
                // map(CreateCommunityUiState.errorMessageRes)
                downstream.emit((value as CreateCommunityUiState).errorMessageRes)
            }
            16 -> {
                // map(CreateCommunityUiState.isNetworkError)
                downstream.emit((value as CreateCommunityUiState).isNetworkError)
            }
            17 -> {
                // map { state -> state.videoId != null || state.isPlaying }
                val state = value as PlayerState
                // This is true while a video is set, even when paused, and also whenever isPlaying
                // is set.
                downstream.emit(state.videoId != null || state.isPlaying)
            }
            18 -> {
                // scores and gifters, swapped when the home side is the opponent
                val ui = value as BattleUi
                // A single flag decides both the score swap and the gifter swap, so the three
                // fields are always swapped together.
                val flip = ui.homeSide == BattleSide.OPPONENT
                // When flipped, the gifter map is passed through CommonUtils.swapBattleRoleKeys;
                // otherwise it is forwarded as is.
                val topGifters = if (flip) CommonUtils.swapBattleRoleKeys(ui.topGifters) else ui.topGifters
                // Example: homeSide OPPONENT with hostScore 10 and opponentScore 30 forwards
                // hostScore 30 and opponentScore 10.
                downstream.emit(
                    BattleScoreUi(
                        topGifters = topGifters,
                        hostScore = if (flip) ui.opponentScore else ui.hostScore,
                        opponentScore = if (flip) ui.hostScore else ui.opponentScore,
                    ),
                )
            }
            // Here copy clears only the countdown, both scores and the gifters, and every other
            // BattleUi field is kept.
            19 -> {
                // map { ui -> ui.copy(countdownSecondsLeft = 0, hostScore = 0, opponentScore = 0, topGifters = emptyMap()) }
                downstream.emit(
                    (value as BattleUi).copy(
                        countdownSecondsLeft = 0,
                        hostScore = 0,
                        opponentScore = 0,
                        topGifters = emptyMap(),
                    ),
                )
            }
            // A null value throws here, because the cast is to a non-null List.
            20 -> {
                // map { it.size }
                downstream.emit((value as List<*>).size)
            }
            // Only null is replaced, so an empty string passes through unchanged.
            21 -> {
                // map { v -> v ?: "auto" }
                downstream.emit(value as String? ?: "auto")
            }
            22 -> {
                // map { v -> v ?: "auto" }
                downstream.emit(value as String? ?: "auto")
            }
            // Only the exact lowercase string "true" maps to true, so "TRUE" and null both give
            // false.
            23 -> {
                // map { v -> v == "true" }
                downstream.emit(value as String? == "true")
            }
            // If the collecting job has been cancelled, ensureActive throws CancellationException
            // and the value is never forwarded.
            24 -> {
                // cancellable: check for cancellation before forwarding
                currentCoroutineContext().ensureActive()
                // The value is forwarded without any cast or change.
                downstream.emit(value)
            }
            else -> {
                // filterNotNull
                if (value != null) downstream.emit(value)
            }
        }
    }
}
