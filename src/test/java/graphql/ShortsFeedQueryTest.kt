/*
 * Reads one page of the shorts feed through the app's monolith ApolloClient against a
 * MockWebServer, and checks both sides of the exchange: the variables the client sends and how the
 * generated adapters parse the page, its posts, media, author and badges. The server and client
 * are fields, so each test instance gets its own pair, and tearDown undoes the address property
 * the client was pointed with.
 */
package graphql

import com.apollographql.apollo.api.Optional
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import live.vync.core.di.ApolloModule
import live.vync.core.network.ServerAddress
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shorts feed read through the app's ApolloClient and the feed, post, media, user and badge adapters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShortsFeedQueryTest {
    private val server = MockWebServer().apply { start() }
    /**
     * The address property is set before the client is built, since the property is what points
     * the client at the mock server. The server must already be started for its URL to be read
     * here.
     */
    private val client = run {
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        ApolloModule.provideMonolithApolloClient(OkHttpClient())
    }

    @After
    fun tearDown() {
        // Closing the client, then the server, and clearing the property keeps one test's address
        // from reaching a later test in the same JVM.
        client.close()
        server.shutdown()
        System.clearProperty(ServerAddress.PROPERTY)
    }

    @Test
    fun feedPageIsReadWithItsPostsMediaAuthorsAndBadges() = runBlocking {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"data":{"ShortsFeed":{"pagination":{"limit":2,"offset":0,"count":1,"has_more":true,"next_cursor":"c2"},
                "results":[{"__typename":"ShortsFeedItem","id":"p1","type":"video","title":null,"likes":4,"has_liked":true,
                "created_at":"2026-01-02","media":[{"type":"video","url":"https://cdn/v.mp4","hls_manifest_url":"https://cdn/v.m3u8","width":720,"height":1280}],
                "user":{"id":"u1","username":"ana","full_name":"Ana B","is_verified":true,
                "verification_badges":[{"id":"b1","name":"Creator","icon":null,"badge_type":"CREATOR"}]}}]}}}"""
            )
        )

        val feed = client.query(ShortsFeedQuery(Optional.present(2), Optional.absent(), Optional.absent(), Optional.absent()))
            .execute().dataOrThrow().ShortsFeed

        // This is the first recorded request. Only limit appears in its variables, so the three
        // Optional.absent() arguments are left out of the JSON rather than sent as null.
        val variables = Json.parseToJsonElement(server.takeRequest().body.readUtf8()).jsonObject["variables"]!!.jsonObject
        assertEquals(setOf("limit"), variables.keys)
        assertEquals(true, feed.pagination.has_more)
        assertEquals("c2", feed.pagination.next_cursor)
        val post = feed.results.single()
        assertEquals("ShortsFeedItem", post.__typename)
        // The response names its __typename, and the post's own fields are read through the
        // shortsFeedFields fragment.
        val fields = post.shortsFeedFields
        assertEquals("p1", fields.id)
        assertEquals(4, fields.likes)
        assertNull(fields.title)
        assertEquals("https://cdn/v.m3u8", fields.media!!.single().hls_manifest_url)
        assertEquals("Ana B", fields.user.full_name)
        assertEquals("CREATOR", fields.user.verification_badges!!.single().badge_type)
        // is_followed is not in the response body at all, and it still reads as null.
        assertTrue(fields.user.is_followed == null)
    }
}
