/*
 * Listens for events on one channel and routes them into the shared VyncGalvatoClient. Join and
 * leave events go to notifyJoin and notifyLeave, and publications are decoded as UTF-8 text and
 * sent either to liveRoomRelay or to handlePublication. onSubscribed marks the connection
 * CONNECTED, clears the client's reconnect state, ensures the matching "user:" channel is
 * subscribed or pending, and subscribes again to every channel in desiredChannels. The client's
 * subscriptions, pendingSubscriptions and desiredChannels are read and changed only under
 * client.lock, and subscribe calls are made after that lock is released.
 */
package live.social.features.messaging.websocket;

import timber.log.Timber;
import reporting.ErrorReporter;

import io.github.centrifugal.centrifuge.JoinEvent;
import io.github.centrifugal.centrifuge.LeaveEvent;
import io.github.centrifugal.centrifuge.PublicationEvent;
import io.github.centrifugal.centrifuge.Subscription;
import io.github.centrifugal.centrifuge.SubscriptionErrorEvent;
import io.github.centrifugal.centrifuge.SubscriptionEventListener;
import io.github.centrifugal.centrifuge.TokenCallback;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import live.social.features.messaging.models.ConnectionState;

import kotlinx.coroutines.Job;

import io.github.centrifugal.centrifuge.Client;


public final class ChannelSubscriptionHandler extends SubscriptionEventListener {
   public final String channel;
   public final VyncGalvatoClient client;

   public ChannelSubscriptionHandler(String channel, VyncGalvatoClient client) {
      this.channel = channel;
      this.client = client;
   }

   /**
    * Gives the same result as the other constructor, with the arguments in reverse order.
    */
   public ChannelSubscriptionHandler(VyncGalvatoClient client, String channel) {
      this.client = client;
      this.channel = channel;
   }

   public static void ignoreAlreadySubscribedError(SubscriptionErrorEvent event) {
      String message = event.getError().getMessage();
      StringsKt.contains(message == null ? "" : message, "already subscribed", false);
   }

   public void fetchSubscriptionToken(TokenCallback listener) {
      VyncGalvatoClient client = this.client;
      // Passes the callback along with this handler's channel, so the token request is tied to
      // that channel.
      client.getSubscriptionToken(listener, this.channel);
   }

   public void onSubscribed() {
      Timber.tag("VyncGalvatoClient");
      boolean shouldSubscribe = false;
      ErrorReporter.report();
      this.client._connectionState.setValue(ConnectionState.CONNECTED);
      VyncGalvatoClient client = this.client;
      Job reconnectJob = client.reconnectJob;
      // Cancelling and dropping the job, then setting reconnectAttempts to 0, clears any retry
      // state once a subscription succeeds.
      if (reconnectJob != null) {
         reconnectJob.cancel((java.util.concurrent.CancellationException) null);
      }

      client.reconnectJob = null;
      client.reconnectAttempts = 0;
      // Example: channel "abc" gives "user:abc".
      String userChannel = "user:" + this.channel;
      synchronized (client.lock) {
         // Acts only when the user channel is neither registered nor already pending, so a second
         // call while a request is pending does not start another one.
         if (!client.subscriptions.containsKey(userChannel) && !client.pendingSubscriptions.contains(userChannel)) {
            Client manager = client.galvatoClient;
            Subscription existing;
            if (manager != null) {
               existing = manager.getSubscription(userChannel);
            } else {
               existing = null;
            }

            // A subscription the underlying Client already holds is recorded and reused; otherwise
            // the name is marked pending before the lock is released.
            if (existing != null) {
               client.subscriptions.put(userChannel, existing);
            } else {
               client.pendingSubscriptions.add(userChannel);
               shouldSubscribe = true;
            }
         }
      }

      // subscribeToUserChannel runs outside the lock; the pending entry added above keeps other
      // callers from starting a duplicate in the meantime.
      if (shouldSubscribe) {
         client.subscribeToUserChannel(userChannel);
      }

      // Resubscribe every channel that was requested, using a snapshot taken under the lock.
      Set channels;
      synchronized (client.lock) {
         channels = CollectionsKt.toSet(client.desiredChannels);
      }

      for (String ch : (Iterable<String>) channels) {
         client.subscribe(ch);
      }
   }

   @Override
   public void onJoin(Subscription sub, JoinEvent info) {
      VyncGalvatoClient client = this.client;
      client.notifyJoin(info);
   }

   @Override
   public void onLeave(Subscription sub, LeaveEvent info) {
      VyncGalvatoClient client = this.client;
      client.notifyLeave(info);
   }

   @Override
   public void onPublication(Subscription sub, PublicationEvent message) {
      byte[] bytes = message.getData();
      Charset charset = StandardCharsets.UTF_8;
      // The prefix check below is case-sensitive, so a channel such as "LIVEROOM:x" goes to
      // handlePublication.
      String data = new String(bytes, charset);
      String channel = this.channel;
      VyncGalvatoClient client = this.client;
      // Live room publications go through the ordered relay instead of a separate coroutine each.
      if (StringsKt.startsWith(channel, "liveroom:", false)) {
         client.liveRoomRelay.emit(TuplesKt.to(channel, data));
         return;
      }

      client.handlePublication(channel, data);
   }
}
