/*
 * Streams a page of conversations, first from the local cache and then from the network. For the
 * first page, where the cursor is null, a non-empty cached snapshot is emitted before the request,
 * so a collector may receive two results. A successful page is cached and then emitted.
 */
package live.vync.features.messaging.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.features.messaging.database.toConversation
import live.vync.features.messaging.database.toEntity
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.PaginatedResponse

/**
 * Observes conversations with cache-first strategy.
 */
internal fun MessagingRepository.observeConversations(
    cursor: String?,
    limit: Int
): Flow<BaseResult<PaginatedResponse<Conversation>>> = flow {
    val cached = if (cursor == null) {
        // first() takes a single snapshot of the cached rows and does not follow later database
        // changes.
        conversationDao.getConversations(ownerScope.ownerId(), limit).first()
    } else emptyList()

    if (cursor == null && cached.isNotEmpty()) {
        val domainList = cached.map { it.toConversation() }
        emit(
            NetworkSuccess(
                PaginatedResponse(
                    results = domainList,
                    count = domainList.size,
                    fromCache = true
                )
            )
        )
    }

    when (val result = safeApiCall {
        // A cursor that looks like a next-page URL is requested as it is. Any other cursor is sent
        // as a token.
        if (cursor != null && looksLikeNextPageUrl(cursor)) {
            messagingApi.getConversationsByUrl(cursor)
        } else {
            messagingApi.getConversations(limit, cursor)
        }
    }) {
        is NetworkSuccess -> {
            val response = result.value
            val userId = ownerScope.ownerId()
            val entities = response.results.map { it.toEntity(userId) }
            if (cursor == null) {
                // Only the first page replaces the owner's cached rows. Later pages are added to
                // them.
                conversationDao.replaceFirstPage(userId, entities)
            } else {
                conversationDao.insertConversations(entities)
            }
            emit(NetworkSuccess(response))
        }
        is ApiError2 -> if (cached.isEmpty()) emit(result)
        is EmptyResult -> Unit
    }
}
