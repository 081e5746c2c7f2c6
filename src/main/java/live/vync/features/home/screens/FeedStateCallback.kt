/*
 * Adapts a generic three-argument function to feed screen actions, and mode fixes what the
 * constructor values and call arguments mean. Each of the two menu modes reads a feed from a
 * state, builds a menu value from the call's feed id, flag and user id, and writes it into a
 * MutableState to show the menu. The remaining mode forwards to feedItemContent as a composable
 * item body and returns its result. Callers must pass values of the types that each mode casts to.
 */
package live.vync.features.home.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.social.features.home.models.Feed
import live.vync.features.home.viewmodel.FeedViewViewModel

/**
 * Three-argument callback selected by [mode]:
 * - 0: opens the menu for the feed shown on the feed view screen.
 * - 1: opens the menu for a feed of the hashtag feed screen.
 * - otherwise: renders a list item of the feed view screen.
 */
internal class FeedStateCallback(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Casts to generic types such as State<Feed?> only check the outer type, so a wrong type
     * argument shows up later where the value is used, while a wrong outer type throws
     * ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // In the else branch, p2 and p3 are the Composer and the change flags that a composable
        // lambda takes, so this object can stand in for an item content lambda.
        when (mode) {
            0 -> {
                val feedState = first as State<Feed?>
                val menuTargetFeedId = second as MutableState<Any?>
                val feedId = p1 as String
                val revealed = p2 as Boolean
                val currentUserId = p3 as String
                // When no feed is returned, both == true checks give false, so a null feed yields
                // FeedMenu(feedId, currentUserId, revealed, false, false).
                val feed = currentFeed(feedState)
                menuTargetFeedId.value = FeedMenu(
                    feedId,
                    currentUserId,
                    revealed,
                    feed?.isUserAnonymous == true,
                    feed?.isRevealed == true,
                )
                // The menu modes have no result of their own, so they return Unit as the Any?
                // result.
                return Unit
            }
            1 -> {
                val feedsState = first as State<List<Feed>>
                val menuTargetFeedId = second as MutableState<Any?>
                val feedId = p1 as String
                val revealed = p2 as Boolean
                val currentUserId = p3 as String
                // The feed is looked up with the id passed in the call, not a constructor value,
                // and a null result sets the hidden flag to false.
                val feed = findFeed(feedsState, feedId)
                menuTargetFeedId.value = HashtagFeedMenu(
                    feedId,
                    currentUserId,
                    revealed,
                    feed?.isHidden == true,
                )
                return Unit
            }
            else -> return feedItemContent(
                first as FeedViewViewModel,
                second as String,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int,
            )
        }
    }

}
