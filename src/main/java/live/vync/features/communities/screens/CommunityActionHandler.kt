package live.vync.features.communities.screens

import kotlin.Unit
import live.vync.features.communities.viewmodel.CommunitiesViewModel
import live.vync.features.profile.models.Community

class CommunityActionHandler(
    val viewModel: CommunitiesViewModel,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Any kind other than 0 treats the argument as a category slug, null for "All".
        when (kind) {
            // Toggles the follow state of the given community.
            0 -> {
                val community = p1 as Community
                // A null isFollowed counts as not followed, so the action follows.
                if (community.isFollowed == true) {
                    viewModel.unfollowCommunity(community.id)
                } else {
                    viewModel.followCommunity(community.id)
                }
            }
            else -> viewModel.selectCategory(p1 as String?)
        }
    }
}
