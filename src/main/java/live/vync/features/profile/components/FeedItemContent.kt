/*
 * Renders one feed entry of a lazy list by index as a FeedCard and wires every card event back to
 * the constructor callbacks. The like, comment, save, menu, user and share handlers are wrapped in
 * lambdas remembered under the feed's id, so recompositions of the same item reuse those lambda
 * instances. The remaining handlers are passed directly or as fresh lambdas built on each
 * composition. The card is always shown with isSelf true and highlightSelf false, at full width
 * with 8dp of bottom spacing.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import live.vync.features.home.components.FeedCard
import live.social.features.home.models.Feed

internal class FeedItemContent(
    val feeds: List<Feed>,
    val currentUserId: String,
    val onTitleClick: (Feed) -> Unit,
    val onDislikeClick: (Feed, String) -> Unit,
    val onReportClick: (Feed, String) -> Unit,
    val onAvatarClick: (Feed) -> Unit,
    val onHideClick: (Feed) -> Unit,
    val onMoreClick: (Feed, String) -> Unit,
    val onTagClick: (Feed) -> Unit,
    val onRepostClick: (Feed, String, String) -> Unit,
    val onLikeClick: (Feed) -> Unit,
    val onCommentClick: (Feed) -> Unit,
    val onSaveClick: (Feed) -> Unit,
    val onMenuClick: (Feed, String, String) -> Unit,
    val onUserClick: (Feed) -> Unit,
    val onShareInMessage: (Feed) -> Unit
) {
    /**
     * The lazy list calls this with the item scope and position; the scope is not used.
     */
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        // Reads the feed for this position; the index must be within feeds, otherwise List.get
        // throws.
        val feed = feeds[index]
        val currentUserId = currentUserId

        // Callbacks are remembered per feed id
        val likeAction = remember(feed.id) { { onLikeClick(feed) } }
        val commentAction = remember(feed.id) { { onCommentClick(feed) } }
        val saveAction = remember(feed.id) { { onSaveClick(feed) } }
        // Forwards the Feed supplied by the card, not the captured one, together with both strings
        // unchanged.
        val menuAction = remember(feed.id) {
            { feed: Feed, long: String, title: String ->
                onMenuClick(feed, long, title)
            }
        }
        // Like the menu lambda, this passes on whichever Feed the card hands back rather than the
        // feed captured here.
        val userAction = remember(feed.id) {
            { feed: Feed ->
                onUserClick(feed)
            }
        }
        val shareAction = remember(feed.id) {
            { feed: Feed ->
                onShareInMessage(feed)
            }
        }

        // likeAction serves both onLikeClick and onReactionClick, so either event reaches
        // onLikeClick with this feed. The user id comes unchanged from the constructor.
        FeedCard(
           feed= feed,
            isSelf = true,
            highlightSelf = false,
            currentUserId = currentUserId,
            onLikeClick = likeAction,
            onTitleClick = onTitleClick,
            onUserClick = userAction,
            onReactionClick = likeAction,
            onCommentClick = commentAction,
            onSaveClick = saveAction,
            onShareInMessage = shareAction,
            onDislikeClick = { feed,reason ->
                onDislikeClick(feed,reason)
            },
            onReportClick = { feed,reason ->
                onReportClick(feed,reason)
            },
            onMenuClick = menuAction,
            onAvatarClick = {
               onAvatarClick(it)
            },
            onHideClick = { feed ->
                onHideClick(feed)
            },
            onMoreClick = { feed,reason ->
                onMoreClick(feed,reason)
            },
            onTagClick = { feed ->
                onTagClick(feed)
            },
            onRepostClick = {feed,caption,scope ->
                onRepostClick(feed,caption,scope)
            },

            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
        )
    }
}
