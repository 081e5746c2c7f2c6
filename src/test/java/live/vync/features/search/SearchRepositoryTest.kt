/*
 * Checks the search repository's URLs and JSON parsing against a MockWebServer that serves queued
 * responses in order. Each test gets a fresh server. The server's URL is set as a system property
 * before the repository and its API are created, and it is cleared in tearDown. Each call's
 * request is then read back with takeRequest to check its path.
 */
package live.vync.features.search

import kotlinx.coroutines.runBlocking
import live.vync.core.network.NetworkResult
import live.vync.core.network.ServerAddress
import live.vync.features.explore.JsonApi
import live.vync.features.search.api.SearchApi
import live.vync.features.search.models.GlobalSearchResponse
import live.vync.features.search.repository.SearchRepository
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Global search and trending, against a server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class SearchRepositoryTest {
    private val server = MockWebServer()
    private lateinit var repository: SearchRepository

    @Before
    fun setUp() {
        // The server must be started before url() can give the address written into the property.
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        repository = SearchRepository(JsonApi.create(SearchApi::class.java))
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun globalSearchSendsTheQueryAndReadsEachKindOfHit() = runBlocking {
        // Each hit kind carries its own fields: a user has is_followed, a community has
        // community_id, and a feed has media_info with a thumbnail.
        server.enqueue(MockResponse().setBody("""{"results":[
            {"document_id":"d1","item_type":"user","user_id":"u1","username":"ann","is_followed":true},
            {"document_id":"d2","item_type":"community","community_id":"c1"},
            {"document_id":"d3","item_type":"feed","feed_id":"f1","user_username":"bob",
             "media_info":[{"type":"video","url":"v.mp4","thumbnail_url":"t.jpg"}]}]}"""))

        val result = repository.searchGlobal("an n")

        // The space in "an n" is sent percent-encoded as %20 in the q parameter.
        assertEquals("/api/v1/search/global/?q=an%20n", server.takeRequest().path)
        // The result must be a NetworkResult.Success wrapping a GlobalSearchResponse; any other
        // result fails with a cast error.
        val hits = ((result as NetworkResult.Success).data as GlobalSearchResponse).results
        assertEquals(listOf("user", "community", "feed"), hits.map { it.itemType })
        assertEquals(true, hits[0].isFollowed)
        assertEquals("c1", hits[1].communityId)
        assertEquals("t.jpg", hits[2].mediaInfo!!.single().thumbnailUrl)
    }

    @Test
    fun trendingSendsTheWindowOnlyWhenGiven() = runBlocking {
        // Three responses are queued for three calls: two empty successes, then a 500.
        server.enqueue(MockResponse().setBody("""{"results":[]}"""))
        server.enqueue(MockResponse().setBody("""{"results":[]}"""))
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))

        repository.searchTrending()
        // With no window given, no time_window parameter is sent at all.
        assertEquals("/api/v1/search/trending/", server.takeRequest().path)
        repository.searchTrending("24h")
        assertEquals("/api/v1/search/trending/?time_window=24h", server.takeRequest().path)
        // The third call gets the queued 500, which must not come back as Success.
        assertTrue(repository.searchTrending() !is NetworkResult.Success)
    }
}
