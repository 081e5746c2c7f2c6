/*
 * Packs many small callbacks into one function type: each instance stores a selector number and
 * two untyped values, and invoke casts both values to the types that number expects before running
 * one action. Every branch returns Unit except kind 8 (a nullable account id), 13 (a Float) and 16
 * (a nullable item key), so only those results are worth reading. A mismatched pair of values
 * fails with a ClassCastException when invoked, not when constructed. Kinds 1 and 5 write first
 * into the state held by second, and kinds 9, 12, 22 and 26 to 28 pass second straight to the
 * function in first.
 */
package live.vync.features.livestream.gift.combo

import com.apollographql.apollo.api.ApolloRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import live.vync.core.account.AccountRosterStore
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.calling.screens.CallScreenAction
import live.vync.features.home.viewmodel.FeedLoaded
import live.vync.features.home.viewmodel.FeedViewModel
import live.social.features.messaging.models.PinnedMessage
import live.vync.features.qr.QrScanActivity
import live.vync.features.rewards.components.organisms.RewardItem
import live.vync.features.rewards.v2.promote.PromoteUiState
import live.vync.features.rewards.v2.promote.PromoteViewModel
import live.vync.features.scheduled.screens.ScheduledScreenAction
import live.vync.features.search.screens.SearchResultItem
import live.vync.features.verification.viewmodel.VerificationViewModel
import live.vync.features.video.components.FloatingItem
import live.vync.features.video.components.FloatingItemsState
import live.vync.features.wallet.api.GiftingUserDto
import messaging.MessageRow
import promotion.PromoteChannel
import promotion.PromoteOption
import javax.inject.Provider
import kotlin.concurrent.withLock

