package live.vync.features.explore

import android.os.Looper
import live.vync.core.AppServer
import live.vync.features.explore.api.ExploreApi
import live.vync.features.explore.api.NewsApi
import live.vync.features.explore.models.ExploreTopic
import live.vync.features.explore.repository.ExploreRepository
import live.vync.features.explore.repository.NewsRepository
import live.vync.features.explore.viewmodel.ExploreSuccess
import live.vync.features.explore.viewmodel.ExploreViewModel
import live.vync.features.explore.viewmodel.NewsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Explore and news list what users posted on the server replacement: trending topics, suggested users, linked stories. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ExploreAndNewsTest {
    @Before fun setUp() { AppServer.start() }
    @After fun tearDown() { AppServer.stop() }

    private fun settle(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun exploreShowsTopicsAndUsersAndNewsTheLinkedStories() {
        val ann = AppServer.register("ann@example.com", "Ann Player")
        ann.post("feed/feeds/", mapOf("content" to "Tonight: #live music"))
        ann.post("feed/feeds/", mapOf("content" to "More #live sets", "title" to "Harbour gig", "source_url" to "https://news.example/gig"))
        val repository = ExploreRepository(JsonApi.create(ExploreApi::class.java))
        val vm = ExploreViewModel(repository)

        vm.load()
        settle { vm.uiState.value is ExploreSuccess }

        val response = (vm.uiState.value as ExploreSuccess).response
        assertEquals(listOf(ExploreTopic("live", 2, 1)), response.trendingTopics)
        assertEquals(listOf("ann"), response.suggestedUsers.map { it.username })

        val news = NewsViewModel(NewsRepository(JsonApi.create(NewsApi::class.java)))
        settle { news.loadIfNeeded(); news.articlesFlow.value.isNotEmpty() }
        assertEquals(listOf("Harbour gig" to "https://news.example/gig"), news.articlesFlow.value.map { it.title to it.url })
    }
}
