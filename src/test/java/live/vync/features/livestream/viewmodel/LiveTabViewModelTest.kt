package live.vync.features.livestream.viewmodel

import android.os.Looper
import live.social.features.livestream.api.LivestreamApi
import live.vync.core.network.ServerAddress
import live.vync.features.explore.JsonApi
import live.vync.features.livestream.repository.LivestreamRepository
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

/** The live tab: rooms live now and upcoming rooms from the server, and the reminder toggle. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LiveTabViewModelTest {
    private val server = MockWebServer()
    private lateinit var vm: LiveTabViewModel
    private var trending = MockResponse().setBody(
        """{"count":2,"results":[
            {"id":"r1","title":"Open mic","status":"live","created_at":"2026-01-01T10:00:00Z"},
            {"id":"r2","title":"Secret","status":"live","created_at":"2026-01-01T10:00:00Z","is_anonymous":true}]}"""
    )
    private var schedule = MockResponse().setBody(
        """{"results":[
            {"id":"7","room":{"id":"room-7","title":"Late show"},"scheduled_start_time":"2030-01-01T20:00:00Z"},
            {"id":"8","room":{"id":"room-8"},"scheduled_start_time":"2030-01-02T20:00:00Z","status":"cancelled"}]}"""
    )

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/api/v1/liverooms/rooms/trending/") -> trending
                request.path!!.startsWith("/api/v1/liverooms/schedule/") -> schedule
                request.path == "/api/v1/liverooms/subscriptions/" -> MockResponse().setBody("""{"id":"sub-1"}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        vm = LiveTabViewModel(LivestreamRepository(JsonApi.create(LivestreamApi::class.java)))
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun settle(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun loadShowsLiveRoomsWithoutAnonymousOnesAndUpcomingWithoutCancelledOnes() {
        vm.load()
        settle { vm.state.value.hasLoaded }

        val state = vm.state.value
        assertEquals(listOf("r1"), state.liveNow.map { it.id })
        assertEquals(listOf("7"), state.upcoming.map { it.id })
        assertFalse(state.isLoading)
        assertFalse(state.loadFailed)
    }

    @Test
    fun loadFailsOnlyWhenBothListsFail() {
        trending = MockResponse().setResponseCode(500).setBody("{}")
        vm.load()
        settle { vm.state.value.hasLoaded }
        assertFalse(vm.state.value.loadFailed)
        assertEquals(1, vm.state.value.upcoming.size)

        schedule = MockResponse().setResponseCode(500).setBody("{}")
        vm.load()
        settle { !vm.state.value.isLoading }
        assertTrue(vm.state.value.loadFailed)
        // The lists from the last good load stay on screen.
        assertEquals(1, vm.state.value.upcoming.size)
    }

    @Test
    fun reminderSubscribesByRoomIdAndKeepsTheServersSubscriptionId() {
        vm.load()
        settle { vm.state.value.hasLoaded }

        vm.toggleReminder(vm.state.value.upcoming.single())
        settle { vm.state.value.upcoming.single().subscriptionId != null }

        val room = vm.state.value.upcoming.single()
        assertTrue(room.isSubscribed)
        assertEquals("sub-1", room.subscriptionId)
        val subscribe = generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }
            .first { it.path == "/api/v1/liverooms/subscriptions/" }
        assertTrue(subscribe.body.readUtf8().contains("\"scheduled_room_id\":7"))
    }
}
