/*
 * Drives the profile query and mutation classes through the app's ApolloClient against a
 * MockWebServer, and checks both the parsed results and the JSON body each call sends. Each test
 * queues canned replies with answer before it calls. The server hands the replies out in queue
 * order, and sentBody or takeRequest then reads the recorded requests back in the order they were
 * sent.
 */
package live.social

import app.config.ProfileUpdateInput
import com.apollographql.apollo.api.Optional
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import live.vync.core.di.ApolloModule
import live.vync.core.network.ServerAddress
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The profile reads and writes go through the app's ApolloClient, pointed by the server-address
 * setting at a local server that answers as the GraphQL endpoint would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GraphQLOperationsTest {
    private val server = MockWebServer().apply { start() }
    /**
     * The server field is started first because its URL is read here, and the property must be set
     * before the client is built for the client to take the mock server's address.
     */
    private val client = run {
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        ApolloModule.provideMonolithApolloClient(OkHttpClient())
    }

    @After
    fun tearDown() {
        client.close()
        server.shutdown()
        System.clearProperty(ServerAddress.PROPERTY)
    }

    /**
     * Queues one JSON reply, and each later client call consumes the next queued reply. With two
     * answers before two calls, the first reply goes to the first call.
     */
    private fun answer(json: String) =
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(json))

    /**
     * Takes the oldest request not yet taken and parses its body as JSON. It blocks until a
     * request has arrived, and each call moves on to the next request.
     */
    private fun sentBody(): JsonObject =
        Json.parseToJsonElement(server.takeRequest().body.readUtf8()).jsonObject

    @Test
    fun userProfileIsReadWithItsNestedObjects() = runBlocking {
        answer(
            """{"data":{"userProfile":{"id":"7","username":"ana","fullName":"Ana B","followersCount":12,
            "isFollowing":true,"canMessage":{"canMessage":false,"reason":"PRIVATE"},
            "verificationBadges":[{"id":"b1","badgeType":"CREATOR","name":"Creator","awardedAt":null}]}}}"""
        )

        val profile = client.query(GetUserProfileQuery("ana")).execute().dataOrThrow().userProfile!!

        assertEquals("7", profile.id)
        assertEquals(12, profile.followersCount)
        assertEquals(true, profile.isFollowing)
        // bio is absent from the response and reads as null, while followersCount and the nested
        // canMessage and badge objects are parsed from the reply.
        assertNull(profile.bio)
        assertEquals("PRIVATE", profile.canMessage!!.reason)
        assertFalse(profile.canMessage!!.canMessage)
        assertEquals("CREATOR", profile.verificationBadges!!.single().badgeType)
        val request = server.takeRequest()
        // The client posts to the /graphql/ path under the server address.
        assertEquals("/graphql/", request.path)
        val body = Json.parseToJsonElement(request.body.readUtf8()).jsonObject
        assertEquals("GetUserProfile", body["operationName"]!!.jsonPrimitive.content)
        assertEquals("ana", body["variables"]!!.jsonObject["username"]!!.jsonPrimitive.content)
    }

    @Test
    fun meIsReadWithBadgesAndAUserWithoutUsernameIsRejected() = runBlocking {
        answer(
            """{"data":{"me":{"id":"1","username":"me","isPrivate":true,"postsCount":3,
            "verificationBadges":[{"id":"b","badgeType":"STAFF","name":"Staff","awardedAt":"2024-01-01"}],"hostLevel":4}}}"""
        )
        // This second reply lacks username, and the second GetMe query below receives it.
        answer("""{"data":{"me":{"id":"1","fullName":"No Name"}}}""")

        val me = client.query(GetMeQuery()).execute().dataOrThrow().me!!
        val broken = client.query(GetMeQuery()).execute()

        assertEquals("me", me.username)
        assertEquals(true, me.isPrivate)
        assertEquals(4, me.hostLevel)
        assertEquals(1, me.verificationBadges!!.size)
        // A missing required field does not make execute throw. The response carries no data and
        // holds the parse failure as its exception.
        assertNull(broken.data)
        assertTrue(broken.exception != null)
        // Only the first GetMe request is read back here.
        assertEquals("GetMe", sentBody()["operationName"]!!.jsonPrimitive.content)
    }

    @Test
    fun followSendsSourceOnlyWhenGiven() = runBlocking {
        answer("""{"data":{"followUser":{"success":true,"message":null,"status":"PENDING"}}}""")
        answer("""{"data":{"followUser":{"success":true,"message":null,"status":"FOLLOWING"}}}""")

        val pending = client.mutation(FollowUserMutation("42")).execute().dataOrThrow().followUser
        client.mutation(FollowUserMutation("42", Optional.present("profile"))).execute()

        assertTrue(pending.success)
        assertEquals("PENDING", pending.status)
        // Requests are read in sending order. The first, built without a source argument, sends
        // only userId, and the second sends source as given.
        val first = sentBody()["variables"]!!.jsonObject
        assertEquals(setOf("userId"), first.keys)
        assertEquals("profile", sentBody()["variables"]!!.jsonObject["source"]!!.jsonPrimitive.content)
    }

    @Test
    fun profileUpdateSendsOnlyThePresentFields() = runBlocking {
        answer("""{"data":{"updateProfile":{"success":true,"message":"ok","user":null}}}""")

        // Only bio and isPrivate are set, so the sent input object must carry just those two keys.
        val input = ProfileUpdateInput(bio = Optional.present("hi"), isPrivate = Optional.present(true))
        val result = client.mutation(UpdateProfileMutation(input)).execute().dataOrThrow().updateProfile

        assertTrue(result.success)
        val sent = sentBody()["variables"]!!.jsonObject["input"]!!.jsonObject
        assertEquals(setOf("bio", "isPrivate"), sent.keys)
        // The primitive's content is its text, so a true value reads as "true".
        assertEquals("true", sent["isPrivate"]!!.jsonPrimitive.content)
    }
}
