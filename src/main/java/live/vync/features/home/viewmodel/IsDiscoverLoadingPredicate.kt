/*
 * Returns true only while the view model's discover state holds FeedState.Loading, checked at call
 * time.
 */
package live.vync.features.home.viewmodel

import live.social.features.home.models.Feed

internal class IsDiscoverLoadingPredicate(private val viewModel: FeedViewModel) {
    suspend operator fun invoke(feeds: List<Feed>): Boolean = viewModel.discoverState.value is FeedState.Loading
}
