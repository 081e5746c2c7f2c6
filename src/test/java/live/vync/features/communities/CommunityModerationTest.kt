package live.vync.features.communities

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.vync.core.TestAccounts
import live.vync.core.account.AccountRosterStore
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.di.ApolloModule
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.storage.StorageManager
import live.vync.features.communities.api.CommunitiesApi
import live.vync.features.communities.api.CommunityJoinRequest
import live.vync.features.communities.repository.CommunitiesRepository
import live.vync.features.communities.viewmodel.CommunityModerationViewModel
import live.vync.features.communities.viewmodel.CommunitySearchViewModel
import live.vync.features.communities.viewmodel.CommunitySettingsViewModel
import live.vync.features.communities.viewmodel.CommunitySuccess
import live.vync.features.communities.models.UpdateCommunityRequest
import live.vync.features.communities.viewmodel.CommunityPeopleViewModel
import app.feed.reports.CommunityRole
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A community's moderation queues, its people, its settings and the search inside it, against a server on localhost that the server-address setting names. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CommunityModerationTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var repository: CommunitiesRepository
    private val pending = mutableListOf("u1", "u2")
    private var approveStatus = 200
    private val roles = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val patches = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val scope = CoroutineScope(SupervisorJob())

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                val json = when {
                    path.endsWith("/join-requests/approve/") -> {
                        if (approveStatus != 200) return MockResponse().setResponseCode(approveStatus).setBody("""{"detail":"Not allowed"}""")
                        val body = request.body.readUtf8()
                        pending.removeAll { body.contains("\"$it\"") }
                        return MockResponse().setResponseCode(204)
                    }
                    path.endsWith("/members/role/") -> { roles += request.body.readUtf8(); return MockResponse().setResponseCode(204) }
                    path.endsWith("/members/remove/") -> return MockResponse().setResponseCode(403).setBody("""{"detail":"Owners only"}""")
                    path.contains("/members/") -> """{"results":[{"id":"u1","username":"ann","community_role":"owner"},{"id":"u2","username":"bo","community_role":"member"}]}"""
                    path.endsWith("/join-requests/") -> """{"results":[${pending.joinToString(",") { """{"user_id":"$it","username":"$it"}""" }}]}"""
                    path.endsWith("/post-submissions/") || path.endsWith("/reported-posts/") -> """{"results":[]}"""
                    path.endsWith("/communities/c1/") && request.method == "PATCH" -> {
                        patches += request.body.readUtf8()
                        """{"id":"c1","name":"Tea","require_approval":true}"""
                    }
                    path.endsWith("/communities/c1/") -> """{"id":"c1","name":"Tea","my_role":"owner"}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(json)
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        val retrofit = testRetrofit()
        repository = CommunitiesRepository(
            retrofit.create(CommunitiesApi::class.java),
            db.communityDao(),
            ApolloModule.provideMonolithApolloClient(OkHttpClient()),
            OwnerScope(AccountRosterStore(StorageManager(context))),
        )
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun await(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun CommunityModerationViewModel.requesters() =
        state.value.joinRequests.map { (it as CommunityJoinRequest).userId }

    @Test
    fun approvingAJoinRequestReloadsTheQueueAndAFailureKeepsItWithTheMessage() {
        val model = CommunityModerationViewModel(repository, SavedStateHandle(mapOf("communityId" to "c1")))
        await { !model.state.value.loading }
        assertEquals(listOf("u1", "u2"), model.requesters())
        assertEquals("Tea", model.state.value.community?.name)

        approveStatus = 403
        model.approvePerson("u1")
        await { model.state.value.error != null }
        assertTrue(model.state.value.error!!.contains("Not allowed"))
        assertTrue(model.state.value.working.isEmpty())
        assertEquals(listOf("u1", "u2"), model.requesters())

        approveStatus = 200
        model.approvePerson("u1")
        await { model.requesters() == listOf("u2") }
        assertEquals(listOf("u2"), model.requesters())
        assertNull(model.state.value.error)
    }

    private fun peopleViewModel(): CommunityPeopleViewModel {
        return CommunityPeopleViewModel(repository, TestAccounts(db, scope).auth(), SavedStateHandle(mapOf("communityId" to "c1")))
    }

    @Test
    fun anOwnerMakesAMemberModeratorAndARefusedRemovalKeepsTheMember() {
        val model = peopleViewModel()
        await { !model.state.value.loading }
        assertEquals(CommunityRole.OWNER, model.state.value.myRole)
        assertEquals(listOf("u1", "u2"), model.state.value.members.map { it.id })

        model.setRole("u2", CommunityRole.MODERATOR)
        await { model.state.value.members.last().communityRole == "moderator" }
        assertEquals("moderator", model.state.value.members.last().communityRole)
        assertTrue(roles.single().contains("\"role\":\"moderator\""))

        model.remove("u2")
        await { model.state.value.error != null }
        assertTrue(model.state.value.error!!.contains("Owners only"))
        assertEquals(listOf("u1", "u2"), model.state.value.members.map { it.id })
        assertTrue(model.state.value.working.isEmpty())
    }

    @Test
    fun aMissingCommunityIdReportsNotFoundWithoutARequest() {
        val model = CommunityModerationViewModel(repository, SavedStateHandle())
        assertEquals("Community not found", model.state.value.error)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun searchOpenedByTheRouteSearchesThatCommunitysPeople() {
        // The route "community_search/{term}" hands the community's id over as "term".
        val model = CommunitySearchViewModel(repository, SavedStateHandle(mapOf("term" to "c1")))
        model.onQuery("ann")
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (!model.uiState.value.loading) break
            Thread.sleep(10)
        }
        assertEquals(listOf("u1", "u2"), model.uiState.value.people.map { it.id })
    }

    @Test
    fun anOwnersSettingChangeIsSavedAndKeepsTheOwnersRole() {
        val model = CommunitySettingsViewModel(repository, SavedStateHandle(mapOf("communityId" to "c1")))
        await { model.community.value is CommunitySuccess }
        assertEquals(CommunityRole.OWNER, model.role.value)

        model.update("require_approval") { UpdateCommunityRequest(requireApproval = true) }
        await { (model.community.value as CommunitySuccess).community.requireApproval == true && model.savingFieldFlow.value == null }
        val saved = (model.community.value as CommunitySuccess).community
        assertEquals(true, saved.requireApproval)
        // The server's answer carries no role; the owner's stays.
        assertEquals("owner", saved.myRole)
        assertTrue(patches.single().contains("\"require_approval\":true"))
    }
}
