/*
 * Wraps the notifications REST API and keeps a local cache of notifications for each account.
 * Every API call goes through RetrofitCalls.safeApiCall, and the DAO is written only after a
 * NetworkSuccess, always keyed by the account id OwnerScope reports at that moment. toEntity and
 * toNotification convert between API models and flat database rows, storing nested lists and
 * objects as JSON text. getNotificationsWithCache emits cached rows first, then the network page,
 * and falls back to the cache if the request fails. The read-marking calls also push signals into
 * NotificationSyncService's flows after updating the rows.
 */
package live.vync.features.notifications.repository

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import live.vync.core.database.OwnerScope
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.features.notifications.api.NotificationsApi
import live.vync.features.notifications.database.NotificationDao
import live.vync.features.notifications.database.NotificationEntity
import live.vync.features.notifications.models.ActionObjectInfo
import live.vync.features.notifications.models.GenericRelatedObject
import live.vync.features.notifications.models.Notification
import live.vync.features.notifications.models.NotificationActor
import live.vync.features.notifications.models.NotificationData
import live.vync.features.notifications.models.NotificationExtraData
import live.vync.features.notifications.models.NotificationPreference
import live.vync.features.notifications.models.NotificationRecipient
import live.vync.features.notifications.models.PaginatedNotificationResponse
import live.vync.features.notifications.models.RecentActor
import live.vync.features.notifications.service.NotificationSyncService

/**
 * As a singleton, one Json instance and one set of dependencies serve every caller, so no state is
 * kept here beyond what the DAO stores.
 */
