/*
 * Singleton flow collector that, for each emitted ConnectionState, sets the WS_MESSAGING log tag
 * and calls ErrorReporter.d. It keeps no state and always returns Unit.INSTANCE, so collection
 * goes on after every value.
 */
package live.vync.features.messaging.viewmodel;

import reporting.ErrorReporter;
import timber.log.Timber;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import live.social.features.messaging.models.ConnectionState;

public final class ConnectionStateCollector implements kotlinx.coroutines.flow.FlowCollector {
   public static final ConnectionStateCollector INSTANCE = new ConnectionStateCollector();

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // If the flow emits anything other than a ConnectionState, this cast throws
      // ClassCastException.
      ConnectionState state = (ConnectionState)value;
      Timber.tag("WS_MESSAGING");
      Objects.toString(state);
      ErrorReporter.d();
      return Unit.INSTANCE;
   }
}
