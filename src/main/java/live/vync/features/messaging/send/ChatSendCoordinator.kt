/*
 * Sends media messages in the background. launchSend builds an optimistic SENDING message for a
 * single or grouped descriptor, records a SendBatch in pendingSends, adds a PendingSend to the
 * per-conversation queue flow, asks for the foreground service and starts a lazily created job
 * that runs runSend. runSend hands off to sendSingle or sendGrouped, which prepare each item's
 * file, upload it while writing progress into the queue, and post the message through the
 * repository. Each outcome either removes the item and emits CompletedSend, marks it FAILED and
 * emits FailedSend, or cancels it. Changes that must keep pendingSends and the queue in step are
 * made while holding the coordinator's own lock, and an init collector cancels batches whose owner
 * is no longer the active account.
 */
package live.vync.features.messaging.send

import timber.log.Timber
import android.content.ContentResolver
import android.content.Intent
import java.io.File
import java.time.Instant
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import live.vync.core.database.OwnerScope
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType2
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.session.UserSessionService
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageSender
import live.social.features.messaging.models.MessageStatus
import live.social.features.messaging.models.MessageType
import live.vync.features.messaging.repository.MessagingRepository
import live.vync.features.messaging.viewmodel.CacheFileCleaner
import live.vync.features.messaging.viewmodel.ChatMediaUploader
import live.vync.features.messaging.viewmodel.LocalAttachment
import live.vync.features.messaging.viewmodel.LocalGroupedAttachment
import live.vync.features.messaging.viewmodel.OutgoingAttachment
import live.vync.features.messaging.viewmodel.RemoteAttachment
import live.vync.features.messaging.viewmodel.UploadProgressInfo
import live.vync.features.home.repository.MediaRepository
import messagemeta.addCaption
import messagemeta.buildMessageExtras
import messagemeta.toJsonAttachments

