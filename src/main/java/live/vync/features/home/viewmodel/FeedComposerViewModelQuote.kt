/*
 * Collects the given post's details into quotedPost, replacing it on each emission.
 */
package live.vync.features.home.viewmodel

internal suspend fun quote(viewModel: FeedComposerViewModel, postId: String) {
    viewModel.feedRepository.getFeedDetails(postId).collect { details ->
        viewModel.quotedPost.value = details
    }
}
