/*
 * Declares a Retrofit service for the notifications endpoints, where each call is a suspend
 * function returning a Response, so callers check the status code before reading the body.
 */
package live.vync.features.notifications.api

import live.vync.features.notifications.models.NotificationPreference
import live.vync.features.notifications.models.PaginatedNotificationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationsApi {
    /**
     * Both query parameters default to null, and Retrofit leaves null query values out of the URL.
     */
    @GET("notifications/notifications/")
    suspend fun getNotifications(
        @Query("cursor") cursor: String? = null,
        @Query("verb") verb: String? = null,
    ): Response<PaginatedNotificationResponse>

    @GET("notifications/unread-count/")
    suspend fun getUnreadCount(): Response<UnreadCountResponse>

    @POST("notifications/notifications/{id}/mark_as_read/")
    suspend fun markAsRead(
        @Path("id") notificationId: String,
    ): Response<StatusResponse>

    @POST("notifications/notifications/mark_all_as_read/")
    suspend fun markAllAsRead(): Response<StatusResponse>

    /**
     * The body type is Unit, so success can only be judged from the response status.
     */
    @DELETE("notifications/notifications/{id}/")
    suspend fun deleteNotification(
        @Path("id") notificationId: String,
    ): Response<Unit>

    @GET("notifications/preferences/")
    suspend fun getPreferences(): Response<NotificationPreference>

    /**
     * PATCH sends the whole preference object as the body and returns the preferences the server
     * holds afterwards.
     */
    @PATCH("notifications/preferences/")
    suspend fun updatePreferences(
        @Body preferences: NotificationPreference,
    ): Response<NotificationPreference>
}
