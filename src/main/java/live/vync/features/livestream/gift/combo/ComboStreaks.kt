/*
 * Keeps the Compose-side state for gift combo streaks. It filters lanes for the current layout and
 * feeds a GiftComboTracker with incoming combo gifts, dropping expired entries. It also builds a
 * per-conversation ComboSender whose outcomes go to the gift picker, a toast, the
 * insufficient-coins callback and a shared flow. The rememberUpdatedState wrappers let remembered
 * lambdas and long-running coroutines read the newest arguments without being rebuilt. The
 * returned GiftComboSession bundles sender, tracker, outcome flow, clock and coin gift list, and
 * is null while disabled.
 */
package live.vync.features.livestream.gift.combo

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import layout.laneLayoutOf
import live.social.R
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.ErrorParser
import live.vync.core.network.NetworkSuccess
import live.social.features.livestream.api.SendComboGiftResponse
import live.vync.features.livestream.gift.ComboGiftDto
import live.vync.features.livestream.gift.GiftPickerViewModel
import live.vync.features.livestream.gift.GiftReceivers
import live.vync.features.livestream.ticker.FanfareTicker

/**
 * In column layout only column lanes are kept; otherwise column-only lanes are dropped
 * and the remaining lanes lose their column anchor.
 */
fun visibleLanes(lanes: List<ComboLane>, columnLayout: Boolean): List<ComboLane> =
    if (columnLayout) {
        // Lanes are kept only when laneLayoutOf reports COLUMN for them.
        lanes.filter { laneLayoutOf(it) == LaneLayout.COLUMN }
    } else {
        // A lane is copied only when it has an anchor; lanes without one pass through as the same
        // instance.
        lanes.filterNot { it.columnOnly }
            .map { if (it.columnAnchor != null) it.copy(columnAnchor = null) else it }
    }

