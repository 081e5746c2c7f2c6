/*
 * Tests CylaRaRepository against a MockWebServer that answers queued responses strictly in order.
 * setUp points ServerAddress's system property at that server before building the API with
 * JsonApi.create. tearDown clears the property. Each test enqueues one response per expected call
 * and then asserts on the repository's results. takeRequest then reads the recorded requests in
 * the order they were sent.
 */
package live.vync.features.cylara

import kotlinx.coroutines.runBlocking
import live.social.features.cylara.CylaRaDraft
import live.social.features.cylara.KickResolution
import live.social.features.cylara.api.CylaRaApi
import live.vync.core.network.NetworkResult
import live.vync.core.network.ServerAddress
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.explore.JsonApi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import live.features.cylara.video.CameraSeats
import live.features.cylara.video.Claimed
import live.features.cylara.video.SeatTaken
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live room rules on a failing or full server (a scripted one on localhost): a failed schedule, full seats, kicks. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CylaRaRepositoryTest {
    /**
     * A new scripted server for each test instance, started in setUp and shut down in tearDown.
     */
    private val server = MockWebServer()
    private lateinit var repository: CylaRaRepository

    @Before
    fun setUp() {
        server.start()
        // The property is set before the API is created, and cleared afterwards so that no other
        // test sees this server's URL.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        repository = CylaRaRepository(JsonApi.create(CylaRaApi::class.java))
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private val draft = CylaRaDraft("Late talk", " ", null, false, true, true, "OPEN")

    @Test
    fun aFailedScheduleDeletesTheCreatedRoomAndKeepsTheScheduleError() = runBlocking {
        // Three scripted answers: creation returns id r1, scheduling fails with 500, and the
        // follow-up DELETE gets 204.
        server.enqueue(MockResponse().setBody("""{"id":"r1"}"""))
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        server.enqueue(MockResponse().setResponseCode(204))

        val result = repository.startCylaRa(draft)

        // The result carries the schedule's 500, not the 204 from the cleanup call.
        assertEquals(500, (result as NetworkResult.ApiError).httpStatus)
        server.takeRequest()
        // Skips the creation and schedule requests, so the next request read is the third one
        // sent.
        server.takeRequest()
        val delete = server.takeRequest()
        assertEquals("DELETE", delete.method)
        // The room deleted is r1, the id taken from the first response.
        assertEquals("/api/v1/liverooms/rooms/r1/", delete.path)
    }

    @Test
    fun acceptingAHandWhenTheSeatsAreFullIsMarked() = runBlocking {
        // Both calls get 409, and only the error body tells them apart.
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"error":"seats_full","used":8,"max":8}"""))
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"error":"invalid_transition"}"""))

        assertEquals("seats_full", (repository.acceptHandRaise("h1") as NetworkResult.ApiError).errorCode)
        // The body "invalid_transition" is reported as errorCode "already_answered".
        assertEquals("already_answered", (repository.acceptHandRaise("h2") as NetworkResult.ApiError).errorCode)
        // takeRequest returns the earliest request, which is h1's accept.
        assertEquals("/api/v1/liverooms/hand-raises/h1/accept/", server.takeRequest().path)
    }

    @Test
    fun liftingAKickReadsTheServersAnswer() = runBlocking {
        // Four answers in order: 200, 404 with "User is not kicked", 404 with "Room not found",
        // and 403.
        server.enqueue(MockResponse().setBody("{}"))
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"message":"User is not kicked"}"""))
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"message":"Room not found"}"""))
        server.enqueue(MockResponse().setResponseCode(403).setBody("{}"))

        assertEquals(KickResolution.LIFTED, repository.unkick("r1", "u1"))
        // A 404 whose message says the user isn't kicked still counts as LIFTED.
        assertEquals(KickResolution.LIFTED, repository.unkick("r1", "u1"))
        // Same status, different message: "Room not found" maps to ROOM_GONE.
        assertEquals(KickResolution.ROOM_GONE, repository.unkick("r1", "u1"))
        assertEquals(KickResolution.NOT_PERMITTED, repository.unkick("r1", "u1"))
    }

    @Test
    fun cameraSeatsFollowClaimsAndReleasesAndAFullRoomIsSeatTaken() = runBlocking {
        // Claim answers 2 of 2 used (full), the next claim gets 409, and release answers 1 of 2.
        server.enqueue(MockResponse().setBody("""{"used":2,"max":2,"holders":["p1","p2"]}"""))
        server.enqueue(MockResponse().setResponseCode(409).setBody("{}"))
        server.enqueue(MockResponse().setBody("""{"used":1,"max":2,"holders":["p2"]}"""))

        val claimed = repository.claimCameraSeat("p1") as Claimed
        assertEquals(CameraSeats(2, 2, listOf("p1", "p2")), claimed.seats)
        // cameraSpots takes the claim's seats, and used == max (2 == 2) reads as full.
        assertTrue(repository.cameraSpots.value.isFull)
        // A taken seat leaves the known seats as they were.
        assertEquals(SeatTaken, repository.claimCameraSeat("p3"))
        assertEquals(2, repository.cameraSpots.value.used)
        assertTrue(repository.releaseCameraSeat("p1") is NetworkResult.Success)
        // The release's body replaces the known seats: used 1, holder p2 only.
        assertEquals(CameraSeats(1, 2, listOf("p2")), repository.cameraSpots.value)
        // The first recorded request is p1's claim, on the camera_seat path.
        assertEquals("/api/v1/liverooms/participants/p1/camera_seat/", server.takeRequest().path)
    }
}
