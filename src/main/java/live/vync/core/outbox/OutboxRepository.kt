package live.vync.core.outbox

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.core.database.OwnerScope
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import live.vync.core.outbox.database.OutboxChannel
import live.vync.core.outbox.database.OutboxDao
import live.vync.core.outbox.database.OutboxFileEntity
import live.vync.core.outbox.database.OutboxSendEntity
import live.vync.core.outbox.database.OutboxSendState
import live.vync.features.home.api.BulkUploadFile
import live.vync.features.home.api.BulkUploadResponse
import live.vync.features.home.repository.MediaRepository
import live.vync.features.home.repository.uploadContentType

// Outbox worker: drains the durable queue one item per round.
//   1. Upload every file that has no cdnUrl yet: getUploadUrls → upload to S3 → confirmUpload →
//      persist the cdnUrl. A file that already has a cdnUrl is not uploaded again.
//   2. Mark the item POSTING and hand it to the poster registered for its kind. On success the
//      item is marked SENT, its staged directory is deleted and its row is discarded.
// Any failure marks the item FAILED and reports a retry delay, or none once attempts are used up.
@Singleton
class OutboxRepository @Inject constructor(
    private val database: OutboxDao,
    private val mediaRepository: MediaRepository,
    private val ownerScope: OwnerScope,
    @ApplicationContext private val context: Context,
) {
    private val posters = LinkedHashMap<String, OutboxPoster>()

    suspend fun clearForOwner() { database.clearForOwner(ownerScope.activeAccountId()) }

    /** Registers the poster that sends items of [kind]; the program does it where it builds the repository. */
    fun register(kind: OutboxChannel, poster: OutboxPoster): OutboxRepository = apply { posters[kind.name] = poster }

    /** Puts the sends a dead process left UPLOADING or POSTING back in the queue; called before a drain. */
    suspend fun requeueInterrupted() { database.requeueInterrupted(ownerScope.activeAccountId()) }

    /**
     * Queues a send of [kind] to [target] for the signed-in owner: [media] are prepared for upload and
     * staged under filesDir/outbox/<sendId>/, the send and its files are stored in one transaction and
     * [OutboxService] is started to drain the queue. Returns the send id.
     */
    suspend fun enqueue(kind: OutboxChannel, target: String, payloadJson: String, media: List<MediaFile>): String {
        val id = UUID.randomUUID().toString()
        val dir = File(File(context.filesDir, "outbox"), id)
        // Prepared in the cache and moved under the send's directory once its row is stored, so that a drain
        // sweeping directories without a row meanwhile doesn't take them.
        val prepared = media.map { mediaRepository.prepareFile(it) }
        val files = media.mapIndexed { index, file ->
            // The same types the composer's direct upload gives.
            val fileType = if (file.type == MediaType.VIDEO) "video" else "image"
            val staged = File(dir, "$index-${prepared[index].name}")
            OutboxFileEntity(id, index, staged.path, fileType, uploadContentType(file), file.displayName, prepared[index].length(), null, null, null)
        }
        database.enqueue(
            OutboxSendEntity(id, ownerScope.activeAccountId(), kind, target, payloadJson, OutboxSendState.QUEUED, 0, null, System.currentTimeMillis()),
            files,
        )
        withContext(Dispatchers.IO) {
            dir.mkdirs()
            prepared.forEachIndexed { index, file -> file.copyTo(File(files[index].stagedPath), overwrite = true); file.delete() }
        }
        ContextCompat.startForegroundService(context, Intent(context, OutboxService::class.java))
        return id
    }

    suspend fun runOne(): OutboxRunResult {
        // Bind the whole round to the signed-in owner id.
        val ownerId = ownerScope.activeAccountId()
        val item = database.claimNext(ownerId) ?: return OutboxRunResult.Skipped

        val id = item.id
        // Only files without a cdnUrl are uploaded, so a retried item resumes after the files that
        // already succeeded.
        val pendingFiles = database.getFiles(id).filter { it.cdnUrl.isNullOrBlank() }
        for (file in pendingFiles) {
            val upload = mediaRepository.getUploadUrls(
                listOf(BulkUploadFile("$id-${file.index}-${file.displayName}", file.fileType, file.contentType, "chat")),
            )
            if (upload is ApiError2) return fail(item, upload.message)
            // A single file was requested, so only the first returned slot is used; an empty
            // result fails the item.
            val slot = (upload as NetworkSuccess<BulkUploadResponse>).value.results.firstOrNull()
                ?: return fail(item, "no upload slot")
            val s3 = mediaRepository.uploadToS3(slot.url, slot.fields, File(file.stagedPath), file.fileType)
            if (s3 is ApiError2) return fail(item, s3.message)
            val cdn = mediaRepository.confirmUpload(slot.assetId, slot.key, file.fileType, "chat")
                ?: return fail(item, "confirm failed")
            // Persisting after each file keeps earlier uploads if a later file fails.
            database.updateFileUpload(id, file.index, slot.assetId, slot.key, cdn)
        }

        database.updateState(id, OutboxSendState.POSTING)
        val poster = posters[item.kind.name] ?: return fail(item, "no poster for ${item.kind}")
        // Files are read again so the poster sees the cdnUrls stored above, not the filtered list.
        val posted = poster.post(item, database.getFiles(id))
        if (!posted) return fail(item, "post failed")
        database.updateState(id, OutboxSendState.SENT)
        File(File(context.filesDir, "outbox"), id).deleteRecursively()
        database.delete(id)
        return OutboxRunResult.Posted(id)
    }

    private suspend fun fail(item: OutboxSendEntity, message: String?): OutboxRunResult {
        val id = item.id
        database.markAttempted(id)
        database.updateState(id, OutboxSendState.FAILED, message)
        // This is the attempt count read at claim time, before markAttempted. Attempts 0 to 4 wait
        // 30 s, 60 s, 120 s, 240 s and 480 s. Attempt 5 and above return no delay.
        val attempt = item.attempt
        // Exponential backoff starting at 30 s, capped at 30 min; the sixth attempt is terminal.
        val delay = if (attempt + 1 >= 6) {
            null
        } else {
            (30_000L shl attempt.coerceAtLeast(0)).coerceAtMost(1_800_000L)
        }
        return OutboxRunResult.Failed(id, delay)
    }

    // Deletes staged directories whose sendId has no outbox row for the current owner and no file rows.
    suspend fun sweepOrphans() {
        // This owner's rows count as live, as do sends of any owner that still have file rows.
        val live = database.getSendsForOwner(ownerScope.activeAccountId()).map { it.id }.toSet()
        val dir = File(context.filesDir, "outbox")
        (dir.listFiles() ?: emptyArray())
            .filter { it.isDirectory && it.name !in live && database.getFiles(it.name).isEmpty() }
            .sortedBy { it }
            .forEach { it.deleteRecursively() }
    }
}