@Singleton
class NotificationsRepository @Inject constructor(
    private val notificationsApi: NotificationsApi,
    private val notificationDao: NotificationDao,
    private val ownerScope: OwnerScope,
    private val notificationSyncService: NotificationSyncService
) {
    /**
     * The decoder skips fields it does not know and accepts loosely formatted text, so JSON
     * columns with extra fields can still be read back.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * The cachedAt time is read once per notification as it is mapped, so rows in one batch can
     * differ by a few milliseconds; an empty list still reaches insertNotifications.
     */
    private suspend fun saveNotificationsToCache(notifications: List<Notification>) {
        val entities = notifications.map { notification ->
            notification.toEntity().copy(cachedAt = System.currentTimeMillis())
        }
        notificationDao.insertNotifications(entities)
    }

    /**
     * The owner id is read when the entity is built, so rows belong to whichever account is active
     * during the save. A missing actor stores false for both flags. A failed JSON encoding leaves
     * that column null instead of failing the whole save.
     */
    private fun Notification.toEntity(): NotificationEntity {
        return NotificationEntity(
            id = id,
            ownerUserId = ownerScope.activeAccountId(),
            recipientId = recipient.id,
            recipientUsername = recipient.username,
            actorId = actor?.id,
            actorUsername = actor?.username,
            actorFullName = actor?.fullName,
            actorAvatarUrl = actor?.avatarUrl,
            actorIsVerified = actor?.isVerified ?: false,
            actorIsPrivate = actor?.isPrivate ?: false,
            verb = verb,
            description = description,
            targetId = target?.id,
            targetType = target?.type,
            targetDisplayText = target?.displayText,
            actionObjectId = actionObject?.id,
            actionObjectType = actionObject?.type,
            actionObjectDisplayText = actionObject?.displayText,
            level = level,
            unread = unread,
            readAt = readAt,
            createdAt = createdAt,
            updatedAt = updatedAt,
            actorCount = actorCount,
            isAggregated = isAggregated,
            message = message,
            recentActors = if (recentActors.isNotEmpty()) {
                // An empty recentActors list is stored as null; toNotification turns null back
                // into an empty list, so the round trip keeps the list empty.
                try {
                    json.encodeToString(ListSerializer(RecentActor.serializer()), recentActors)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            } else null,
            actionObjectInfo = actionObjectInfo?.let { info ->
                try {
                    json.encodeToString(ActionObjectInfo.serializer(), info)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            },
            extraData = extraData?.let { extra ->
                try {
                    json.encodeToString(NotificationExtraData.serializer(), extra)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            },
            notificationData = data?.let { d ->
                try {
                    json.encodeToString(NotificationData.serializer(), d)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            }
        )
    }

    /**
     * Returns null instead of throwing on any failure, so callers using mapNotNull quietly drop
     * rows that cannot be rebuilt. An undecodable JSON column only nulls that field and does not
     * drop the row. The outer catch covers failures while building the Notification itself.
     */
    private fun NotificationEntity.toNotification(): Notification? {
        return try {
            Notification(
                id = id,
                recipient = NotificationRecipient(
                    id = recipientId,
                    username = recipientUsername
                ),
                actor = actorId?.let { id ->
                    NotificationActor(
                        id = id,
                        username = actorUsername ?: "",
                        fullName = actorFullName,
                        avatarUrl = actorAvatarUrl,
                        isVerified = actorIsVerified,
                        isPrivate = actorIsPrivate
                    )
                },
                verb = verb,
                description = description,
                target = targetId?.let { id ->
                    GenericRelatedObject(
                        id = id,
                        type = targetType ?: "",
                        displayText = targetDisplayText ?: ""
                    )
                },
                actionObject = actionObjectId?.let { id ->
                    GenericRelatedObject(
                        id = id,
                        type = actionObjectType ?: "",
                        displayText = actionObjectDisplayText ?: ""
                    )
                },
                level = level,
                unread = unread,
                readAt = readAt,
                createdAt = createdAt,
                updatedAt = updatedAt,
                actorCount = actorCount,
                isAggregated = isAggregated,
                extraData = extraData?.let { data ->
                    try {
                        json.decodeFromString(NotificationExtraData.serializer(), data)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }
                },
                data = notificationData?.let { d ->
                    try {
                        json.decodeFromString(NotificationData.serializer(), d)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }
                },
                message = message,
                recentActors = recentActors?.let { recentActorsJson ->
                    (try {
                        json.decodeFromString(ListSerializer(RecentActor.serializer()), recentActorsJson)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }) ?: emptyList()
                } ?: emptyList(),
                actionObjectInfo = actionObjectInfo?.let { infoJson ->
                    try {
                        json.decodeFromString(ActionObjectInfo.serializer(), infoJson)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The cached row is removed only after the server confirms the delete; error and empty results
     * are passed back unchanged and the cache is left alone.
     */
    suspend fun deleteNotification(notificationId: String): BaseResult<Unit> {
        val result = RetrofitCalls.safeApiCall { notificationsApi.deleteNotification(notificationId) }
        when (result) {
            is NetworkSuccess -> {
                notificationDao.deleteNotification(ownerScope.activeAccountId(), notificationId)
                return NetworkSuccess(Unit)
            }
            is ApiError2 -> return result
            is EmptyResult -> return result
        }
    }

    /**
     * Without a cursor, this fetches the first page. Each successful page is written to the cache
     * before it is returned.
     */
    suspend fun getNotifications(
        cursor: String? = null,
        verbs: List<String>? = null
    ): BaseResult<PaginatedNotificationResponse> {
        val result = RetrofitCalls.safeApiCall {
            notificationsApi.getNotifications(
                cursor = cursor,
                verb = verbs?.takeIf { it.isNotEmpty() }?.joinToString(",")
            )
        }

        when (result) {
            is NetworkSuccess -> {
                // The unread flag is recomputed from readAt, so a notification with no readAt is
                // unread whatever the server sent.
                val notifications = result.data.results.map { notification ->
                    notification.copy(unread = notification.readAt == null)
                }

                saveNotificationsToCache(notifications)

                // count is replaced by the size of this page, so a server total of 120 with 20
                // results on the page comes back as 20.
                return NetworkSuccess(
                    result.data.copy(count = notifications.size, results = notifications)
                )
            }
            is ApiError2 -> return result
            is EmptyResult -> return result
        }
    }

    /**
     * A cold flow: each collection first emits one cached or empty value, then at most one more
     * from the network. With refresh set, the first value is always EmptyResult and the cache is
     * not read.
     */
    fun getNotificationsWithCache(
        refresh: Boolean = false,
        verbs: List<String>? = null
    ): Flow<BaseResult<PaginatedNotificationResponse>> = flow {
        // Keeps only notifications whose verb is in the requested filter, if any
        fun forThisFilter(notifications: List<Notification>): List<Notification> {
            // Matching is exact on verb, so a cached notification with any verb outside the
            // requested list is left out.
            return if (verbs.isNullOrEmpty()) notifications
            else notifications.filter { it.verb in verbs }
        }

        // Emit cached data first
        if (!refresh) {
            // first() takes a single snapshot of the DAO flow; later database changes are not
            // observed by this flow.
            val cached = notificationDao.getAllNotifications(ownerScope.activeAccountId()).first()
            val result = forThisFilter(cached.mapNotNull { it.toNotification() })
            // If the filter removes every cached row, EmptyResult is emitted rather than an empty
            // success.
            if (result.isNotEmpty()) {
                emit(NetworkSuccess(PaginatedNotificationResponse(results = result)))
            } else {
                emit(EmptyResult)
            }
        } else {
            emit(EmptyResult)
        }

        // This request has no cursor, so only the first page is fetched, and getNotifications also
        // refreshes the cache as a side effect.
        val result = getNotifications(verbs = verbs)
        when (result) {
            is NetworkSuccess -> emit(NetworkSuccess(result.data))
            is ApiError2 -> {
                // Fall back to the cache when the request failed
                val cached = notificationDao.getAllNotifications(ownerScope.activeAccountId()).first()
                // The cache is re-read after the failure. It replaces the error only when refresh
                // is false and the account has any cached rows, so the fallback can be a success
                // with an empty list once the verb filter is applied.
                if (cached.isNotEmpty() && !refresh) {
                    emit(NetworkSuccess(PaginatedNotificationResponse(results = forThisFilter(cached.mapNotNull { it.toNotification() }))))
                } else {
                    emit(result)
                }
            }
            is EmptyResult -> Unit
        }
    }

    suspend fun getPreferences(): BaseResult<NotificationPreference> {
        return RetrofitCalls.safeApiCall {
            notificationsApi.getPreferences()
        }
    }

    /**
     * Only the unreadCount field of the response is returned; failures pass through unchanged.
     */
    suspend fun getUnreadCount(): BaseResult<Int> {
        val result = RetrofitCalls.safeApiCall { notificationsApi.getUnreadCount() }
        return when (result) {
            is NetworkSuccess -> NetworkSuccess(result.data.unreadCount)
            is ApiError2 -> result
            is EmptyResult -> result
        }
    }

    suspend fun markAllAsRead(): BaseResult<Unit> {
        val result = RetrofitCalls.safeApiCall { notificationsApi.markAllAsRead() }
        when (result) {
            is NetworkSuccess -> {
                // The read time is the device clock formatted as an ISO-8601 UTC string with
                // milliseconds and a literal Z, built with a fresh formatter on each call.
                val readAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(Date())
                // The cache is updated only after the server accepts the change, so a failed
                // request leaves every cached row unread.
                notificationDao.markAllAsRead(ownerScope.activeAccountId(), readAt)
                // tryEmit does not suspend; the sync request is sent after the rows are marked
                // read.
                notificationSyncService._syncRequests.tryEmit(Unit)
                return NetworkSuccess(Unit)
            }
            is ApiError2 -> return result
            is EmptyResult -> return result
        }
    }

    suspend fun markAsRead(notificationId: String): BaseResult<Unit> {
        val result = RetrofitCalls.safeApiCall { notificationsApi.markAsRead(notificationId) }
        when (result) {
            is NetworkSuccess -> {
                val readAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(Date())
                // Only this notification's row for the active account is updated, with the same
                // client-side timestamp format as markAllAsRead.
                notificationDao.markAsRead(ownerScope.activeAccountId(), notificationId, readAt)
                // The notification id, not Unit, is pushed to the progress flow after the row is
                // updated.
                notificationSyncService._progressUpdates.tryEmit(notificationId)
                return NetworkSuccess(Unit)
            }
            is ApiError2 -> return result
            is EmptyResult -> return result
        }
    }

    /**
     * The server's returned preferences are passed straight back and nothing is cached, as with
     * getPreferences.
     */
    suspend fun updatePreferences(preferences: NotificationPreference): BaseResult<NotificationPreference> {
        return RetrofitCalls.safeApiCall { notificationsApi.updatePreferences(preferences) }
    }
}
