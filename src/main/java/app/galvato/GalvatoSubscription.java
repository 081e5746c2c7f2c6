/*
 * Tracks one channel subscription through three states and drives its network side. connect moves
 * it to subscribing. sendRequest either sends a request built by toProto through the manager or
 * first asks the handler for a token. scheduleReconnect queues a retry on the manager's scheduler
 * while still subscribing. disconnect returns to unsubscribed: it cancels timers, closes the
 * attached SecureChannel entries and unregisters the channel from the client. The manager's
 * scheduler, executor and id index are shared state, and updateId keeps that index pointing at
 * this object.
 */
package app.galvato;

import timber.log.Timber;
import reporting.ErrorReporter;
import androidx.fragment.app.m0_2;
import androidx.media3.exoplayer.analytics.p_2;

import backoff.BackoffPolicy;

import com.google.protobuf.b0_2;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import live.social.features.messaging.websocket.ChannelSubscriptionHandler;
import live.social.features.messaging.websocket.VyncGalvatoClient;


import app.protocol.ClientRequest;


import security.SecureChannel;
import security.SecureChannelUtils;

import tasks.DispatchRunnable;

public final class GalvatoSubscription {

    // Fields
    public final GalvatoManager manager;
    public final String channel;
    public final ChannelSubscriptionHandler client;
    public final BackoffPolicy backoff;
    public final m0_2 options;
    /**
     * Sent in every subscribe request; an empty value makes sendRequest ask the handler for a
     * token instead, when a handler is set.
     */
    public String token;
    public byte[] data;
    /**
     * Together with position, sent as the recovery point only when hasPosition is true.
     */
    public String epoch;
    public long position;
    /**
     * Volatile so a write from one thread is visible to reads on any other.
     */
    public volatile int state;
    // 1 = UNSUBSCRIBED, 2 = SUBSCRIBING, 3 = SUBSCRIBED
    public final ConcurrentHashMap subscriptions;
    /**
     * Pending task cancelled when connect leaves a non-subscribing state or when disconnect leaves
     * the subscribed state.
     */
    public ScheduledFuture refreshFuture;
    public boolean pending;
    /**
     * Raised by one before every token fetch, and the new value travels with the callback, so each
     * fetch carries a distinct number.
     */
    public long counter;
    /**
     * Attempt count fed to the backoff delay; each scheduleReconnect uses it and then adds one.
     */
    public int reconnectAttempts;
    /**
     * Zero means no id; positive values are mirrored into the manager's subscriptionsById map by
     * updateId.
     */
    public long subscriptionId;
    public boolean hasPosition;
    /**
     * Pending retry from scheduleReconnect, cancelled by connect or disconnect while subscribing.
     */
    public ScheduledFuture reconnectFuture;

    public GalvatoSubscription(GalvatoManager manager, String channel,
                           ChannelSubscriptionHandler client, m0_2 options) {
        // Starts unsubscribed with no id, no attempts and no data; the initial token is an options
        // value cast to String, so any other type fails with ClassCastException.
        this.state = 1;
        this.subscriptions = new ConcurrentHashMap<>();
        this.reconnectAttempts = 0;
        this.subscriptionId = 0L;
        this.counter = 0L;
        this.manager = manager;
        this.channel = channel;
        this.client = client;
        this.backoff = new BackoffPolicy();
        this.options = options;
        this.token = (String) options.a;
        this.data = null;
        this.pending = false;
    }

    // Connect — state transition to SUBSCRIBING
    public final void connect() {
        // Already subscribing: only any queued retry is dropped, and the state stays unchanged.
        if (this.state == 2) {
            Future future = this.reconnectFuture;
            if (future != null) {
                future.cancel(true);
                this.reconnectFuture = null;
            }
        } else {
            // From unsubscribed or subscribed, the refresh timer is stopped before the state
            // switches to subscribing.
            Future refresh = this.refreshFuture;
            if (refresh != null) {
                refresh.cancel(true);
                this.refreshFuture = null;
            }
            this.state = 2;
            ChannelSubscriptionHandler channelSubscriptionHandler = this.client;
            channelSubscriptionHandler.getClass();
            Timber.tag("VyncGalvatoClient");
            ErrorReporter.report();
        }
    }

    // Disconnect — clean up, cancel timers, dispatch events
    public final void disconnect(boolean sendUnsub) {
        // Read once so the branches below act on a single snapshot of the volatile field.
        int currentState = this.state;
        // Already unsubscribed, so a repeated disconnect does nothing.
        if (currentState == 1) {
            return;
        }
        if (currentState == 3) {
            Future future = this.refreshFuture;
            if (future != null) {
                future.cancel(true);
                this.refreshFuture = null;
            }
        } else if (currentState == 2) {
            Future future = this.reconnectFuture;
            if (future != null) {
                future.cancel(true);
                this.reconnectFuture = null;
            }
        }
        // The state is reset before updateId(0L), which drops this object from the manager's id
        // index.
        this.state = 1;
        updateId(0L);
        if (sendUnsub) {
            // The unsubscribe work is queued on the manager's executor, so it runs after this call
            // rather than inline.
            this.manager.executor.submit(new DispatchRunnable(21, this.manager, this.channel));
        }
        // Each attached channel is sent the event and closed; the map is cleared only after the
        // loop has finished.
        Iterator it = this.subscriptions.entrySet().iterator();
        while (it.hasNext()) {
            SecureChannel secureChannel = (SecureChannel) ((Map.Entry) it.next()).getValue();
            com.facebook.imagepipeline.producers.r_2 action = new com.facebook.imagepipeline.producers.r_2(11);
            secureChannel.getClass();
            SecureChannelUtils.dispatch(SecureChannel.EVENT_TYPE, secureChannel, SecureChannel.EVENT_KEY, action);
            secureChannel.close();
        }
        this.subscriptions.clear();
        ChannelSubscriptionHandler channelSubscriptionHandler = this.client;
        VyncGalvatoClient galvatoClient = channelSubscriptionHandler.client;
        Object lock = galvatoClient.lock;
        // The key removed here is the handler's own channel field, not this.channel.
        String subscribedChannel = channelSubscriptionHandler.channel;
        // Drop the channel from the client's registries under the client's lock
        synchronized (lock) {
            galvatoClient.subscriptions.remove(subscribedChannel);
            galvatoClient.subscriptionHandlers.remove(subscribedChannel);
        }
    }

