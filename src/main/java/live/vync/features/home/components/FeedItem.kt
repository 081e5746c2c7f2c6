package live.vync.features.home.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import live.social.features.home.models.Feed
import live.social.features.home.models.FeedActivityTarget
import live.social.features.home.models.rememberViewerId
import live.vync.core.utils.LinkUtils
import live.vync.features.home.utils.FeedViewTracker
import live.vync.features.home.viewmodel.FeedViewModel

/**
 * One post of [FeedList] as a [FeedCard]. Like, save and poll votes go through [viewModel] for the
 * list [activeTabId]; the rest is handed to the list's caller, as the home screen binds it:
 * [onFeedLike] opens a route (the post's thread "comments/ID", "user_profile/ID",
 * "community_details/ID", "quote/ID"), [onHashtagClick] searches a hashtag or mention,
 * [onLoadMore] opens the image viewer (urls, index), [onDismiss] the repost sheet,
 * [onDismissWithContext] the post's menu (id, own post, author), [onPollVoteRegistered] the share
 * sheet (id, text), [onSpeculateClick] the author guess of an anonymous post.
 * A tap on a like, save or comment also counts as an interaction for [feedViewTracker].
 */
@Composable
internal fun FeedItem(
    feed: Feed,
    activeTabId: String,
    viewModel: FeedViewModel,
    feedViewTracker: FeedViewTracker,
    isMuted: Boolean,
    onMuteChange: (Boolean) -> Unit,
    isIncognito: Boolean,
    filteredFeedsSize: Boolean,
    onFeedClick: (String) -> Unit,
    onFeedLike: (String) -> Unit,
    onFeedShare: ((String) -> Unit)?,
    onFeedComment: (String) -> Unit,
    onFeedReport: (String) -> Unit,
    onFollowClick: (String) -> Unit,
    onRefresh: ((String) -> Unit)?,
    onLoadMore: (List<String>, Int) -> Unit,
    onDismiss: (String) -> Unit,
    onDismissWithContext: (String, Boolean, String) -> Unit,
    onPollVoteRegistered: (String, String) -> Unit,
    onActivityToggle: (FeedActivityTarget) -> Unit,
    onActivityDismiss: (String) -> Unit,
    onHashtagClick: (String) -> Unit,
    onSearchHashtag: ((String) -> Unit)?,
    onSpeculateClick: (String) -> Unit,
) {
    val context = LocalContext.current
    val viewerId = rememberViewerId()
    val isOwn = feed.user?.id != null && feed.user?.id == viewerId
    val openThread = { onFeedLike("comments/${feed.id}") }
    FeedCard(
        feed,
        false,
        null,
        false,
        viewerId,
        openThread,
        { userId -> onFeedLike("user_profile/$userId") },
        onHashtagClick,
        {
            feedViewTracker.forceImpression(feed.id)
            if (feed.hasLiked == true) viewModel.unlikeFeed(feed.id) else viewModel.likeFeed(feed.id)
        },
        {
            feedViewTracker.forceImpression(feed.id)
            if (feed.isSaved == true) viewModel.unsaveFeed(feed.id) else viewModel.saveFeed(feed.id)
        },
        {
            feedViewTracker.forceImpression(feed.id)
            openThread()
        },
        onPollVoteRegistered,
        { pollId, optionId -> viewModel.votePoll(feed.id, pollId, optionId, activeTabId) },
        { id, text, _ -> onPollVoteRegistered(id, text) },
        onDismiss,
        onHashtagClick,
        onLoadMore,
        { _ -> openThread() },
        { id -> onDismissWithContext(id, isOwn, feed.user?.username.orEmpty()) },
        { _, _, _ -> },
        { url -> LinkUtils.openLink(context, url) },
        null,
        { communityId -> onFeedLike("community_details/$communityId") },
        { onSpeculateClick(feed.id) },
        { onFeedLike("quote/${feed.id}") },
        false,
        Modifier.fillMaxWidth(),
        { tab -> onActivityToggle(FeedActivityTarget(feed.id, tab, feed.likes ?: 0, feed.reposts ?: 0, feed.quotes ?: 0)) },
    )
}
