/*
 * Tests UserProfileRepository.getUserProfile over the app's GraphQL client, with the endpoint
 * pointed at a MockWebServer through the server-address property. Each test queues one GraphQL
 * reply, collects the whole result flow and checks its last element. In the success case the first
 * element is also checked to be EmptyResult, and the fields are checked after mapping to the User
 * model, including null and nested values. The request body is read back to check the operation
 * name and variables. A GraphQL errors array is expected to end the flow in ApiError carrying the
 * server's message.
 */
package live.vync.features.profile

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import live.vync.core.di.ApolloModule
import live.vync.core.network.NetworkResult
import live.vync.core.network.ServerAddress
import live.vync.features.profile.repository.UserProfileRepository
import okhttp3.OkHttpClient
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

/**
 * A user's profile loaded through UserProfileRepository on the app's GraphQL client, answered by a
 * server on localhost that the server-address setting names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class UserProfileRepositoryTest {
    private val server = MockWebServer()
    private lateinit var repository: UserProfileRepository

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        // The client comes from the same provider the app uses, over a plain OkHttpClient; it is
        // built after the property is set.
        repository = UserProfileRepository(ApolloModule.provideMonolithApolloClient(OkHttpClient()))
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun loadsProfileByUsername() = runBlocking {
        // One reply for one query: followingCount and verificationBadges are null, and canMessage
        // is a nested object.
        server.enqueue(MockResponse().setBody(
            """{"data":{"userProfile":{"id":"u7","username":"mira","fullName":"Mira K","bio":"hi",""" +
                """"followersCount":12,"followingCount":null,"postsCount":3,"isFollowed":true,""" +
                """"canMessage":{"canMessage":false,"reason":"private"},"verificationBadges":null}}}"""
        ))

        // toList collects until the flow completes, so every emitted result is kept in order.
        val results = repository.getUserProfile("mira").toList()

        // The flow emits EmptyResult before the query's result.
        assertTrue(results.first() is NetworkResult.EmptyResult)
        val user = (results.last() as NetworkResult.Success).data
        assertEquals("u7", user.id)
        // The GraphQL fullName is mapped to full_name.
        assertEquals("Mira K", user.full_name)
        assertEquals(12, user.followers_count)
        // A null followingCount becomes 0.
        assertEquals(0, user.following_count)
        assertEquals(true, user.is_followed)
        // can_message is taken from canMessage.canMessage (false); the reason is not checked here.
        assertEquals(false, user.can_message)
        val body = server.takeRequest().body.readUtf8()
        // The body is passed as the message so a failure shows the query sent; it must name the
        // operation and carry the username variable.
        assertTrue(body, body.contains("\"username\":\"mira\"") && body.contains("GetUserProfile"))
    }

    @Test
    fun graphqlErrorEndsInApiErrorWithItsMessage() = runBlocking {
        // A reply with null data and an errors array, as a GraphQL server sends for a failed
        // query.
        server.enqueue(MockResponse().setBody("""{"data":null,"errors":[{"message":"no such user"}]}"""))

        val last = repository.getUserProfile("ghost").toList().last()

        // The last result is ApiError, whose cause carries the first error's message.
        assertEquals("no such user", (last as NetworkResult.ApiError).cause.message)
    }
}
