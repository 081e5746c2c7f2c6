package live.vync.features.communities

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.social.R
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.communities.api.CommunitiesApi
import live.vync.features.communities.repository.CommunitiesRepository
import live.vync.features.communities.viewmodel.CreateCommunityViewModel
import live.vync.features.home.api.MediaApi
import live.vync.features.home.repository.MediaRepository
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Creating a community step by step: the form's checks, the request it sends and a refusal, against a server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CreateCommunityTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private val scope = CoroutineScope(SupervisorJob())
    private val bodies = mutableListOf<String>()
    private var createStatus = 201

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.method == "POST" && request.path!!.endsWith("/community/communities/")) {
                    bodies += request.body.readUtf8()
                    if (createStatus != 201) return MockResponse().setResponseCode(createStatus).setBody("""{"detail":"Name taken"}""")
                    return MockResponse().setResponseCode(201).setHeader("Content-Type", "application/json")
                        .setBody("""{"id":"c9","name":"Book Club"}""")
                }
                return MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java).allowMainThreadQueries().build()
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

    private fun viewModel(): CreateCommunityViewModel {
        val accounts = TestAccounts(db, scope)
        val retrofit = accounts.retrofit
        return CreateCommunityViewModel(
            CommunitiesRepository(retrofit.create(CommunitiesApi::class.java), db.communityDao(), accounts.apollo, accounts.ownerScope),
            accounts.profiles(),
            MediaRepository(retrofit.create(MediaApi::class.java), accounts.context) { null },
        )
    }

    @Test
    fun theStepsFillTheFormAndCreatingSendsItAndOpensThePhotoStep() {
        val model = viewModel()
        var opened = 0
        model.createCommunity { opened++ }
        assertEquals(R.string.create_error_required, model.formStateFlow.value.errorMessageRes)
        assertEquals(0, server.requestCount)

        model.formState.value = model.formState.value.copy(name = " Book Club! ", description = " Readers ")
        await { model.slugFlow.value == "book-club" }
        assertEquals("book-club", model.slugFlow.value)
        model.formState.value = model.formState.value.copy(website = "club.example", email = "a@club.example", purpose = " Leeds ")
        assertTrue(model.hasAnyInput())

        model.createCommunity { opened++ }
        await { opened == 1 }
        assertEquals("c9", model.createdCommunityFlow.value?.id)
        assertFalse(model.formStateFlow.value.isLoading)
        val body = bodies.single()
        assertTrue(body, body.contains("\"name\":\"Book Club!\"") && body.contains("\"description\":\"Readers\""))
        assertTrue(body, body.contains("\"website\":\"https://club.example\"") && body.contains("\"location_url\":\"Leeds\""))
    }

    @Test
    fun aRefusedCreateShowsTheServersMessageAndStaysOnTheStep() {
        val model = viewModel()
        createStatus = 400
        model.formState.value = model.formState.value.copy(name = "Tea", description = "Leaves")
        var opened = false
        model.createCommunity { opened = true }
        await { model.errorMessageFlow.value != null }
        assertTrue(model.errorMessageFlow.value!!.contains("Name taken"))
        assertFalse(model.showErrorToastFlow.value)
        assertFalse(opened)
        assertEquals(null, model.createdCommunityFlow.value)
    }

    @Test
    fun aWebsiteGetsHttpsOnlyWhenItHasNoScheme() {
        assertEquals("https://a.example", CreateCommunityViewModel.normalizeUrl(" a.example "))
        assertEquals("http://a.example", CreateCommunityViewModel.normalizeUrl("http://a.example"))
        assertEquals("", CreateCommunityViewModel.normalizeUrl("  "))
    }
}
