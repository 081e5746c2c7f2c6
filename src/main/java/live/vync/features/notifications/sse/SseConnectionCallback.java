/*
 * The OkHttp callback for the SSE request sent by NotificationSSEClient.connect. Both outcomes
 * clear the client's connecting flag first, so a later connect is not blocked. A network failure,
 * or a response whose successful flag is false, marks the client disconnected, calls each onError
 * and calls handleReconnect. A successful response marks the client connected, resets the retry
 * count, calls onConnected and hands the open response to a coroutine on the IO dispatcher.
 */
package live.vync.features.notifications.sse;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.core.media.components.ComposeHelpers;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;


public final class SseConnectionCallback implements Callback {
    public final NotificationSSEClient client;
    public SseConnectionCallback(NotificationSSEClient client) {
        this.client = client;
    }
    @Override public void onFailure(Call call, IOException e) {
        NotificationSSEClient client = this.client;
        AtomicBoolean connecting = client.connecting;
        // The flag is cleared before handleReconnect so that any later connect can pass the
        // compare-and-set.
        connecting.set(false);
        client.connected = false;
        List<SseListener> listeners = client.listeners;
        for (SseListener listener : listeners) {
            Function1<Throwable, Unit> errorHandler = listener.onError;
            // Each listener's onError receives the same IOException from OkHttp.
            errorHandler.invoke(e);
        }
        NotificationSSEClient.handleReconnect(client);
    }
    @Override public void onResponse(Call call, Response response) {
        NotificationSSEClient client = this.client;
        List<SseListener> listeners = client.listeners;
        AtomicBoolean connecting = client.connecting;
        connecting.set(false);
        boolean successful = response.Z;
        if (!successful) {
            client.connected = false;
            for (SseListener listener : listeners) {
                Function1<Throwable, Unit> errorHandler = listener.onError;
                // Each listener gets its own IOException built from the response value and this
                // prefix.
                String errorMessage = ComposeHelpers.concatIntString(response.d, "SSE connection failed: ");
                IOException error = new IOException(errorMessage);
                errorHandler.invoke(error);
            }
            // The failed response is closed here, before a retry is scheduled, so its resources
            // are released.
            response.close();
            NotificationSSEClient.handleReconnect(client);
        } else {
            client.connected = true;
            // Resetting the count restarts the five-attempt limit in handleReconnect after each
            // successful connection.
            client.reconnectAttempts = 0;
            for (SseListener listener : listeners) {
                Function0<Unit> connectedHandler = listener.onConnected;
                connectedHandler.invoke();
            }
            CoroutineScope scope = client.scope;
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // The response stays open. The launched coroutine receives it together with the client
            // and the call, and from here on it owns the response.
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new NotificationSSEClient$connect$2$onResponse$3(response, client, call, null));
        }
    }
}
