/*
 * Opens an OkHttp WebSocket in the constructor and forwards its callbacks into a Session. Text and
 * binary messages both go to handleMessage. Whichever of onClosing or onFailure runs first emits
 * its event and then closes or cancels the stored socket. onOpen, under the session's lock,
 * launches two coroutines and moves a session whose state maps to 1 into AwaitAck.
 */
package app.network.ws;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import app.session.StateChangeHandler;
import binary.BinaryFrame;
import coroutines.AppCoroutineScope;
import events.ClosedEvent;
import events.FailureEvent;
import http.HeaderEntry;
import protocol.Session;
import protocol.SessionJob;
import protocol.SessionState;
import protocol.StateMapping;

public final class WebSocketEventListener extends WebSocketListener implements EventSink {
    public final Session session;
    /**
     * Filled at the end of the constructor, and both close paths skip the socket while it is still
     * null.
     */
    public final AtomicReference socket;
    public final AtomicBoolean closed;

    public WebSocketEventListener(WebSocket.Factory client, String url,
                                  List extraHeaders, Session session) {
        this.session = session;
        this.socket = new AtomicReference();
        this.closed = new AtomicBoolean(false);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.d(url);

        Headers.Builder headersBuilder = new Headers.Builder();
        // Each entry must be a HeaderEntry or the cast throws ClassCastException, and an empty
        // list adds no headers.
        for (Object obj : extraHeaders) {
            HeaderEntry headerEntry = (HeaderEntry) obj;
            headersBuilder.a(headerEntry.name, headerEntry.value);
        }
        requestBuilder.c = headersBuilder.c().c();

        // Passes this as the listener, so the callbacks below receive the socket's events.
        okhttp3.WebSocket webSocket = client.newWebSocket(new Request(requestBuilder), this);
        this.socket.set(webSocket);
    }

    /**
     * Does nothing, because the closed event is emitted from onClosing instead.
     */
    @Override
    public final void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
        // No implementation
    }

    @Override
    public final void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
        // The compareAndSet lets only the first close path act, so a failure followed by a closing
        // frame emits only the FailureEvent.
        if (closed.compareAndSet(false, true)) {
            session.emit(new ClosedEvent("WebSocket Closed code='" + code + "' reason='" + reason + "'", null));
            okhttp3.WebSocket s = (okhttp3.WebSocket) socket.get();
            if (s != null) {
                // Closes the stored socket with the same code and reason the peer sent.
                s.close(code, reason);
            }
        }
    }

    @Override
    public final void onFailure(okhttp3.WebSocket webSocket, Throwable t, Response response) {
        if (closed.compareAndSet(false, true)) {
            // t.getMessage() may be null, so the throwable itself is passed along as well.
            session.emit(new FailureEvent(t.getMessage(), t));
            okhttp3.WebSocket s = (okhttp3.WebSocket) socket.get();
            if (s != null) {
                // cancel drops the connection at once instead of sending a close frame.
                s.cancel();
            }
        }
    }

    @Override
    public final void onMessage(okhttp3.WebSocket webSocket, BinaryFrame frame) {
        byte[] bytes = frame.toByteArray();
        // Decodes the frame bytes as UTF-8, so binary frames reach the same handleMessage path as
        // text.
        String msg = StringsKt.decodeToString(bytes);
        session.handleMessage(msg);
    }

    @Override
    public final void onMessage(okhttp3.WebSocket webSocket, String text) {
        session.handleMessage(text);
    }

    @Override
    public final void onOpen(okhttp3.WebSocket webSocket, Response response) {
        Session s = session;
        AppCoroutineScope scope = s.scope;

        // The state check and the state change happen under one lock, so two concurrent calls
        // cannot both see the old state and launch twice.
        ReentrantLock lock = s.lock;
        lock.lock();
        try {
            SessionState state = s.state;
            int[] mapping = StateMapping.ordinalMap;
            int index = state.ordinal();
            // Only a state whose entry in ordinalMap is 1 starts the session, and any other state
            // leaves it unchanged.
            if (mapping[index] == 1) {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateChangeHandler(s, null, 8));
                // The second coroutine is kept in s.job, while the first is not stored.
                s.job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionJob(s, null, 0));
                s.state = SessionState.AwaitAck;
                Unit u = Unit.INSTANCE;
            }
        } finally {
            lock.unlock();
        }
    }
}
