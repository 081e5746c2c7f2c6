package live.social.features.messaging.websocket;


import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import app.galvato.ErrorListener;

public final class ConnectionTokenGetter {
   public final VyncGalvatoClient client;

   public ConnectionTokenGetter(VyncGalvatoClient client) {
      this.client = client;
   }

   /**
    * Returns immediately. The token is fetched in a coroutine on the client's scope and delivered
    * through the listener.
    */
   public final void getConnectionToken(ErrorListener listener) {
      VyncGalvatoClient client = this.client;
      BuildersKt.launch(client.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VyncGalvatoClient$connectionTokenGetter$1$getConnectionToken$1(client, listener, null));
   }
}
