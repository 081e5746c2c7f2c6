/*
 * Keeps a server-sent-events connection for notifications over OkHttp and fans events out to
 * registered SseListener callbacks. connect guards against duplicate attempts with the connected
 * flag and the connecting compare-and-set. It then sends an authenticated GET asynchronously and
 * leaves the outcome to SseConnectionCallback, which updates connecting, connected and
 * reconnectAttempts. When the connection fails, the callback calls handleReconnect, which replaces
 * any pending retry job with a new coroutine in the shared scope. handleEvent takes an event name
 * and its payload and routes the payload to the matching listener callbacks.
 */
package live.vync.features.notifications.sse;

import reporting.ErrorReporter;
import timber.log.Timber;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import live.vync.core.network.ServerAddress;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;
import live.vync.core.di.AuthStorageLookup;
import live.vync.features.notifications.models.Notification;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class NotificationSSEClient {
    public static final SseClientCompanion Companion = new SseClientCompanion();
    public final OkHttpClient okHttpClient;
    public final Json json;
    public final CoroutineScope scope;
    public final AuthStorageLookup tokenProvider;
    /**
     * Listeners are iterated over a snapshot, so adding or removing one while events are
     * dispatched on another thread does not disturb the loop.
     */
    public final CopyOnWriteArrayList listeners;
    /**
     * True from a successful compare-and-set in connect until the request outcome, or a missing
     * token, clears it.
     */
    public final AtomicBoolean connecting;
    /**
     * A plain field written by the callback thread and read by connect, with no synchronization of
     * its own.
     */
    public boolean connected;
    /**
     * Reset to 0 by the callback on a successful response; handleReconnect compares it against 5.
     */
    public int reconnectAttempts;
    /**
     * Holds the latest retry coroutine so that the next handleReconnect call can cancel it first.
     */
    public Job reconnectJob;

    public NotificationSSEClient(OkHttpClient okHttpClient, AuthStorageLookup tokenProvider, CoroutineScope scope) {
        this.okHttpClient = okHttpClient;
        this.tokenProvider = tokenProvider;
        this.scope = scope;
        // Built once per client and shared by every handleEvent call.
        this.json = nf.d_2.a(new TransitionLambda(0));
        this.listeners = new CopyOnWriteArrayList();
        this.connecting = new AtomicBoolean(false);
    }

    public static final void handleReconnect(NotificationSSEClient client) {
        // Gives up after five attempts.
        int attempts = client.reconnectAttempts;
        if (attempts >= 5) {
            return;
        }
        Job existingJob = client.reconnectJob;
        if (existingJob != null) {
            // Cancelling the previous job leaves at most one retry started by this method pending
            // at a time.
            existingJob.cancel(null);
        }
        CoroutineScope scope = client.scope;
        // The job is stored on the client so that a later call can cancel it.
        client.reconnectJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotificationSSEClient$handleReconnect$1(client, null));
    }

    public final void connect() {
        if (this.connected) {
            return;
        }
        AtomicBoolean connecting = this.connecting;
        // If two callers race, only the one that changes false to true goes on. The flag stays
        // true until the request finishes, so further calls also return early.
        boolean acquired = connecting.compareAndSet(false, true);
        if (!acquired) {
            return;
        }
        AuthStorageLookup tokenProvider = this.tokenProvider;
        String token = (String) tokenProvider.invoke();
        // A null or empty token takes the error path without making any request.
        if (token != null && token.length() != 0) {
            // The token is appended as is to the end of the resolved address.
            String url = ServerAddress.resolve("https://api.service.example/api/v1/notifications/sse/?token=").concat(token);
            Request.Builder builder = new Request.Builder();
            builder.d(url);
            builder.c.f("Accept", "text/event-stream");
            builder.c.f("Cache-Control", "no-cache");
            builder.b("GET", null);
            Request request = new Request(builder);
            OkHttpClient client = this.okHttpClient;
            Call call = client.newCall(request);
            SseConnectionCallback callback = new SseConnectionCallback(this);
            // enqueue returns at once, so connect finishes before the outcome is known;
            // SseConnectionCallback handles success and failure.
            call.enqueue(callback);
        } else {
            // The flag is cleared so that a later connect can try again. No reconnect is scheduled
            // on this path.
            connecting.set(false);
            List listeners = this.listeners;
            Iterator it = listeners.iterator();
            while (true) {
                boolean hasNext = it.hasNext();
                if (!hasNext) break;
                Object item = it.next();
                SseListener listener = (SseListener) item;
                Function1 errorHandler = listener.onError;
                String errorMessage = "No authentication token";
                IllegalStateException error = new IllegalStateException(errorMessage);
                // Each listener's onError receives its own IllegalStateException with the same
                // message.
                errorHandler.invoke(error);
            }
        }
    }

    public final void handleEvent(String eventType, String payload) {
        int hashCode;
        Exception error;
        try {
            // A null eventType throws here, and the event is reported and dropped.
            hashCode = eventType.hashCode();
        } catch (Exception e) {
            error = e;
            Timber.tag("SSE_NOTIFICATION");
            ErrorReporter.w();
            return;
        }
        // The listeners and json are read once, so every branch uses the same references.
        List listeners = this.listeners;
        Json json = this.json;
        try {
            String trimmedPayload;
            // The case labels are the hash codes of the event names checked inside.
            switch (hashCode) {
                case -579210487:
                    {
                        String connectedEvent = "connected";
                        // A name whose hash matches a label but whose text differs breaks out of
                        // the switch to the unknown-event path.
                        if (eventType.equals(connectedEvent)) {
                            String logTag = "SSE_NOTIFICATION";
                            Timber.tag(logTag);
                            // Connected events are only logged, and no listener is called.
                            ErrorReporter.d();
                            return;
                        }
                        break;
                    }
                case 74509610:
                    {
                        String newNotificationEvent = "new_notification";
                        if (eventType.equals(newNotificationEvent)) {
                            // The payload is trimmed before parsing. If parsing fails, the outer
                            // catch handles it and no listener is called.
                            trimmedPayload = StringsKt.trim(payload).toString();
                            json.getClass();
                            Notification notification = (Notification) json.b(trimmedPayload, (KSerializer) Notification.Companion.serializer());
                            Iterator it = listeners.iterator();
                            while (true) {
                                boolean hasNext = it.hasNext();
                                if (!hasNext) break;
                                Object item = it.next();
                                SseListener listener = (SseListener) item;
                                Function1 handler = listener.onNewNotification;
                                // Every listener receives the same Notification object.
                                handler.invoke(notification);
                            }
                            return;
                        }
                        break;
                    }
                case 1245765277:
                    {
                        String notificationUpdateEvent = "notification_update";
                        if (eventType.equals(notificationUpdateEvent)) {
                            trimmedPayload = StringsKt.trim(payload).toString();
                            json.getClass();
                            Notification notification = (Notification) json.b(trimmedPayload, (KSerializer) Notification.Companion.serializer());
                            Iterator it = listeners.iterator();
                            while (true) {
                                boolean hasNext = it.hasNext();
                                if (!hasNext) break;
                                Object item = it.next();
                                SseListener listener = (SseListener) item;
                                // Updates also go to onNewNotification, so listeners receive
                                // updates and new notifications through the same callback.
                                Function1 handler = listener.onNewNotification;
                                handler.invoke(notification);
                            }
                            return;
                        }
                        break;
                    }
                case 1949198463:
                    {
                        String unreadCountEvent = "unread_count";
                        if (eventType.equals(unreadCountEvent)) {
                            try {
                                trimmedPayload = StringsKt.trim(payload).toString();
                                // For example, {"count": 7} yields 7. A missing count, or one that
                                // is not an integer such as "3.5", leaves the value at 0. A
                                // payload that is not a JSON object, or a count that is not a
                                // primitive, throws into the catch below.
                                JsonElement countElement = (JsonElement) JsonElementKt.getJsonObject(json.parseToJsonElement(trimmedPayload)).get("count");
                                int count = 0;
                                if (countElement != null) {
                                    String content = JsonElementKt.getJsonPrimitive(countElement).getContent();
                                    if (content != null) {
                                        Integer intValue = StringsKt.toIntOrNull(content);
                                        if (intValue != null) {
                                            count = intValue.intValue();
                                        }
                                    }
                                }
                                Iterator it = listeners.iterator();
                                while (true) {
                                    boolean hasNext = it.hasNext();
                                    if (!hasNext) break;
                                    Object item = it.next();
                                    SseListener listener = (SseListener) item;
                                    Function1 handler = listener.onUnreadCountChanged;
                                    handler.invoke(count);
                                }
                            } catch (Exception e) {
                                String logTag = "SSE_NOTIFICATION";
                                Timber.tag(logTag);
                                ErrorReporter.w();
                            }
                            return;
                        }
                        break;
                    }
            }
            // Both unknown names and hash collisions reach this point and are only logged.
            String logTag = "SSE_NOTIFICATION";
            Timber.tag(logTag);
            String message = "Unknown event type: ".concat(eventType);
            ErrorReporter.d();
        } catch (Exception e) {
            String logTag = "SSE_NOTIFICATION";
            Timber.tag(logTag);
            ErrorReporter.w();
        }
    }
}
