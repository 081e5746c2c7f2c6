/*
 * Wires OutboxRepository to an in-memory outbox DAO, a MediaRepository built on JsonApi and an
 * OwnerScope over the stored accounts, with every client sent to a MockWebServer through the
 * ServerAddress property. The first test follows one send through runOne: the presign request, the
 * upload to the returned URL, the confirm and then the post step. It also checks that a retry
 * reuses the stored CDN URL and doubles its delay. The other tests check that runOne skips when
 * nothing is queued, and that sweepOrphans deletes staging folders that belong to no send but
 * keeps those of another account's queued send.
 */
package live.vync.core.outbox

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import live.vync.core.account.AccountRosterStore
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.outbox.database.OutboxChannel
import live.vync.core.outbox.database.OutboxFileEntity
import live.vync.core.outbox.database.OutboxSendEntity
import live.vync.core.outbox.database.OutboxSendState
import live.vync.core.storage.StorageManager
import live.vync.features.explore.JsonApi
import live.vync.features.home.api.MediaApi
import live.vync.features.home.repository.MediaRepository
import live.vync.features.messaging.FakeAndroidKeyStore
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

/** An outbox send drained by its repository against a server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class OutboxRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var repository: OutboxRepository

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        // Installed before the StorageManager below is built for the account roster.
        FakeAndroidKeyStore.install()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        val owner = OwnerScope(AccountRosterStore(StorageManager(context)))
        // The last argument gives the current account id each time it is called.
        val media = MediaRepository(JsonApi.create(MediaApi::class.java), context) { owner.activeAccountId() }
        repository = OutboxRepository(db.outboxDao(), media, owner, context)
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Writes a three-byte file to outbox/<id>/a.png under filesDir. This is the same layout the
     * file rows record and that sweepOrphans scans.
     */
    private fun stage(id: String): File =
        File(File(File(context.filesDir, "outbox"), id).apply { mkdirs() }, "a.png").apply { writeText("png") }

    @Test
    fun queuedFileIsUploadedOnceAndAFailedSendWaitsLongerEachTime() = runBlocking {
        val owner = OwnerScope.LEGACY
        val staged = stage("s1")
        db.outboxDao().enqueue(
            OutboxSendEntity("s1", owner, OutboxChannel.FEED, "feed", "{}", OutboxSendState.QUEUED, 0, null, 1),
            listOf(OutboxFileEntity("s1", 0, staged.path, "image", "image/png", "a.png", 3, null, null, null)),
        )
        // The presigned URL points back at the mock server's /s3/ path, so the upload is served
        // from the same queue.
        val presigned = server.url("/s3/").toString()
        // Three responses in request order: the presign answer, the 204 for the upload, and the
        // confirm answer.
        server.enqueue(MockResponse().setBody("""{"results":[{"filename":"s1-0-a.png","asset_id":"as1","url":"$presigned","fields":{"key":"k/a.png"},"key":"k/a.png"}]}"""))
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setBody("""{"results":[{"asset_id":"as1","status":"ok"}]}"""))

        // No poster is registered for feed sends, so the post step fails after the upload.
        val first = repository.runOne()
        // The first retry delay is 30,000 ms.
        assertEquals(OutboxRunResult.Failed("s1", 30_000L), first)
        assertEquals("/api/v1/media/presigned/get_upload_urls_bulk/", server.takeRequest().path)
        assertEquals("/s3/", server.takeRequest().path)
        assertEquals("/api/v1/media/presigned/confirm_upload_bulk/", server.takeRequest().path)
        val file = db.outboxDao().getFiles("s1").single()
        // The key from the confirmed upload is stored on the file row as its CDN URL, so a later
        // run can skip that file's upload.
        assertTrue(file.cdnUrl!!.endsWith("k/a.png"))

        // The retry does not upload the file again, and its delay doubles.
        assertEquals(OutboxRunResult.Failed("s1", 60_000L), repository.runOne())
        // The count is still the three requests from the first run, so the retry made no upload
        // calls.
        assertEquals(3, server.requestCount)
        assertEquals(OutboxSendState.FAILED, db.outboxDao().getSendsForOwner(owner).single().state)
    }

    @Test
    fun nothingQueuedIsSkippedAndOrphanedStagingIsSwept() = runBlocking {
        stage("gone")
        // Skipped because no send is queued. The staging folder gone has no row, so the sweep
        // removes it.
        assertEquals(OutboxRunResult.Skipped, repository.runOne())
        repository.sweepOrphans()
        assertTrue(File(context.filesDir, "outbox").listFiles().orEmpty().isEmpty())
    }

    @Test
    fun anotherAccountsQueuedSendKeepsItsStagedFile() = runBlocking {
        val staged = stage("s2")
        db.outboxDao().enqueue(
            OutboxSendEntity("s2", "other-account", OutboxChannel.FEED, "feed", "{}", OutboxSendState.QUEUED, 0, null, 1),
            listOf(OutboxFileEntity("s2", 0, staged.path, "image", "image/png", "a.png", 3, null, null, null)),
        )
        // The send belongs to another owner but is still queued, so its staged file is kept.
        repository.sweepOrphans()
        assertTrue(staged.exists())
    }
}
