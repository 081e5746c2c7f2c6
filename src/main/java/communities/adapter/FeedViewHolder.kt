/*
 * Holds one feed row as a ComposeView that reads the bound feed from Compose state and renders a
 * FeedCard wired to the holder's callbacks, with the adapter's listener provided as the video
 * autoplay scope. updatePlaybackState compares the holder's position with the adapter's playing
 * position and pushes the playing and active flags into Compose state, but only for feeds with
 * video media.
 */
package communities.adapter

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import autoplay.LocalVideoAutoplayScope
import live.vync.features.home.components.FeedCard
import live.social.features.home.models.Feed
import live.vync.features.rewards.v2.history.HistoryLambdaDispatcher
import live.vync.features.settings.screens.RouteAction

class FeedViewHolder(
    val adapter: FeedAdapter,
    parent: ViewGroup,
    val onFeedClick: (String) -> Unit,
    val onItemClick: (String) -> Unit,
    val onLikeToggle: (String, Boolean) -> Unit,
    val onSaveToggle: (String, Boolean) -> Unit,
    val onReplyClick: (feedId: String, commentId: String) -> Unit,
    val onProfileClick: (profileId: String) -> Unit,
    val onMediaClick: (feedId: String, mediaIndex: Int, mediaUrl: String) -> Unit,
    val onOptionsClick: (feedId: String, userId: String) -> Unit,
    val onShareClick: (feedId: String) -> Unit,
    val onDeleteClick: (feedId: String) -> Unit,
    val onCommentClick: (feedId: String, commentId: String?) -> Unit,
    val onMenuClick: (feedId: String) -> Unit
) : RecyclerView.ViewHolder(ComposeView(parent.context).apply {
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    /**
     * The composition is disposed with the view tree's lifecycle rather than on detach, so a
     * recycled row keeps its composition across scrolls.
     */
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
}) {

    // The cast holds because itemView is the ComposeView built in the constructor call.
    val composeView = itemView as ComposeView
    var feed: Feed? = null
    // feed is the plain copy read by updatePlaybackState, while feedState is what composeContent
    // observes, so binding has to set both.
    val feedState = mutableStateOf<Feed?>(null)
    val positionState = mutableStateOf(0)
    val playingState = mutableStateOf(false)
    val activeState = mutableStateOf(false)
    // Plain mirrors of playingState and activeState, compared in updatePlaybackState so Compose
    // state is written only on a real change.
    var playing = false
    var active = false
    var visible = false

    @Composable
    fun composeContent(adapter: FeedAdapter) {
        // Nothing is drawn while feedState is null.
        feedState.value?.let { feed ->
            val hasVideo = feed.media?.any { it.type == "video" } == true
            CompositionLocalProvider(LocalVideoAutoplayScope provides adapter.listener) {
                composeFeedCard(hasVideo, feed, playingState)
            }
        }
    }

    @Composable
    private fun composeFeedCard(
        hasVideo: Boolean,
        feed: Feed,
        playingState: MutableState<Boolean>
    ) {
        // A card without video is never shown as playing, even if playingState is true.
        val isPlaying = playingState.value && hasVideo
        // Keyed on the feed as well, so binding a new Feed object rebuilds these callbacks with
        // its current hasLiked and isSaved; kinds 0 to 3 pick click, like, save and delete.
        val onItemClick = remember(this, feed) { FeedActionCallback(this, feed, 0) }
        val onLikeClick = remember(this, feed) { FeedActionCallback(this, feed, 1) }
        val onSaveClick = remember(this, feed) { FeedActionCallback(this, feed, 2) }
        val onDeleteClick = remember(this, feed) { FeedActionCallback(this, feed, 3) }
        // Keyed only on the holder, so these are built once per holder and reused across every
        // feed it shows.
        val onCommentClick = remember(this) { HistoryLambdaDispatcher(this, 10) }
        val onMediaClick = remember(this) { RouteAction(this, 3) }
        val onVideoClick = remember(this) { AudioAttachmentScopeUpdate(this, 0) }
        val onReelClick: (String) -> Unit =
            remember(this) { AudioAttachmentScopeUpdate(this, 1) }
        FeedCard(
            feed = feed,
            isPlaying = isPlaying,
            onItemClick = onItemClick,
            onImageClick = onMediaClick,
            onVideoClick = onVideoClick,
            onReelClick = onReelClick,
            onLikeClick = onLikeClick,
            onSaveClick = onSaveClick,
            onDeleteClick = onDeleteClick,
            onCommentClick = onCommentClick,
            onViewCommentsClick = this.onCommentClick,
            onShareClick = onShareClick,
            onReplyClick = onReplyClick,
            onProfileClick = this.onItemClick,
            onMenuClick = onMenuClick
        )
    }

    // Only video feeds track playback; Compose state is updated when either flag changes.
    fun updatePlaybackState(shouldPlay: Boolean) {
        // The holder's position, e.g. 4; the row is active when the adapter's playingPosition is
        // also 4.
        val feedId = bindingAdapterPosition
        val isActive = adapter.playingPosition == feedId
        val isVideoFeed = feed?.media?.any { it.type == "video" } == true
        // E.g. a video feed that is already playing and active, called again with shouldPlay true
        // at the playing position, changes nothing.
        if (isVideoFeed && (playing != shouldPlay || active != isActive)) {
            playing = shouldPlay
            active = isActive
            playingState.value = shouldPlay
            activeState.value = isActive
        }
    }
}
