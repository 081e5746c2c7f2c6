/*
 * Runs one queued step on a target, chosen by an integer kind. run casts the target to the type
 * that kind expects, so a caller must pass exactly that type or the cast throws
 * ClassCastException. Kind 1 runs a render slot's action only while the slot is enabled. The other
 * kinds call methods on state holders, re-lay out GIPHY views, expand a bottom sheet, settle a
 * side sheet, detach a view or mark a feed holder's video. Any kind without its own branch,
 * including 0, 2 and 4, falls through to the carousel layout manager's W0.
 */
package live.social

import communities.adapter.FeedViewHolder
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.giphy.sdk.ui.views.GPHVideoPlayerView
import com.giphy.sdk.ui.views.GiphySearchBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import live.vync.core.media.beauty.RenderSlot
import java.util.concurrent.ScheduledFuture

// Kinds of ActionRunnable that nothing in the program constructs (but kind 1, which app/dispatch/TaskRunnable posts
// with another version's RenderSlot): copies of library internals (GIPHY views, Material sheets and carousel,
// concurrent-futures, Compose snapshot state) on shrunk names. Left out of the build (README).
internal object ActionRunnableInternals {

    constructor(source: com.android.billingclient.api.s_2, task: Runnable) : this(task, 4)

    fun run(target: Any, kind: Int) {
        when (kind) {
            1 -> {
                val slot = target as RenderSlot
                if (slot.enabled) {
                    slot.action.run()
                }
                // Cleared whether or not the action ran, so a disabled slot does not stay marked
                // as scheduled.
                slot.scheduled.set(false)
            }
            3 -> (target as androidx.concurrent.futures.k_2).b(null)
            5 -> (target as s0.k_2).close()
            6 -> {
                val state = target as s0.c_2
                state.v = true
                state.c()
            }
            7 -> {
                // A null map skips the loop; otherwise b() is called once on each value in the
                // map.
                val entries = (target as nd.f_2).d as s0.m_2?
                if (entries != null) {
                    for (entry in entries.values as Collection<s0.j_2>) {
                        entry.b()
                    }
                }
            }
            8 -> {
                val state = target as t0.e_2
                state.f = true
                state.c()
            }
            9 -> {
                // The same walk as kind 7, on the map held by a different target type.
                val entries = (target as x9.b_2).d as s0.m_2?
                if (entries != null) {
                    for (entry in entries.values as Collection<s0.j_2>) {
                        entry.b()
                    }
                }
            }
            10 -> {
                // Force the player view to re-measure and re-layout at its current size
                val playerView: View = target as GPHVideoPlayerView
                playerView.measure(
                    View.MeasureSpec.makeMeasureSpec(playerView.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(playerView.height, View.MeasureSpec.EXACTLY)
                )
                playerView.layout(playerView.left, playerView.top, playerView.right, playerView.bottom)
            }
            11 -> {
                val searchBar = target as GiphySearchBar
                // The clear button shows only when r0 is OPEN and the input has text; for example,
                // OPEN with empty text hides it. The search button is made visible in every case.
                val showClear = searchBar.r0 == ub.x_2.OPEN && searchBar.searchInput.text.length > 0
                searchBar.clearSearchBtn.visibility = if (showClear) View.VISIBLE else View.GONE
                searchBar.performSearchBtn.visibility = View.VISIBLE
            }
            12 -> {
                val views = (target as ub.e0_2).a
                (views.b as TextView).maxLines = Int.MAX_VALUE
                val scrollView = views.a as NestedScrollView
                // BottomSheetBehavior.from throws if the scroll view has no bottom-sheet behavior
                // attached, so this kind needs the scroll view inside such a sheet.
                BottomSheetBehavior.from(scrollView).M(scrollView.height)
                BottomSheetBehavior.from(scrollView).N(3)
            }
            13 -> {
                val holder = target as FeedViewHolder
                // A detached holder or a null feed leaves every flag untouched.
                if (holder.itemView.isAttachedToWindow) {
                    val feed = holder.feed
                    if (feed != null) {
                        val feedAdapter = holder.adapter
                        val media = feed.media
                        // Only feeds containing a video are prepared, and only once per holder
                        if (media != null && media.any { it.type == "video" }) {
                            // videoBound makes this block run once per holder. isCurrent is true
                            // only when the adapter has an active position equal to this holder's:
                            // position 3 with active 3 gives true, and a null active position
                            // gives false.
                            if (!holder.videoBound) {
                                holder.videoBound = true
                                val position = holder.bindingAdapterPosition
                                val activePosition = feedAdapter.activePosition
                                val isCurrent = activePosition != null && position == activePosition
                                holder.hasVideo.value = true
                                holder.isCurrent.value = isCurrent
                            }
                        }
                    }
                }
            }
            14 -> {
                val tracker = target as androidx.core.widget.j_2
                tracker.c = false
                val behavior = tracker.e as SideSheetBehavior<*>
                val dragHelper = behavior.r
                // Keep settling while the drag helper is still moving, else finish in the target state
                if (dragHelper != null && dragHelper.g()) {
                    tracker.a(tracker.b)
                } else if (behavior.n == 2) {
                    behavior.x(tracker.b)
                }
            }
            15 -> {
                val view = (target as y2.d_2).a
                val parent = view.parent
                // A view that has no ViewGroup parent is left alone, so a second run does nothing.
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
            else -> (target as CarouselLayoutManager).W0()
        }
    }
}
