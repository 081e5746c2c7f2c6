/*
 * Runs the outbox inside the real VyncApplication under Robolectric. The test WorkManager uses the
 * app's configuration and worker factory, and the DAOs, view models and feed interaction service
 * come from the generated Hilt component. One MockWebServer answers every client: it is started
 * before the application and named in the ServerAddress property. A queued send leads
 * OutboxWorker.doWork to start OutboxService, the test runs that service by hand, and a failed
 * send enqueues the unique work vync_outbox_drain. The second test follows a composer post through
 * a refused upload, the worker's retry and the final post.
 */
package live.vync.core.outbox

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import live.social.AppComponent
import live.social.ViewModelComponentImpl
import live.social.VyncApplication
import live.vync.core.database.OwnerScope
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType
import live.vync.core.network.ServerAddress
import live.vync.core.outbox.database.OutboxChannel
import live.vync.core.outbox.database.OutboxFileEntity
import live.vync.core.outbox.database.OutboxSendEntity
import live.vync.core.outbox.database.OutboxSendState
import live.vync.core.waitUntil
import live.vync.features.home.repository.MediaRepository
import live.vync.features.home.viewmodel.FeedComposerViewModel
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's worker (made by the Hilt worker factory VyncApplication hands WorkManager) starts the outbox service,
 * whose injected repository sends the queued item; a failed send schedules the worker again. The composer of the
 * app's view-model wiring queues a post with media there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OutboxServiceTest {
    private val app = ApplicationProvider.getApplicationContext<VyncApplication>()

    /**
     * Holds the composer view model so that clearModels clears it after each test.
     */
    private val models = ViewModelStore()

    @After fun clearModels() = models.clear()

    @Before fun setUp() {
        // Uses the app's own configuration so that the test WorkManager gets the app's worker
        // factory.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
    }

    @Test
    fun theWorkerStartsTheServiceWhichSendsAnItemCutOffMidSend() = runBlocking {
        // The staged file under filesDir/outbox/s1, which is the path the file row records.
        val staged = File(File(File(app.filesDir, "outbox"), "s1").apply { mkdirs() }, "a.png").apply { writeText("png") }
        (app.generatedComponent() as AppComponent).outboxDaoProvider.get().enqueue(
            // Left UPLOADING by a process that died mid-send: the next drain queues it again.
            OutboxSendEntity("s1", OwnerScope.LEGACY, OutboxChannel.FEED, "feed", "{}", OutboxSendState.UPLOADING, 0, null, 1),
            listOf(OutboxFileEntity("s1", 0, staged.path, "image", "image/png", "a.png", 3, null, null, null)),
        )
        // The queue is empty, so every request gets the fail-fast 500, including the presign call.
        server.dispatcher = QueueDispatcher().apply { setFailFast(MockResponse().setResponseCode(500)) }

        val worker = TestWorkerBuilder.from(app, OutboxWorker::class.java, Executors.newSingleThreadExecutor())
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).build()
        // The worker only starts the service here. The send itself runs in the service below.
        assertTrue(worker.doWork() is ListenableWorker.Result.Success)
        // Robolectric records started services instead of running them, so the test takes the
        // intent here and runs the service by hand.
        val started = shadowOf(app).nextStartedService
        assertEquals(OutboxService::class.java.name, started.component?.className)

        // create and startCommand run the service's start path. The send then fails on the 500.
        Robolectric.buildService(OutboxService::class.java, started).create().startCommand(0, 1)
        // Requests of other clients (a stream another test's app left reconnecting) are passed over.
        var path: String? = null
        // Each wait lasts up to 10 s, and a timeout throws at the !!. Only a media API path ends
        // the loop.
        while (path?.startsWith("/api/v1/media/") != true) path = server.takeRequest(10, TimeUnit.SECONDS)!!.path
        assertEquals("/api/v1/media/presigned/get_upload_urls_bulk/", path)
        // The refused upload fails the send, which hands the queue back to the worker after its retry delay.
        val deadline = System.currentTimeMillis() + 10_000
        var drains = emptyList<WorkInfo>()
        while (drains.isEmpty() && System.currentTimeMillis() < deadline) {
            drains = WorkManager.getInstance(app).getWorkInfosForUniqueWork("vync_outbox_drain").get()
            if (drains.isEmpty()) Thread.sleep(50)
        }
        // ENQUEUED means the unique work is waiting out its retry delay and is not running.
        assertEquals(WorkInfo.State.ENQUEUED, drains.single().state)
    }

    @Test
    fun aPostWithMediaQueuedByTheComposerIsUploadedAndPostedOnceTheWorkerRetriesIt() = runBlocking {
        val component = app.generatedComponent() as AppComponent
        // Counts presign requests so that only the first one is refused.
        val presigns = AtomicInteger()
        // Collects each post body so the test can wait for it with a timeout.
        val posted = LinkedBlockingQueue<String>()
        val s3 = server.url("/s3/").toString()
        server.dispatcher = object : Dispatcher() {
            // Answers by path, so the replies do not depend on the order in which requests arrive.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                // The first upload is refused, so the send waits for the worker.
                "/api/v1/media/presigned/get_upload_urls_bulk/" -> if (presigns.getAndIncrement() == 0) MockResponse().setResponseCode(500)
                    else json("""{"results":[{"filename":"clip","asset_id":"as1","url":"$s3","fields":{"key":"k/clip.mp4"},"key":"k/clip.mp4"}]}""")
                "/s3/" -> MockResponse().setResponseCode(204)
                "/api/v1/media/presigned/confirm_upload_bulk/" -> json("""{"results":[{"asset_id":"as1","status":"ok"}]}""")
                "/api/v1/feed/feeds/" -> json("""{"id":"p1","type":"video","content":"Sunset"}""").also { posted += request.body.readUtf8() }
                else -> MockResponse().setResponseCode(404)
            }
        }
        // A three-byte clip in cacheDir, which the composer's media list points at.
        val clip = File(app.cacheDir, "clip.mp4").apply { writeText("mp4") }
        // Built through the generated view-model component, so the composer gets the app's
        // injected dependencies.
        val composer = ViewModelComponentImpl(component, null, SavedStateHandle()).feedComposerViewModel.get() as FeedComposerViewModel
        models.put("composer", composer)
        composer.updateContent("Sunset")
        composer.setMediaList(listOf(MediaFile(uri = Uri.fromFile(clip), type = MediaType.VIDEO, displayName = "clip.mp4", size = 3, dateAdded = 0, width = 720, height = 1280)))
        var done = false
        // The callback sets done, and waitUntil polls until that happens.
        composer.publish(null) { done = true }
        waitUntil { done }

        // Queuing starts the service; its refused upload schedules the worker, which starts the service again.
        drain(shadowOf(app).nextStartedService)
        var drains = emptyList<WorkInfo>()
        // Waits until the refused upload has enqueued the unique drain work.
        waitUntil {
            drains = WorkManager.getInstance(app).getWorkInfosForUniqueWork("vync_outbox_drain").get()
            drains.isNotEmpty()
        }
        val worker = TestWorkerBuilder.from(app, OutboxWorker::class.java, Executors.newSingleThreadExecutor())
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).build()
        // Running the worker starts the service again. That drain gets the second presign answer
        // and goes on to upload, confirm and post.
        assertTrue(worker.doWork() is ListenableWorker.Result.Success)
        drain(shadowOf(app).nextStartedService)

        // Waits up to 10 s for the post body and parses it as JSON.
        val body = Json.parseToJsonElement(posted.poll(10, TimeUnit.SECONDS)!!).jsonObject
        assertEquals("Sunset", body["content"]!!.jsonPrimitive.content)
        val media = body["media"]!!.jsonArray.single().jsonObject
        // The media URL is the CDN base joined with the key from the presign answer. The width is
        // the 720 given in MediaFile.
        assertEquals(MediaRepository.CDN_BASE_URL + "k/clip.mp4", media["url"]!!.jsonPrimitive.content)
        assertEquals("720", media["width"]!!.jsonPrimitive.content)
        // The posted feed appears on the interaction service's flow with p1, the id from the
        // server's reply.
        waitUntil { component.feedInteractionServiceProvider.get().latestFeedEventsFlow.replayCache.isNotEmpty() }
        assertEquals("p1", component.feedInteractionServiceProvider.get().latestFeedEventsFlow.replayCache.single().feed.id)
        // The sent post's row and staged files are gone.
        waitUntil { File(app.filesDir, "outbox").listFiles().orEmpty().isEmpty() }
        // Checked after the staging folder has emptied.
        assertTrue(component.outboxDaoProvider.get().getSendsForOwner(OwnerScope.LEGACY).isEmpty())
    }

    /**
     * Checks that the intent targets OutboxService, then runs that service's start command with
     * it.
     */
    private fun drain(started: Intent) {
        assertEquals(OutboxService::class.java.name, started.component?.className)
        Robolectric.buildService(OutboxService::class.java, started).create().startCommand(0, 1)
    }

    /**
     * A JSON response with its Content-Type header set.
     */
    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    companion object {
        // Shared by all tests and started in @BeforeClass, before any application exists, so the
        // app's clients resolve to this server.
        private val server = MockWebServer()

        // The application starts before each test: its stored session needs the key store, and its clients are
        // pointed at this machine's server.
        @JvmStatic @BeforeClass fun beforeTheApp() {
            FakeAndroidKeyStore.install()
            server.start()
            System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        }

        @JvmStatic @AfterClass fun afterTheApp() {
            System.clearProperty(ServerAddress.PROPERTY)
            server.shutdown()
        }
    }
}
