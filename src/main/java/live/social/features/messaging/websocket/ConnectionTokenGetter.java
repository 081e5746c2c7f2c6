/*
 * Supplies connection tokens to the centrifuge client by forwarding each getConnectionToken
 * request, with its callback, to VyncGalvatoClient.fetchConnectionToken; the event argument is not
 * used.
 */
package live.social.features.messaging.websocket;


import io.github.centrifugal.centrifuge.ConnectionTokenEvent;
import io.github.centrifugal.centrifuge.TokenCallback;

public final class ConnectionTokenGetter extends io.github.centrifugal.centrifuge.ConnectionTokenGetter {
   public final VyncGalvatoClient client;

   public ConnectionTokenGetter(VyncGalvatoClient client) {
      this.client = client;
   }

   @Override
   public final void getConnectionToken(ConnectionTokenEvent event, TokenCallback listener) {
      VyncGalvatoClient client = this.client;
      client.fetchConnectionToken(listener);
   }
}
