package live.vync.features.communities.screens

import androidx.compose.runtime.MutableState
import live.vync.features.communities.viewmodel.CommunityDetailViewModel
import live.vync.features.communities.viewmodel.CommunityFeedsState

/** Runs the feed action selected by [action] for the feed whose id is held in [selectedFeedId]. */
class CommunityDetailAction(
    val selectedFeedId: MutableState<String?>,
    val viewModel: CommunityDetailViewModel,
    val action: Int,
) : () -> Unit {

    /**
     * This constructor sets action to 0, the block action, and takes its arguments in the opposite
     * order.
     */
    constructor(viewModel: CommunityDetailViewModel, selectedFeedId: MutableState<String?>) :
        this(selectedFeedId, viewModel, 0)

    override fun invoke() {
        when (action) {
            // This does nothing unless the feeds state is Success and the selected feed is found
            // with a user.
            0 -> {
                // Acts on the author of the selected feed
                val userId = (viewModel.feedsState.value as? CommunityFeedsState.Success)
                    ?.feeds?.find { it.id == selectedFeedId.value }?.user?.id
                if (userId != null) viewModel.blockUser(userId)
            }
            1 -> {
                val feedId = selectedFeedId.value
                if (feedId != null) viewModel.deleteFeed(feedId)
            }
            else -> {
                // Any action other than 0 or 1 reports the feed.
                val feedId = selectedFeedId.value
                if (feedId != null) viewModel.reportFeed(feedId)
            }
        }
    }
}