    // Schedule reconnect with backoff
    public final void scheduleReconnect() {
        // Retries are queued only while subscribing; in any other state the call is ignored.
        if (this.state != 2) {
            return;
        }
        ScheduledExecutorService scheduledExecutorService = this.manager.scheduler;
        ReconnectTask reconnectTask = new ReconnectTask(this, 2);
        BackoffPolicy backoffPolicy = this.backoff;
        int attempts = this.reconnectAttempts;
        this.options.getClass();
        this.options.getClass();
        backoffPolicy.getClass();
        // The counter rises only after scheduling, so the first call passes 0 attempts, the second
        // passes 1, and so on.
        long computeDelay = BackoffPolicy.computeDelay(attempts, 500);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // The delay is in milliseconds; the future is kept so that connect and disconnect can
        // cancel it.
        this.reconnectFuture = scheduledExecutorService.schedule(reconnectTask, computeDelay, timeUnit);
        this.reconnectAttempts++;
    }

    // Send subscribe request; with an empty token the handler is asked for one first
    public final void sendRequest() {
        m0_2 subscriptionOptions = this.options;
        subscriptionOptions.getClass();
        // An empty token with a handler present defers the send: with counter at 3, the callback
        // is tagged 4 and the method returns. With no handler, the request goes out with the empty
        // token.
        if (this.token.equals("")) {
            ChannelSubscriptionHandler handler = (ChannelSubscriptionHandler) subscriptionOptions.b;
            if (handler != null) {
                long id = this.counter + 1;
                this.counter = id;
                handler.fetchSubscriptionToken(new p_2(this, id));
                return;
            }
        }
        // Reached only with a nonempty token or with no handler.
        this.manager.sendSubscription(this, toProto());
    }

    // Convert to protobuf ClientRequest
    public final ClientRequest toProto() {
        String epoch;
        // With no saved position, offset stays 0 and epoch stays null, and neither is written to
        // the request.
        boolean recover = this.hasPosition;
        long offset = 0;
        if (recover) {
            offset = this.position;
            epoch = this.epoch;
        } else {
            epoch = null;
        }
        String channel = this.channel;
        b0_2 builder = ClientRequest.newBuilder();
        builder.c();
        ClientRequest.setChannel((ClientRequest) builder.b, channel);
        String token = this.token;
        builder.c();
        ClientRequest.setToken((ClientRequest) builder.b, token);
        // Recovery fields are written only when a position is saved; for example, position 42 sets
        // recover, the saved epoch and offset 42.
        if (recover) {
            builder.c();
            ClientRequest.setRecover((ClientRequest) builder.b);
            builder.c();
            ClientRequest.setEpoch((ClientRequest) builder.b, epoch);
            builder.c();
            ClientRequest.setOffset((ClientRequest) builder.b, offset);
        }
        // These clears and the final flag are applied to every request, whatever the recovery
        // branch did.
        this.options.getClass();
        builder.c();
        ClientRequest.clearPositioned((ClientRequest) builder.b);
        builder.c();
        ClientRequest.clearRecoverable((ClientRequest) builder.b);
        builder.c();
        ClientRequest.clearJoinLeave((ClientRequest) builder.b);
        builder.c();
        ClientRequest.clearDelta((ClientRequest) builder.b);
        builder.c();
        ClientRequest.setFlagOne((ClientRequest) builder.b);
        return (ClientRequest) builder.a();
    }

    // Submit a refresh task on the manager's executor
    public final void refresh() {
        // Runs asynchronously; the method returns as soon as the task is queued.
        this.manager.executor.submit(new RefreshTask(this, 0));
    }

    // Set subscription ID and keep the manager's index by ID in sync
    public final void updateId(long id) {
        // The work is skipped when both the old and new ids are zero, as when disconnect runs for
        // a subscription that never received an id.
        if (id != 0 || this.subscriptionId != 0) {
            long previousId = this.subscriptionId;
            this.subscriptionId = id;
            ConcurrentHashMap concurrentHashMap = this.manager.subscriptionsById;
            if (previousId > 0) {
                // The two-argument remove deletes the entry only while it still maps to this
                // object, so another subscription now holding that id keeps it.
                concurrentHashMap.remove(Long.valueOf(previousId), this);
            }
            // Only positive ids are indexed: moving from 5 to 7 removes key 5 and adds key 7,
            // while moving to 0 only removes.
            if (id > 0) {
                concurrentHashMap.put(Long.valueOf(id), this);
            }
        }
    }
}
