package live.social.features.messaging.websocket;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;


import channelfactory.ChannelFactory;
import channels.EventChannel;
import concurrency.AppCoroutineScope;

/**
 * Queues publications in an unbounded channel; a coroutine started on the given
 * scope hands them to the consumer in arrival order.
 */
public final class OrderedPublicationRelay {
   public final Function2 consumer;
   public final EventChannel buffer;

   public OrderedPublicationRelay(AppCoroutineScope scope, Function2 consumer) {
      this.consumer = consumer;
      // The capacity is Integer.MAX_VALUE, so emit never has to wait for the consumer to catch up.
      this.buffer = ChannelFactory.create(Integer.MAX_VALUE, 6, null);
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderedPublicationRelay$1(this, null));
   }

   /**
    * Returns without suspending. Arrival order is kept because only the one coroutine started in
    * the constructor reads the buffer.
    */
   public final void emit(Pair event) {
      this.buffer.trySend(event);
   }
}
