package live.vync.features.home.service

import kotlinx.serialization.json.Json
import live.social.features.home.models.FeedCreateRequest
import live.social.features.home.models.FeedMediaRequest
import live.vync.core.network.NetworkSuccess
import live.vync.core.outbox.OutboxPoster
import live.vync.core.outbox.database.OutboxFileEntity
import live.vync.core.outbox.database.OutboxSendEntity
import live.vync.features.home.repository.FeedRepository

/**
 * Sends a post that the composer queued in the outbox: its payload is the composer's [FeedCreateRequest] as JSON,
 * whose media entry of each file's index gets that file's CDN URL. A created post reaches the feeds as a published
 * one does.
 */
class FeedOutboxPoster(
    private val feedRepository: FeedRepository,
    private val feedInteractionService: FeedInteractionService,
) : OutboxPoster {
    override suspend fun post(item: OutboxSendEntity, files: List<OutboxFileEntity>): Boolean {
        val queued = Json.decodeFromString(FeedCreateRequest.serializer(), item.payloadJson)
        val media = files.map { file ->
            (queued.media?.getOrNull(file.index) ?: FeedMediaRequest(file.fileType, "")).copy(url = file.cdnUrl ?: return false)
        }
        val request = queued.copy(media = media.takeIf { it.isNotEmpty() })
        val result = if (request.type == "quote") feedRepository.quoteFeed(request) else feedRepository.createFeed(request)
        if (result !is NetworkSuccess) return false
        feedInteractionService.publishFeed(result.data)
        return true
    }
}
