package live.vync.features.notifications.sse

import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import live.vync.core.network.ServerAddress
import live.vync.features.notifications.models.Notification
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import reporting.ErrorReporter
import timber.log.Timber

/**
 * Client for the notification event stream (server-sent events). It connects with the stored token, dispatches
 * parsed events to [listeners] and retries after failures, at most five times in a row.
 */
class NotificationSseClient(
    private val client: OkHttpClient,
    private val getAuthToken: () -> String?,
    private val scope: CoroutineScope,
) {
    /** Copy-on-write: iteration works on a snapshot, so adding or removing listeners during dispatch does not throw. */
    val listeners = CopyOnWriteArrayList<SseListener>()

    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
    private val connecting = AtomicBoolean(false)

    @Volatile
    var isConnected: Boolean = false

    /** Reset to 0 on a successful response; [handleReconnect] stops scheduling once this reaches 5. */
    var reconnectAttempts: Int = 0

    /** Only one pending reconnect is kept; scheduling a new one cancels the previous job. */
    private var reconnectJob: Job? = null

    /** Starts at most one request at a time; returns at once if connected or if a request is in flight. */
    fun connect() {
        if (isConnected) return
        if (!connecting.compareAndSet(false, true)) return
        val token = getAuthToken()
        if (token.isNullOrEmpty()) {
            // No token: every listener hears the error, and no reconnect is scheduled.
            connecting.set(false)
            listeners.forEach { it.onError(IllegalStateException("No authentication token")) }
            return
        }
        val request = Request.Builder()
            .url(ServerAddress.resolve("https://api.service.example/api/v1/notifications/sse/?token=") + token)
            .header("Accept", "text/event-stream")
            .header("Cache-Control", "no-cache")
            .get()
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                connecting.set(false)
                isConnected = false
                listeners.forEach { it.onError(e) }
                handleReconnect()
            }

            override fun onResponse(call: Call, response: Response) {
                connecting.set(false)
                if (!response.isSuccessful) {
                    isConnected = false
                    listeners.forEach { it.onError(IOException("SSE connection failed: " + response.code)) }
                    response.close()
                    handleReconnect()
                } else {
                    isConnected = true
                    reconnectAttempts = 0
                    listeners.forEach { it.onConnected() }
                    // The stream is read in the client scope so this callback returns; the response is closed there.
                    scope.launch(Dispatchers.IO) { readSseStream(scope, response, call) }
                }
            }
        })
    }

    fun handleReconnect() {
        if (reconnectAttempts >= 5) return
        reconnectJob?.cancel()
        reconnectJob = scope.launch { reconnectAfterDelay(scope) }
    }

    /** Routes one event by name. Parse failures and unknown names are logged and swallowed. */
    fun handleEvent(eventType: String, payload: String) {
        try {
            when (eventType) {
                "connected" -> {
                    Timber.tag(TAG)
                    ErrorReporter.d()
                }
                // Updates go to the same handler as new notifications.
                "new_notification", "notification_update" -> {
                    val notification = json.decodeFromString(Notification.serializer(), payload.trim())
                    listeners.forEach { it.onNewNotification(notification) }
                }
                "unread_count" -> {
                    val count = try {
                        // A missing field or text that is not an Int gives 0.
                        json.parseToJsonElement(payload.trim()).jsonObject["count"]?.jsonPrimitive?.intOrNull ?: 0
                    } catch (e: Exception) {
                        Timber.tag(TAG)
                        ErrorReporter.w()
                        return
                    }
                    listeners.forEach { it.onUnreadCountChanged(count) }
                }
                else -> {
                    Timber.tag(TAG)
                    ErrorReporter.d()
                }
            }
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.w()
        }
    }

    private companion object {
        const val TAG = "SSE_NOTIFICATION"
    }
}
