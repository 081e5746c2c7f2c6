package live.vync.features.messaging.viewmodel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import live.social.features.messaging.models.ConnectionState;

public final class ConnectionStateCollector implements sh.n_2 {
   public static final ConnectionStateCollector INSTANCE = new ConnectionStateCollector();

   @Override
   public final Object emit(Object value, Continuation continuation) {
      ConnectionState state = (ConnectionState)value;
      co.a_2.a.I("WS_MESSAGING");
      Objects.toString(state);
      jf.d_2.t();
      return Unit.INSTANCE;
   }
}