@Composable
fun rememberComboStreaks(
    enabled: Boolean,
    conversationId: String,
    sideKey: String,
    coinGifts: List<ComboGiftDto>,
    incomingEvents: Flow<IncomingComboGift>?,
    paused: Boolean,
    sendComboBatch: suspend (String, ComboBatch) -> SendOutcome,
    foreground: () -> Boolean,
    giftPicker: GiftPickerViewModel,
    fanfareEnabled: Boolean,
    streakTicker: FanfareTicker,
    onInsufficientCoins: () -> Unit,
): GiftComboSession? {
    // Long-lived jobs read the latest values through these states without restarting.
    val sideKeyState = rememberUpdatedState(sideKey)
    val coinGiftsState = rememberUpdatedState(coinGifts)
    val sendComboBatchState = rememberUpdatedState(sendComboBatch)
    val foregroundState = rememberUpdatedState(foreground)
    val giftPickerState = rememberUpdatedState(giftPicker)
    val fanfareEnabledState = rememberUpdatedState(fanfareEnabled)
    val streakTickerState = rememberUpdatedState(streakTicker)
    val onInsufficientCoinsState = rememberUpdatedState(onInsufficientCoins)
    val context = LocalContext.current
    // stringResource must run during composition, so the text is resolved here and read later from
    // inside the lambdas.
    val failedTextState = rememberUpdatedState(stringResource(R.string.gift_combo_failed))
    val showToast = remember(context) {
        { message: String -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }
    val showToastState = rememberUpdatedState(showToast)
    val fallbackNameState = rememberUpdatedState(stringResource(R.string.gift_combo_fallback_name))
    // The wall-clock source is shared by lane building, pruning, the sender and the session, so
    // all end times are compared on one clock.
    val now = remember { { System.currentTimeMillis() } }
    // Each key is a State object that stays the same across recompositions, so this lambda is
    // rebuilt only when the context changes. A SendFailed with no message falls back to the
    // localized failure text, and outcome types not listed are ignored.
    val onOutcome = remember(
        fanfareEnabledState,
        giftPickerState,
        onInsufficientCoinsState,
        showToastState,
        failedTextState,
        context,
    ) {
        { outcome: SendOutcome ->
            when (outcome) {
                is SendSucceeded ->
                    giftPickerState.value.onComboSent(context, outcome, fanfareEnabledState.value)
                is InsufficientCoins -> onInsufficientCoinsState.value()
                is SendFailed -> showToastState.value(outcome.message ?: failedTextState.value)
                else -> Unit
            }
        }
    }
    val onOutcomeState = rememberUpdatedState(onOutcome)
    // Builds a lane from an event using whatever gift list, ticker and fallback name are current
    // at the moment the event arrives.
    val buildEntry = remember(streakTickerState, coinGiftsState, fallbackNameState) {
        { event: IncomingComboGift, nowMs: Long ->
            ComboLane.fromIncoming(
                event,
                coinGiftsState.value,
                streakTickerState.value,
                fallbackNameState.value,
                nowMs,
            )
        }
    }
    // Created once; the side key is read through state on each use, so a side change does not
    // replace the tracker.
    val tracker = remember { GiftComboTracker { sideKeyState.value } }

    if (enabled) {
        // A conversation switch drops every lane and the tracked keys.
        LaunchedEffect(tracker, conversationId) {
            // Listeners are notified only if some lane actually held entries, so switching from an
            // empty conversation emits nothing.
            var hadEntries = false
            for (entries in tracker.lanes.values) {
                if (entries.isNotEmpty()) hadEntries = true
                entries.clear()
            }
            tracker.pendingKeys.clear()
            tracker.playedKeys.clear()
            if (hadEntries) tracker.notifyChanged()
        }

        LaunchedEffect(tracker, incomingEvents) {
            // A null flow ends the effect at once; passing a new flow instance restarts
            // collection.
            incomingEvents?.collect { event -> tracker.onIncoming(event, buildEntry(event, now())) }
        }

        // While any entry is shown, expired ones are pruned every 250 ms.
        LaunchedEffect(tracker) {
            // collectLatest cancels the running prune loop whenever a new snapshot arrives, and an
            // empty snapshot leaves no loop running until entries change again.
            tracker.entries.collectLatest { entries ->
                if (entries.isEmpty()) return@collectLatest
                delay(250L)
                while (true) {
                    val nowMs = now()
                    var removed = false
                    for (laneEntries in tracker.lanes.values) {
                        // removeAll sits before the || so it runs on every lane, even after an
                        // earlier lane already removed something.
                        removed = laneEntries.removeAll { it.endTime <= nowMs } || removed
                    }
                    if (removed) tracker.notifyChanged()
                    delay(250L)
                }
            }
            error("SharedFlow never completes, this call should never return.")
        }

        LaunchedEffect(tracker, paused) {
            // The tracker is active exactly when the stream is not paused.
            tracker.active.value = !paused
        }
    }

    // With no replay, an emit while nobody collects is dropped; the buffer of 4 lets emit return
    // without waiting when collectors fall behind.
    val outcomes = remember { MutableSharedFlow<SendOutcome>(extraBufferCapacity = 4) }
    // Keyed on conversation and enabled, so each conversation gets a fresh scope and sender, and
    // disabling yields null.
    val handle = remember(conversationId, enabled) {
        if (!enabled) {
            null
        } else {
            // SupervisorJob keeps one failing child from cancelling the others in this scope.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            val sender = ComboSender(
                scope,
                { batch: ComboBatch -> sendComboBatchState.value(conversationId, batch) },
                now,
                { foregroundState.value() },
                { giftPickerState.value },
            )
            val handle = ComboSendHandle(scope, sender)
            // UNDISPATCHED starts the collector on the current thread right away instead of
            // waiting for a dispatch.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                sender.outcomes.collect { outcome ->
                    handle.onOutcome(outcome)
                    onOutcomeState.value(outcome)
                    outcomes.emit(outcome)
                }
            }
            handle
        }
    }

    return remember(handle, tracker) {
        // A null handle yields a null session, so callers get nothing while combos are disabled.
        handle?.let { GiftComboSession(it.sender, tracker, outcomes.asSharedFlow(), now, coinGiftsState) }
    }
}
