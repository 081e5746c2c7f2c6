/*
 * Returns true only while the view model's following state holds FeedState.Loading, checked at
 * call time.
 */
package live.vync.features.home.viewmodel

import live.social.features.home.models.Feed

internal class IsFollowingLoadingPredicate(private val viewModel: FeedViewModel) {
    suspend operator fun invoke(feeds: List<Feed>): Boolean = viewModel.followingState.value is FeedState.Loading
}
