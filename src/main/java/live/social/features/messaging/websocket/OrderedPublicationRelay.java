package live.social.features.messaging.websocket;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * Queues publications in an unbounded channel; a coroutine started on the given
 * scope hands them to the consumer in arrival order.
 */
public final class OrderedPublicationRelay {
   public final Function2 consumer;
   public final Channel<Pair> buffer;

   public OrderedPublicationRelay(CoroutineScope scope, Function2 consumer) {
      this.consumer = consumer;
      // The capacity is Integer.MAX_VALUE, so emit never has to wait for the consumer to catch up.
      this.buffer = ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);
      OrderedPublicationRelayCollector.start(scope, this);
   }

   /**
    * Returns without suspending. Arrival order is kept because only the one coroutine started in
    * the constructor reads the buffer.
    */
   public final void emit(Pair event) {
      this.buffer.offer(event);
   }
}
