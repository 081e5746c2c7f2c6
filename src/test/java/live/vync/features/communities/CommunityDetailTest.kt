package live.vync.features.communities

import androidx.lifecycle.SavedStateHandle
import live.vync.core.AppServer
import live.vync.core.waitUntil
import live.vync.features.communities.viewmodel.CommunityDetailViewModel
import live.vync.features.communities.viewmodel.CommunitySuccess2
import live.vync.features.communities.viewmodel.FeedsSuccess
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tabs.CommunityTab

/** A community's detail page on the server replacement: joining another's community opens its posts, and leaving it. */
@RunWith(RobolectricTestRunner::class)
class CommunityDetailTest {
    private fun viewModel(communityId: String, email: String): CommunityDetailViewModel {
        AppServer.signIn(email)
        val app = AppServer.app
        return CommunityDetailViewModel(
            app.communitiesRepositoryProvider.get(), app.feedRepositoryProvider.get(), app.feedInteractionServiceProvider.get(),
            app.profileRepositoryProvider.get(), app.messagingRepositoryProvider.get(), app.mediaRepositoryProvider.get(),
            app.storageManagerProvider.get(), SavedStateHandle(mapOf("communityId" to communityId)),
        )
    }

    private fun CommunityDetailViewModel.community() = (uiState.value as CommunitySuccess2).community

    @Test
    fun joiningAnothersCommunityCountsTheMemberOpensItsPostsAndLeavingUndoesIt() {
        val owner = AppServer.register("owner.c@example.com", "Olive Tea")
        AppServer.register("ann.c@example.com", "Ann Cole")
        val tea = owner.post("community/communities/", mapOf("name" to "Tea", "description" to "All about tea"))["id"] as String
        owner.post("feed/feeds/", mapOf("content" to "Welcome to Tea", "type" to "post", "community_id" to tea))
        owner.post("feed/feeds/", mapOf("content" to "Elsewhere", "type" to "post"))

        val model = viewModel(tea, "ann.c@example.com")
        waitUntil { model.uiState.value is CommunitySuccess2 }
        assertEquals("Tea", model.community().name)
        assertEquals(false, model.community().isFollowed)

        model.followCommunity()
        waitUntil { model.community().isFollowed == true }
        assertEquals(2, model.community().followersCount)
        assertEquals(CommunityTab.tabs.indexOf(CommunityTab.POSTS), model.selectedTabIndex.value)
        waitUntil { model.feedsState.value is FeedsSuccess }
        assertEquals(listOf("Welcome to Tea"), (model.feedsState.value as FeedsSuccess).feeds.map { it.content })

        model.unfollowCommunity()
        waitUntil { model.community().isFollowed == false }
        assertFalse(owner.get("community/communities/$tea/").let { it["member_count"] as Number }.toInt() > 1)
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
