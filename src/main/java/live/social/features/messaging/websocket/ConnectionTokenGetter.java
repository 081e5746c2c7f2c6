package live.social.features.messaging.websocket;

import app.chat.support.CoroutineLauncher;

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
      CoroutineLauncher.launch(client.scope, null, null, new VyncGalvatoClient$connectionTokenGetter$1$getConnectionToken$1(client, listener, null), 3);
   }
}
