/*
 * Shows Feed items in a RecyclerView and tracks which row should play video and which is active.
 * The adapter keeps the visible positions and one active position. Binding turns them into playing
 * and active flags and writes them, with the feed, into the FeedViewHolder's state holders that
 * the row's Compose content reads. updateVisibleItems replaces both values, starts or stops view
 * tracking for rows that entered or left, and, when the active position changes, posts payload
 * notifications that rebind those rows. Window attach and detach callbacks keep the visible set
 * and tracking current row by row.
 */
package communities.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.video.autoplay.VideoAutoplayHandle
import live.vync.features.communities.components.CommunityVisibilityHandler
import live.social.features.home.models.Feed
import live.social.features.home.models.FeedMedia
import live.vync.features.home.utils.FeedViewTracker

/**
 * The click and state callbacks are handed unchanged to each FeedViewHolder built in
 * onCreateViewHolder.
 */
internal class FeedAdapter(
    private val viewTracker: FeedViewTracker,
    private val listener: VideoAutoplayHandle,
    key: String,
    private val onItemClick: (Feed) -> Unit,
    private val onProfileClick: (Feed) -> Unit,
    private val onLikeClick: CommunityVisibilityHandler,
    private val onShareClick: CommunityVisibilityHandler,
    private val onCommentClick: (Feed, Int) -> Unit,
    private val onMenuClick: (Feed) -> Unit,
    private val onMediaClick: (Feed, Int, FeedMedia) -> Unit,
    private val onFollowClick: (String, Boolean) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onHashtagClick: (String) -> Unit,
    private val onVideoStateChanged: (Feed, Boolean) -> Unit,
    private val onDoubleTap: (Feed) -> Unit
) : ListAdapter<Feed, RecyclerView.ViewHolder>(FeedDiffCallback()) {

    /**
     * The active position last passed to updateVisibleItems; null means no row is active.
     */
    private var playingPosition: Int? = null

    /**
     * Written by the attach and detach callbacks and replaced by updateVisibleItems; binding reads
     * it to decide the playing flag.
     */
    private val visibleItemPositions: MutableSet<Int> = mutableSetOf()

    /**
     * Set between attach and detach, and used only to post change notifications; while it is null,
     * updateVisibleItems sends none.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Stable ids must be switched on before the adapter gains observers, so it is done at
     * construction, before any RecyclerView attaches.
     */
    init { setHasStableIds(true) }

    /**
     * The id comes from the feed id's hashCode, so an item keeps the same id across list
     * submissions and reorders.
     */
    override fun getItemId(position: Int): Long = getItem(position).id.hashCode().toLong()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder creates only FeedViewHolder instances.
        val viewHolder = holder as FeedViewHolder
        val item = getItem(position)
        val hasVideo = item.media?.any { it.type == "video" } == true
        val isVisible = visibleItemPositions.contains(position)
        // Example: position 3 is visible, has a video, and the active position is 5. Playing is
        // then true and active is false. Active does not require visibility.
        val isPlaying = isVisible && hasVideo
        val isActive = hasVideo && playingPosition == position

        viewHolder.apply {
            this.feed = item
            this.playing = isPlaying
            this.active = isActive

            // Инициализация composeContent при первом биндинге (lazy)
            if (!this.visible) {
                // The holder's visible flag is never reset on recycle, so a reused holder keeps
                // this content, and later binds only write the state values below.
                composeView.setContent { composeContent(this, this@FeedAdapter) }
                this.visible = true
            }

            feedState.value = item
            positionState.value = position
            playingState.value = isPlaying
            activeState.value = isActive
        }
    }

    /**
     * Partial bind: payloads other than the playing/active marker only refresh the feed data and
     * leave the playing and active flags as they were.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as FeedViewHolder
        // With no payload, or with the playing/active change sent by updateVisibleItems, this falls
        // through to the full two-argument bind, which recomputes playing and active.
        if (payloads.isEmpty() || payloads.contains("playing_active_changed")) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        val item = getItem(position)
        // The feed is replaced only when the holder still shows the same item id; otherwise the
        // partial bind does nothing.
        if (viewHolder.feed?.id == item.id) {
            viewHolder.feed = item
            viewHolder.feedState.value = item
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return FeedViewHolder(
            adapter = this,
            parent = parent,
            onItemClick = onItemClick,
            onProfileClick = onProfileClick,
            onLikeClick = onLikeClick,
            onShareClick = onShareClick,
            onCommentClick = onCommentClick,
            onMenuClick = onMenuClick,
            onMediaClick = onMediaClick,
            onFollowClick = onFollowClick,
            onLinkClick = onLinkClick,
            onHashtagClick = onHashtagClick,
            onVideoStateChanged = onVideoStateChanged,
            onDoubleTap = onDoubleTap
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Adds the row's position to the visible set and starts view tracking for its item.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as FeedViewHolder
        super.onViewAttachedToWindow(viewHolder)
        // The position is NO_POSITION while the item is being removed or an adapter update is
        // pending, so such rows are skipped.
        val position = viewHolder.getBindingAdapterPosition()
        if (position != RecyclerView.NO_POSITION) {
            visibleItemPositions.add(position)
            val item = getItem(position)
            viewTracker.startTracking(item.id)
            // Copies the holder's active flag into its state later on the view's message queue,
            // not inside the attach callback.
            viewHolder.itemView.post {
                viewHolder.activeState.value = viewHolder.active
            }
        }
    }

    /**
     * Removes the position and stops tracking. A row with video that was playing has its playing
     * flag and both states cleared, while its active field stays as it was.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as FeedViewHolder
        super.onViewDetachedFromWindow(viewHolder)
        val position = viewHolder.getBindingAdapterPosition()
        if (position != RecyclerView.NO_POSITION) {
            visibleItemPositions.remove(position)
            val item = getItem(position)
            viewTracker.stopTracking(item.id)
            val feed = viewHolder.feed
            if (feed != null && feed.media?.any { it.type == "video" } == true) {
                if (viewHolder.playing) {
                    viewHolder.playing = false
                    viewHolder.playingState.value = false
                    viewHolder.activeState.value = false
                }
            }
        }
    }

    /**
     * Clears the plain fields but not the state holders, which the next bind overwrites.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as FeedViewHolder
        super.onViewRecycled(viewHolder)
        viewHolder.apply {
            feed = null
            playing = false
            active = false
        }
    }

    /**
     * Example: visible was {1,2}, and the call passes {2,3} with the active position changing from
     * 2 to 3. Tracking starts for 3 and stops for 1, the set becomes {2,3}, playingPosition
     * becomes 3, and positions 1, 2 and 3 are notified. If only the visible set changes, state is
     * updated but no row is rebound.
     */
    fun updateVisibleItems(visible: Set<Int>, active: Int?) {
        val oldActive = playingPosition
        val previouslyVisible = visibleItemPositions.toSet()

        // The itemCount checks skip positions beyond the current list.
        val addedItems = visible - previouslyVisible
        addedItems.forEach { position ->
            if (position in 0..<itemCount) viewTracker.startTracking(getItem(position).id)
        }

        val removedItems = previouslyVisible - visible
        removedItems.forEach { position ->
            if (position in 0..<itemCount) viewTracker.stopTracking(getItem(position).id)
        }

        // When neither the set nor the active position changed, no state is touched.
        if (visible != previouslyVisible || oldActive != active) {
            val activeStateChanged = oldActive != active
            visibleItemPositions.clear()
            visibleItemPositions.addAll(visible)
            playingPosition = active

            if (activeStateChanged) {
                // Posting keeps notifyItemChanged out of any layout or scroll pass in progress,
                // where RecyclerView rejects it.
                recyclerView?.post {
                    // Positions that entered or left the visible set, and the old and new active
                    // positions, are notified, with a payload so the partial bind runs.
                    val affectedPositions = addedItems.union(removedItems) + setOfNotNull(oldActive, active)
                    // The bounds are checked again here because the list may have changed before
                    // the posted block runs.
                    affectedPositions.forEach { position ->
                        if (position in 0..<itemCount) notifyItemChanged(position, "playing_active_changed")
                    }
                }
            }
        }
    }
}