// Deferred callbacks; `kind` selects the action run on the two captured values.
class ComboDeferredAction(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    /**
     * Fixes kind 25, which trims the back stack held by the state to the entries before this
     * entry; the flag is not stored.
     */
    constructor(state: p5.n_2, entry: androidx.navigation.NavBackStackEntry, flag: Boolean) : this(25, state, entry)

    /**
     * Fixes kind 14, so invoking selects the search result's id on the feed view model; the text
     * is not stored.
     */
    constructor(viewModel: FeedViewModel, item: SearchResultItem, text: String) : this(14, viewModel, item)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val host = first as ComboParticleState
            val target = (second as ComboParticle).seed
            val particles = host.particles
            // Only the first particle with a matching seed is removed; with no match the list is
            // left as it is.
            val index = particles.indexOfFirst { it.seed == target }
            if (index >= 0) particles.removeAt(index)
            Unit
        }
        1 -> {
            (second as MutableState<Any?>).value = first
            Unit
        }
        2 -> {
            (first as j.o).a(second as Array<String>)
            Unit
        }
        3 -> {
            val callback = first as (Any?, Any?) -> Any?
            val item = (second as MessageRow).item
            // The callback receives the message id first and its creation time second.
            callback(item.message.id, item.message.createdAt)
            Unit
        }
        4 -> {
            (first as (Any?) -> Any?)((second as PinnedMessage).messageId)
            Unit
        }
        5 -> {
            (second as MutableState<Any?>).value = first
            Unit
        }
        6 -> {
            val onOpen = first as () -> Any?
            val context = second as Context
            // onOpen runs before the scanner activity is started, so its effects come first.
            onOpen()
            context.startActivity(Intent(context, QrScanActivity::class.java).addFlags(262144))
            Unit
        }
        7 -> {
            (first as (Any?) -> Any?)((second as RewardItem).id())
            Unit
        }
        8 -> {
            // Both providers are resolved on every call, so the current auth state decides the
            // result; a signed-in user with no active account yields an empty string, not null.
            val authRepository = first as Provider<*>
            val rosterStore = second as Provider<*>
            // Account id of the signed-in user, or null when signed out.
            if ((authRepository.get() as AuthRepository).isAuthenticated()) {
                ((rosterStore.get() as AccountRosterStore).selection.activeAccountId.value as String?) ?: ""
            } else {
                null
            }
        }
        9 -> {
            (first as (Any?) -> Any?)(second)
            Unit
        }
        10 -> {
            val viewModel = first as PromoteViewModel
            val channel = second as PromoteChannel
            // An UNKNOWN channel leaves the state untouched.
            if (channel != PromoteChannel.UNKNOWN) {
                val state = viewModel.state
                // Compare-and-set loop: if another writer changes the state between the read and
                // the write, the loop rereads and retries; once submitted, the same state is
                // written back, so the channel can no longer change.
                while (true) {
                    val current = state.value
                    var next = current as PromoteUiState
                    if (!next.isSubmitted) {
                        next = next.copy(channel = channel)
                    }
                    if (state.compareAndSet(current, next)) break
                }
            }
            Unit
        }
        11 -> {
            (first as (Any?) -> Any?)((second as PromoteOption).id)
            Unit
        }
        12 -> {
            (first as (Any?) -> Any?)(second)
            Unit
        }
        13 -> {
            // Interpolates the per-page values by the pager's scroll position.
            val pagerState = first as PagerState
            val values = second as ArrayList<Float>
            val currentPage = pagerState.currentPage
            val fraction = pagerState.currentPageOffsetFraction
            // Example: values [0, 10, 20], page 1, fraction 0.5 gives (20 - 10) * 0.5 + 10 = 15;
            // on the last page the last value is returned without interpolation, and an empty list
            // throws.
            if (currentPage < values.lastIndex) {
                val start = values[currentPage]
                (values[currentPage + 1] - start) * fraction + start
            } else {
                values.last()
            }
        }
        14 -> {
            (first as FeedViewModel).select((second as SearchResultItem).id)
            Unit
        }
        15 -> {
            // Only a loaded feed that is refreshing triggers the callback, and then always with
            // false; any other state does nothing.
            val state = first
            val onChange = second as (Boolean) -> Any?
            if (state is FeedLoaded && state.isRefreshing) {
                onChange(false)
            }
            Unit
        }
        16 -> {
            // Key of the most visible tracked item, if at least half of it is on screen.
            val listState = first as LazyListState
            val keys = second as Set<*>
            val layoutInfo = listState.layoutInfo
            val viewportStart = layoutInfo.viewportStartOffset
            val viewportEnd = layoutInfo.viewportEndOffset
            var bestFraction = 0f
            var bestKey: String? = null
            for (info in layoutInfo.visibleItemsInfo) {
                val key = info.key as? String
                // Items whose key is not a String or is not in the tracked set are skipped.
                if (key == null || !keys.contains(key)) {
                    continue
                }
                // Visible length is the item clipped to the viewport: with viewport 0..1000, an
                // item at offset 900 of size 200 shows 100, a fraction of 0.5, which just
                // qualifies.
                val visible = (minOf(info.offset + info.size, viewportEnd) - maxOf(info.offset, viewportStart)).toFloat()
                val fraction = if (info.size > 0) visible / info.size else 0f
                // Strict comparison keeps the earlier item on ties, and zero-sized items never
                // win.
                if (fraction > bestFraction) {
                    bestKey = key
                    bestFraction = fraction
                }
            }
            if (bestFraction >= 0.5f) bestKey else null
        }
        17 -> {
            val navController = first as androidx.navigation.NavController
            (second as MutableState<Boolean>).value = true
            // The flag is set before navigating to the verification status route.
            navController.c("verification_status", ScheduledScreenAction(19))
            Unit
        }
        18 -> {
            val viewModel = first as VerificationViewModel
            (second as MutableState<Boolean>).value = false
            // The flag is cleared before the retry starts.
            viewModel.retry()
            Unit
        }
        19 -> {
            val holder = first as FloatingItemsState
            val id = (second as FloatingItem).id
            holder.items.removeAll(androidx.compose.foundation.text.b_2(id, 15) as (FloatingItem) -> Boolean)
            Unit
        }
        20 -> {
            val onSelect = first as (Int) -> Any?
            val onDone = second as () -> Any?
            onSelect(0)
            // onSelect(0) always runs before onDone.
            onDone()
            Unit
        }
        21 -> {
            val player = first as ExoPlayer?
            val muted = second as MutableState<Boolean>
            // The muted state is written only when it is set, and the volume is raised to 1 only
            // from exactly 0, so a partly lowered volume is kept; a null player only clears the
            // state.
            if (muted.value) {
                muted.value = false
            }
            if (player != null && player.volume == 0f) {
                player.volume = 1f
            }
            Unit
        }
        22 -> {
            (first as (Any?) -> Any?)(second)
            Unit
        }
        23 -> {
            (first as (Any?) -> Any?)((second as GiftingUserDto).username)
            Unit
        }
        24 -> {
            val manager = first as o8.d_2
            val request = second as ApolloRequest
            val scope = manager.e
            val active = manager.j
            val key = request.b.toString()
            val lock = manager.d
            // All checks and changes to the map happen under the lock; once a key has been
            // removed, further invokes for that request do nothing until the key is added again.
            lock.withLock {
                if (active.containsKey(key)) {
                    active.remove(key)
                    scope.launch(block = o4.s0_2(manager, request, null, 3) as suspend CoroutineScope.() -> Unit)
                    // Once nothing is left, the running job is replaced.
                    if (active.isEmpty()) {
                        manager.f?.cancel(null)
                        manager.f = scope.launch(block = o8.c_2(manager, null, 1) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
            Unit
        }
        25 -> {
            val state = first as p5.n_2
            val entry = second as androidx.navigation.NavBackStackEntry
            synchronized(state.a) {
                // Keeps the entries before the first occurrence of entry: [A, B, C, D] with entry
                // C becomes [A, B]; if entry is absent the whole list is kept.
                val backStack = state.b
                backStack.value = (backStack.value as Iterable<*>).takeWhile { it != entry }
            }
            Unit
        }
        26 -> {
            (first as (Any?) -> Any?)(second)
            Unit
        }
        27 -> {
            (first as (Any?) -> Any?)(second)
            Unit
        }
        28 -> {
            (first as (Any?) -> Any?)(second)
            Unit
        }
        else -> {
            // Any kind not listed above, including negative ones, lands here.
            val dispatcher = first as y6.b_2
            (dispatcher.c as z6.a_2).a(second as CallScreenAction)
            Unit
        }
    }
}
