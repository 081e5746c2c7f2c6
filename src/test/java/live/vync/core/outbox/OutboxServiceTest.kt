package live.vync.core.outbox

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import live.social.AppComponent
import live.social.VyncApplication
import live.vync.core.database.OwnerScope
import live.vync.core.network.ServerAddress
import live.vync.core.outbox.database.OutboxChannel
import live.vync.core.outbox.database.OutboxFileEntity
import live.vync.core.outbox.database.OutboxSendEntity
import live.vync.core.outbox.database.OutboxSendState
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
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
 * whose injected repository sends the queued item; a failed send schedules the worker again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OutboxServiceTest {
    private val app = ApplicationProvider.getApplicationContext<VyncApplication>()

    @Before fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
    }

    @Test
    fun theWorkerStartsTheServiceWhichSendsTheQueuedItem() = runBlocking {
        val staged = File(File(File(app.filesDir, "outbox"), "s1").apply { mkdirs() }, "a.png").apply { writeText("png") }
        (app.generatedComponent() as AppComponent).outboxDaoProvider.get().enqueue(
            OutboxSendEntity("s1", OwnerScope.LEGACY, OutboxChannel.FEED, "feed", "{}", OutboxSendState.QUEUED, 0, null, 1),
            listOf(OutboxFileEntity("s1", 0, staged.path, "image", "image/png", "a.png", 3, null, null, null)),
        )
        (server.dispatcher as QueueDispatcher).setFailFast(MockResponse().setResponseCode(500))

        val worker = TestWorkerBuilder.from(app, OutboxWorker::class.java, Executors.newSingleThreadExecutor())
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).build()
        assertTrue(worker.doWork() is ListenableWorker.Result.Success)
        val started = shadowOf(app).nextStartedService
        assertEquals(OutboxService::class.java.name, started.component?.className)

        Robolectric.buildService(OutboxService::class.java, started).create().startCommand(0, 1)
        // Requests of other clients (a stream another test's app left reconnecting) are passed over.
        var path: String? = null
        while (path?.startsWith("/api/v1/media/") != true) path = server.takeRequest(10, TimeUnit.SECONDS)!!.path
        assertEquals("/api/v1/media/presigned/get_upload_urls_bulk/", path)
        // The refused upload fails the send, which hands the queue back to the worker after its retry delay.
        val deadline = System.currentTimeMillis() + 10_000
        var drains = emptyList<WorkInfo>()
        while (drains.isEmpty() && System.currentTimeMillis() < deadline) {
            drains = WorkManager.getInstance(app).getWorkInfosForUniqueWork("vync_outbox_drain").get()
            if (drains.isEmpty()) Thread.sleep(50)
        }
        assertEquals(WorkInfo.State.ENQUEUED, drains.single().state)
    }

    companion object {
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
