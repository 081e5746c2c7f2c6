/*
 * Tests FollowViewModel over the profile repository built by TestAccounts, with a dispatcher that
 * records follow bodies and answers GraphQL by operation name. Followers always return bo and cy,
 * and a following search returns only dee. The plain following list returns whatever the following
 * field holds. The model gets a SavedStateHandle holding the userId, or an empty one. Tests cover
 * following from the followers list, restoring the full following list after a search is cleared
 * on the other tab, and the error state when there is no userId.
 */
package live.vync.features.profile.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.waitUntil
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.profile.repository.ProfileRepository
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A user's followers and following lists, and following someone from them, through FollowViewModel
 * and ProfileRepository against a server on localhost that the server-address setting names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FollowViewModelTest {
    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase
    private val follows = mutableListOf<String>()
    /**
     * Raw JSON of the only user the following search returns, also reused in the following field.
     */
    private val dee = """{"id":"u4","username":"dee","fullName":"Dee D"}"""
    /**
     * Comma-separated user objects spliced into the following answer; empty by default, so that
     * list has no users.
     */
    private var following = ""

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                return when {
                    request.path!!.endsWith("auth/relationships/follow/") -> {
                        follows += body
                        json("""{"status":"following"}""")
                    }
                    "UserFollowers" in body -> json(
                        """{"data":{"userFollowers":{"results":[{"id":"u2","username":"bo","fullName":"Bo B","isFollowed":false,""" +
                            """"isPrivate":false},{"id":"u3","username":"cy","fullName":"Cy C","isFollowed":true}],"nextCursor":null,"hasMore":false}}}"""
                    )
                    "UserFollowingSearch" in body -> json("""{"data":{"userFollowing":{"results":[$dee],"nextCursor":null,"hasMore":false}}}""")
                    "UserFollowing" in body -> json("""{"data":{"userFollowing":{"results":[$following],"nextCursor":null,"hasMore":false}}}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun viewModel(userId: String?): FollowViewModel {
        val profiles = TestAccounts(db, scope).profiles()
        // A null userId leaves the handle empty rather than storing a null value.
        return FollowViewModel(profiles, SavedStateHandle(if (userId == null) emptyMap() else mapOf("userId" to userId)))
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /**
     * Null until the state is Success, so waitUntil can poll these.
     */
    private val FollowViewModel.followers get() = (followersState.value as? FollowListUiState.Success)?.users
    private val FollowViewModel.followingUsers get() = (followingState.value as? FollowListUiState.Success)?.users

    @Test
    fun followersListAndFollowingSomeoneFromIt() {
        val model = viewModel("u1")
        // Both lists load on creation without any call, so the test waits for both before acting.
        waitUntil { model.followers != null && model.followingState.value is FollowListUiState.Success }
        assertEquals(listOf("bo", "cy"), model.followers!!.map { it.username })

        // u2 came back with isFollowed false and isPrivate false, so this is a plain follow of a
        // public account.
        model.toggleFollow("u2", isFollowing = false, isPrivate = false)

        // Both conditions are needed: the request reached the server, and no user is still marked
        // in progress.
        waitUntil { model.followInProgress.value.isEmpty() && follows.isNotEmpty() }
        assertEquals(true, model.followers!!.first { it.id == "u2" }.isFollowing)
        // The body carries only the target's id, in snake_case.
        assertEquals("""{"user_id":"u2"}""", follows.single())
    }

    @Test
    fun aSearchClearedOnTheOtherTabShowsTheWholeFollowingListAgain() {
        // Two following users, so the full list and the one-result search differ in size.
        following = """$dee,{"id":"u5","username":"eve","fullName":"Eve E"}"""
        val model = viewModel("u1")
        waitUntil { model.followers != null && model.followingState.value is FollowListUiState.Success }
        model.selectTab(1)
        model.onSearchQueryChanged("dee")
        // Moves the main looper clock forward 300 ms so delayed work posted to it can run before
        // the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitUntil { model.followingUsers?.size == 1 }

        model.selectTab(0)
        // The query is cleared while tab 0 is selected; the following tab last showed the
        // one-result search.
        model.onSearchQueryChanged("")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitUntil { model.followers?.size == 2 }
        model.selectTab(1)

        // Back on tab 1, the following list must show both dee and eve again, not the earlier
        // search result.
        waitUntil { model.followingUsers?.size == 2 }
    }

    @Test
    fun withoutAUserIdBothListsFailWithoutAskingTheServer() {
        val model = viewModel(null)
        // Checked right after construction with no wait, and requestCount 0 shows that neither
        // list asked the server.
        assertTrue(model.followersState.value is FollowListUiState.Error)
        assertTrue(model.followingState.value is FollowListUiState.Error)
        assertEquals(0, server.requestCount)
    }
}