/** Queues media sends and runs them in an app-wide scope. */
@Singleton
class ChatSendCoordinator @Inject constructor(
    val mediaUploader: ChatMediaUploader,
    val repository: MessagingRepository,
    val files: OutgoingFiles,
    val starter: ForegroundTracker,
    val ownerScope: OwnerScope,
    sessionService: UserSessionService,
) {
    /** App-wide scope for send jobs. */
    val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default,
    )

    // Temp ids follow the clock but never repeat.
    val clock: () -> Long = { System.currentTimeMillis() }

    /**
     * Keyed by temp id. An entry here means the send is still live: runSend checks for it before
     * emitting a failure or removing a sent item, and cancelSend returns early when it is absent.
     * It is only touched while holding the coordinator's lock.
     */
    val pendingSends = HashMap<String, SendBatch>()
    /**
     * Maps a conversation id to its queued items in launch order. removeItem drops a
     * conversation's key once its list is empty, so a missing key means nothing is queued for that
     * conversation.
     */
    val _queuedMessagesState = MutableStateFlow<Map<String, List<PendingSend>>>(emptyMap())
    val queuedMessages: StateFlow<Map<String, List<PendingSend>>> = _queuedMessagesState.asStateFlow()
    /**
     * With replay 0, a collector that subscribes later sees none of the earlier events. When a
     * slow collector leaves 64 events undelivered, emit suspends and tryEmit returns false, so
     * that event is not delivered.
     */
    val _events = MutableSharedFlow<SendEvent>(replay = 0, extraBufferCapacity = 64)
    val events: SharedFlow<SendEvent> = _events.asSharedFlow()
    val tempIdCounter = AtomicLong(0L)

    init {
        // UNDISPATCHED runs the collector on the constructing thread up to its first suspension,
        // so it subscribes before init returns instead of waiting for a Dispatchers.Default
        // thread.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Drops sends that belong to an account that is no longer active.
            sessionService.userEventsFlow.collect {
                val owner = ownerScope.activeAccountId()
                // The stale keys are copied into a list while holding the lock so that no
                // concurrent launchSend changes the map during the filter. cancelSend then takes
                // the lock again for each key.
                val stale = synchronized(this@ChatSendCoordinator) {
                    // A batch counts as stale when its name differs from the active account id.
                    // post and the send methods use the same comparison.
                    pendingSends.filterValues { it.name != owner }.keys.toList()
                }
                stale.forEach { cancelSend(it) }
            }
        }
    }

    /**
     * Runs inside the job created by launchSend. Any exception other than cancellation, including
     * a failed single() or a failed cast in the send methods, becomes SendFailure(null).
     */
    suspend fun runSend(tempId: String, batch: SendBatch) {
        val name = batch.source.conversationId
        val outcome = try {
            when (val source = batch.source) {
                is SingleSend -> sendSingle(tempId, batch, source)
                is GroupedSend -> sendGrouped(tempId, batch, source)
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown rather than turned into a failure, so a job
            // cancelled by cancelSend ends without marking the item FAILED. On the JVM, kotlinx's
            // CancellationException aliases this class.
            throw e
        } catch (e: Exception) {
            Timber.tag("ChatSendCoordinator").w("Send failed: ${e.message}")
            SendFailure(null)
        }
        when (outcome) {
            is SentMessage -> {
                // The item is removed only if it is still pending, so a batch that cancelSend
                // already took out is not removed twice. CompletedSend is still emitted for it.
                synchronized(this) {
                    if (pendingSends.remove(tempId) != null) removeItem(name, tempId)
                }
                batch.items.forEach { it.release() }
                // Deletes the app's own cache copy of a sent single file.
                (batch.source as? SingleSend)?.let { single ->
                    (files as AndroidChatSendFiles).context.let { ctx ->
                        val fileName = single.mediaFile.uri.let {
                            when (it.scheme) {
                                ContentResolver.SCHEME_CONTENT -> it.lastPathSegment?.substringAfterLast('/')
                                ContentResolver.SCHEME_FILE -> it.path?.let(::File)?.name
                                else -> null
                            }
                        }?.takeIf { candidate -> candidate.isNotBlank() && File.separatorChar !in candidate }
                        val internal = fileName
                            ?.let { File(ctx.cacheDir, it) }
                            ?.takeIf { it.isFile && CacheFileCleaner.isInCacheDir(ctx, it) }
                        // The file is deleted only if it exists, lies in the cache dir and starts
                        // with one of the media prefixes. A failed delete is swallowed by
                        // runCatching.
                        internal?.takeIf { f -> CacheFileCleaner.MEDIA_PREFIXES.any { f.name.startsWith(it) } }
                            ?.let { runCatching { it.delete() } }
                    }
                }
                // emit may suspend here while a slow collector holds 64 undelivered events.
                _events.emit(CompletedSend(name, tempId, outcome.message))
            }
            is SendFailure -> {
                // A failed item stays in pendingSends and in the queue with its message marked FAILED. If it
                // was cancelled meanwhile, no FailedSend is emitted.
                val live = synchronized(this) {
                    if (pendingSends.containsKey(tempId)) {
                        // Marking the item happens inside the same lock as the containsKey check,
                        // so a concurrent cancelSend cannot remove the item between the check and
                        // the update.
                        updateItem(tempId) { it.copy(message = it.message.copy(status = MessageStatus.FAILED)) }
                        true
                    } else false
                }
                if (live) {
                    _events.emit(FailedSend(name, tempId, outcome.error))
                }
            }
            // SendAbort means the active account changed before upload or post. cancelSend here
            // cancels the very job running this code, releases the items and emits CancelledSend.
            SendAbort -> cancelSend(tempId)
        }
    }

    /**
     * An image or video type always wins. Otherwise the file counts as a voice note if its mime
     * type starts with "audio/" or its lowercased name contains any audio extension anywhere, not
     * only at its end. Example: a file of neither type with mime "audio/mpeg" gives "audio" and
     * AUDIO.
     */
    fun describeMedia(media: MediaFile): OutgoingAttachment {
        val type = media.type
        val displayName = media.displayName
        val mime = media.mimeType
        val voice = (mime?.startsWith("audio/") == true) ||
            OutgoingAttachment.AUDIO_EXTENSIONS.any { displayName.lowercase(Locale.ROOT).contains(it) }
        val fileType = when {
            type == MediaType2.IMAGE -> "image"
            type == MediaType2.VIDEO -> "video"
            voice -> "audio"
            else -> "document"
        }
        // Only the upload type differs from the metadata type: "document" is uploaded as "file",
        // and every other type is uploaded unchanged.
        return OutgoingAttachment(
            metadataFileType = fileType,
            uploadFileType = if (fileType == "document") "file" else fileType,
            messageType = when {
                type == MediaType2.IMAGE -> MessageType.IMAGE
                type == MediaType2.VIDEO -> MessageType.VIDEO
                voice -> MessageType.AUDIO
                else -> MessageType.FILE
            },
        )
    }

    /**
     * Any image makes the whole group IMAGE. Otherwise the result is VIDEO, including for an empty
     * list or a list of documents only.
     */
    fun resolveMessageType(mediaFiles: List<MediaFile>): MessageType =
        if (mediaFiles.any { it.type == MediaType2.IMAGE }) MessageType.IMAGE else MessageType.VIDEO

    /**
     * Calling this again for the same id is a no-op, because the second remove returns null.
     * Cancelling the job, releasing items and emitting all happen outside the lock.
     */
    fun cancelSend(tempId: String) {
        val batch = synchronized(this) {
            val removed = pendingSends.remove(tempId) ?: return
            removeItem(removed.source.conversationId, tempId)
            removed
        }
        // cachedSnapshot is set before the lazy job is started, so cancelling before job.start
        // means runSend never runs.
        batch.cachedSnapshot?.cancel()
        batch.items.forEach { it.release() }
        _events.tryEmit(CancelledSend(batch.source.conversationId, tempId))
    }

    /**
     * MutableStateFlow.update may run its lambda more than once when writes compete, so transform
     * should return the same result for the same input. When no item has the id, the map is
     * returned as it is.
     */
    fun updateItem(tempId: String, transform: (PendingSend) -> PendingSend) {
        _queuedMessagesState.update { conversations ->
            if (conversations.values.none { items -> items.any { it.message.id == tempId } }) {
                conversations
            } else {
                conversations.mapValues { (_, items) ->
                    items.map { if (it.message.id == tempId) transform(it) else it }
                }
            }
        }
    }

    /**
     * Reads one snapshot of the queue without taking the lock, so the result may already be stale
     * by the time it is returned.
     */
    fun findItem(tempId: String): PendingSend? =
        _queuedMessagesState.value.values.flatten().firstOrNull { it.message.id == tempId }

    /**
     * Removing from an unknown conversation, or an id that is not there, leaves the map unchanged.
     */
    fun removeItem(conversationId: String, tempId: String) {
        _queuedMessagesState.update { conversations ->
            val items = conversations[conversationId].orEmpty().filterNot { it.message.id == tempId }
            if (items.isEmpty()) conversations - conversationId else conversations + (conversationId to items)
        }
    }

    /**
     * The order matters. The job is created lazily and stored in cachedSnapshot, then the batch
     * and queue item are registered, and only then is the job started. This way runSend always
     * finds its own pendingSends entry, and cancelSend can reach the job.
     */
    fun launchSend(descriptor: SendDescriptor, tasks: List<SendTask>?): Message {
        val mediaFiles = descriptor.mediaFiles
        // updateAndGet returns max(previous + 1, now), so ids follow the clock but stay strictly
        // increasing. Example: previous 1000 with clock 1000 gives 1001, and previous 1000 with
        // clock 1500 gives 1500.
        val tempId = "${if (descriptor is GroupedSend) "temp_multi_" else "temp_"}${
            tempIdCounter.updateAndGet { previous -> maxOf(previous + 1, clock()) }
        }"
        // Instant.toString gives an ISO-8601 UTC timestamp, which is used for both createdAt and
        // updatedAt.
        val timestamp = Instant.now().toString()
        val local = when (descriptor) {
            is SingleSend -> {
                val mediaFile = descriptor.mediaFile
                val described = describeMedia(mediaFile)
                val messageType = descriptor.messageTypeOverride ?: described.messageType
                // The placeholder follows the effective type, so an override to AUDIO shows the
                // voice message text.
                val placeholder = when (messageType) {
                    MessageType.FILE -> "Sending file..."
                    MessageType.AUDIO -> "Sending voice message..."
                    else -> "Sending media..."
                }
                // The optimistic attachment carries the upload type, so a document appears as
                // "file". It points at the local URI until the upload replaces it.
                val optimistic = listOf(
                    LocalAttachment(
                        localUri = mediaFile.uri.toString(),
                        metadataFileType = described.uploadFileType,
                        mimeType = mediaFile.mimeType,
                        displayName = mediaFile.displayName,
                        size = mediaFile.size,
                        width = mediaFile.width,
                        height = mediaFile.height,
                    ),
                )
                // Each entry is marked is_local, and the nullable fields mime type, width and
                // height are left out when null.
                val attachments = JsonArray(
                    optimistic.map { attachment ->
                        buildJsonObject {
                            put("url", attachment.localUri)
                            put("type", attachment.metadataFileType)
                            put("is_local", true)
                            attachment.mimeType?.let { put("mime_type", it) }
                            put("name", attachment.displayName)
                            put("size", attachment.size)
                            attachment.width?.let { put("width", it) }
                            attachment.height?.let { put("height", it) }
                        }
                    },
                )
                val metadata = addCaption(
                    descriptor.caption,
                    buildMessageExtras(
                        attachments,
                        messageType,
                        mediaFile.duration,
                        descriptor.waveform,
                    ),
                )
                // The sender has only an id, with three blank strings for the other fields.
                Message(
                    id = tempId, conversationId = descriptor.conversationId, senderId = descriptor.userId,
                    content = placeholder,
                    messageType = messageType,
                    metadata = metadata,
                    isEdited = false,
                    isDeleted = false,
                    createdAt = timestamp,
                    updatedAt = timestamp,
                    sender = MessageSender(descriptor.userId, "", "", ""),
                    replyTo = descriptor.replyTo,
                    reactions = emptyList(),
                    status = MessageStatus.SENDING,
                    readBy = emptyList(),
                    replyToId = descriptor.replyToId,
                )
            }
            is GroupedSend -> {
                // A mix of images and videos is typed IMAGE.
                val messageType = resolveMessageType(descriptor.mediaFiles)
                val optimistic = descriptor.mediaFiles.map { mediaFile ->
                    LocalGroupedAttachment(
                        localUri = mediaFile.uri.toString(),
                        metadataFileType = when (mediaFile.type) {
                            MediaType2.IMAGE -> "image"
                            MediaType2.VIDEO -> "video"
                            else -> "file"
                        },
                        width = mediaFile.width,
                        height = mediaFile.height,
                    )
                }
                val attachments = JsonArray(
                    optimistic.map { attachment ->
                        buildJsonObject {
                            put("url", attachment.localUri)
                            put("type", attachment.metadataFileType)
                            put("is_local", true)
                            attachment.width?.let { put("width", it) }
                            attachment.height?.let { put("height", it) }
                        }
                    },
                )
                // Grouped metadata is built inline. The caption is trimmed and left out when
                // blank, so "  hi " is stored as "hi" and "   " adds no caption key.
                val media: Map<String, JsonElement> = mapOf("media" to attachments)
                val caption = descriptor.caption?.trim().orEmpty()
                val metadata = if (caption.isNotEmpty()) media + ("caption" to JsonPrimitive(caption)) else media
                Message(
                    id = tempId, conversationId = descriptor.conversationId, senderId = descriptor.userId,
                    content = "Sending ${descriptor.mediaFiles.size} media...",
                    messageType = messageType,
                    metadata = metadata,
                    isEdited = false,
                    isDeleted = false,
                    createdAt = timestamp,
                    updatedAt = timestamp,
                    sender = MessageSender(descriptor.userId, "", "", ""),
                    replyTo = descriptor.replyTo,
                    reactions = emptyList(),
                    status = MessageStatus.SENDING,
                    readBy = emptyList(),
                    replyToId = descriptor.replyToId,
                )
            }
        }

        // The owner is captured at launch. The send is aborted later if the active account no
        // longer matches it.
        val owner = ownerScope.activeAccountId()
        // Tasks given by the caller are used as they are. Otherwise each file needs a copy when it
        // is a content URI with no authority, or one that is neither "media" nor under this
        // package and has no persisted read grant. A failed grant lookup counts as no grant. File
        // URIs and other schemes never need a copy.
        val fileTasks = tasks ?: mediaFiles.mapIndexed { index, mediaFile ->
            val sendFiles = files as AndroidChatSendFiles
            val uri = mediaFile.uri
            val context = sendFiles.context
            // Content URIs from other providers without a persisted read grant need the cached task.
            val needsCache = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                val authority = uri.authority
                when {
                    authority == null -> true
                    authority != "media" && !authority.startsWith(context.packageName) ->
                        !runCatching {
                            context.contentResolver.persistedUriPermissions
                                .any { it.isReadPermission && it.uri == uri }
                        }.getOrDefault(false)
                    else -> false
                }
            } else {
                false
            }
            if (needsCache) CopiedMediaSource(sendFiles, tempId, index, mediaFile) else UriMediaSource(sendFiles, mediaFile)
        }
        val batch = SendBatch(descriptor, owner, fileTasks)
        val job = scope.launch(start = CoroutineStart.LAZY) { runSend(tempId, batch) }
        batch.cachedSnapshot = job
        synchronized(this) {
            pendingSends[tempId] = batch
            // The initial progress is zero, with the video flag set if any file is a video and the
            // file count equal to the number of media files.
            _queuedMessagesState.update { conversations ->
                conversations + (descriptor.conversationId to ((conversations[descriptor.conversationId] ?: emptyList()) +
                    PendingSend(
                        message = local,
                        progress = UploadProgressInfo(
                            0, 0L, 0L,
                            mediaFiles.any { it.type == MediaType2.VIDEO },
                            mediaFiles.size,
                            0,
                        ),
                    )))
            }
        }
        // The cast requires starter to be a ChatSendServiceStarter. If the platform refuses the
        // foreground start, the error is logged and the send still goes ahead.
        val appContext = (starter as ChatSendServiceStarter).context
        try {
            appContext.startForegroundService(Intent(appContext, ChatSendService::class.java))
        } catch (e: Exception) {
            Timber.tag("ChatSendService").e(e, "startForegroundService was refused")
        }
        // The job starts only after registration, so every queue update it makes finds its item.
        job.start()
        return local
    }

    suspend fun post(
        batch: SendBatch,
        text: String,
        type: MessageType,
        metadata: Map<String, JsonElement>,
    ): SendResult {
        // The account is checked again right before the network call, so a switch during upload
        // still aborts instead of posting as the old account.
        if (ownerScope.activeAccountId() != batch.name) return SendAbort
        val source = batch.source
        return when (
            val result = repository.sendMessage(
                conversationId = source.conversationId,
                senderId = source.userId,
                text = text,
                messageType = type,
                metadata = metadata,
                replyToId = source.replyToId,
            )
        ) {
            is NetworkSuccess -> SentMessage(result.data)
            is ApiError2 -> SendFailure(result)
            is EmptyResult -> SendFailure(null)
        }
    }

    /**
     * The queue item's progress after an upload report: the report's percent and bytes, with
     * [uploadedCount] files done of [fileCount] (the previous count when not given).
     */
    fun progressOf(
        report: MediaRepository.UploadProgressData,
        previous: UploadProgressInfo?,
        uploadedCount: Int,
        fileCount: Int = previous?.fileCount ?: 1,
    ): UploadProgressInfo = UploadProgressInfo(
        report.progress,
        report.bytesWritten,
        report.totalBytes,
        false,
        fileCount,
        uploadedCount,
    )

    /**
     * single() requires exactly one item; any other count throws, and runSend turns that into
     * SendFailure(null). The value returned by send() must be a MediaFile.
     */
    suspend fun sendSingle(
        tempId: String,
        batch: SendBatch,
        single: SingleSend,
    ): SendResult {
        val sent = batch.items.single().send() as MediaFile

        val mediaFile = single.mediaFile
        val described = describeMedia(mediaFile)
        val messageType = single.messageTypeOverride ?: described.messageType
        // The account check comes after the file is prepared but before any upload starts.
        if (ownerScope.activeAccountId() != batch.name) return SendAbort
        // Progress always reports zero files done. A null upload result becomes SendFailure(null).
        val uploaded = mediaUploader.upload(
            source = sent,
            fileType = described.uploadFileType,
            contentType = when (mediaFile.type) {
                // Example: an image with mime "image/png" keeps "image/png", while an image with
                // no mime or a non-image mime becomes "image/jpeg". The audio branch follows the
                // described type, not the override.
                MediaType2.IMAGE -> mediaFile.mimeType?.takeIf { it.startsWith("image/") } ?: "image/jpeg"
                MediaType2.VIDEO -> "video/mp4"
                else -> if (described.messageType == MessageType.AUDIO) mediaFile.mimeType ?: "audio/m4a"
                else mediaFile.mimeType ?: "application/octet-stream"
            },
        ) { progress ->
            updateItem(tempId) { it.copy(progress = progressOf(progress, it.progress, 0)) }
        } ?: return SendFailure(null)
        // A poster is uploaded only when the effective type is VIDEO.
        val posterUrl = if (messageType == MessageType.VIDEO) mediaUploader.uploadVideoPoster(sent) else null
        val metadata = addCaption(
            single.caption,
            buildMessageExtras(
                toJsonAttachments(
                    listOf(
                        RemoteAttachment(
                            cdnUrl = uploaded.cdnUrl,
                            key = uploaded.key,
                            metadataFileType = described.uploadFileType,
                            mimeType = mediaFile.mimeType,
                            displayName = mediaFile.displayName,
                            size = mediaFile.size,
                            width = mediaFile.width,
                            height = mediaFile.height,
                            thumbnailUrl = posterUrl,
                        ),
                    ),
                ),
                messageType,
                mediaFile.duration,
                single.waveform,
            ),
        )
        // The text is the file's name for FILE, a fixed label for AUDIO, and the uploaded URL for
        // every other type.
        return post(
            batch = batch,
            text = when (messageType) {
                MessageType.FILE -> mediaFile.displayName
                MessageType.AUDIO -> "Voice message"
                else -> uploaded.cdnUrl
            },
            type = messageType,
            metadata = metadata,
        )
    }

    suspend fun sendGrouped(
        tempId: String,
        batch: SendBatch,
        grouped: GroupedSend,
    ): SendResult {
        // Items are prepared one after another in order, and total is the number of files that was
        // passed on as the file count.
        val sentFiles = batch.items.map { it.send() as MediaFile }
        val total = sentFiles.size
        if (ownerScope.activeAccountId() != batch.name) return SendAbort
        // Unlike sendSingle, every image is uploaded as "image/jpeg" whatever its real mime type.
        val uploaded = mediaUploader.uploadBatch(
            sources = sentFiles,
            fileType = { mediaFile: MediaFile ->
                when (mediaFile.type) {
                    MediaType2.IMAGE -> "image"
                    MediaType2.VIDEO -> "video"
                    else -> "file"
                }
            },
            contentType = { mediaFile: MediaFile ->
                when (mediaFile.type) {
                    MediaType2.IMAGE -> "image/jpeg"
                    MediaType2.VIDEO -> "video/mp4"
                    else -> mediaFile.mimeType ?: "application/octet-stream"
                }
            },
            onProgress = { completed, progress ->
                updateItem(tempId) {
                    // progressOf always sets the video flag to false, replacing the initial value
                    // set at launch.
                    it.copy(progress = progressOf(progress, it.progress, completed, total))
                }
            },
        )
        // A null or empty upload result fails the whole group, so no partial message is posted.
        if (uploaded.isNullOrEmpty()) return SendFailure(null)
        // Remote entries keep only the URL, key, type and dimensions; mime type, name, size and
        // thumbnail are null.
        val media: Map<String, JsonElement> = mapOf(
            "media" to toJsonAttachments(
                uploaded.map { upload ->
                    RemoteAttachment(
                        cdnUrl = upload.uploaded.cdnUrl,
                        key = upload.uploaded.key,
                        metadataFileType = upload.fileType,
                        mimeType = null,
                        displayName = null,
                        size = null,
                        width = upload.mediaFile.width,
                        height = upload.mediaFile.height,
                        thumbnailUrl = null,
                    )
                },
            ),
        )
        val metadata = addCaption(grouped.caption, media)
        // The first uploaded file's URL becomes the text, and the type comes from
        // resolveMessageType over the original files.
        return post(
            batch = batch,
            text = uploaded.first().uploaded.cdnUrl,
            type = resolveMessageType(grouped.mediaFiles),
            metadata = metadata,
        )
    }
}
