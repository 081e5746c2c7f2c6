package live.vync.features.messaging.websocket

import app.galvato.ErrorListener
import live.vync.core.media.components.ComposeHelpers

suspend fun getSubscriptionToken(
    callback: ErrorListener,
    channel: String,
    client: VyncGalvatoClient
) {
    // runCatching also catches CancellationException, so a cancelled lookup reaches the callback
    // as an error.
    val result = runCatching { client.resolveSubscriptionToken(channel) }
    val token = result.getOrNull()
    if (token != null) {
        callback.onError(token, null)
    } else {
        // Exactly one argument is non-null: a null token without an exception gets an
        // IllegalStateException naming the channel.
        callback.onError(
            null,
            result.exceptionOrNull()
                ?: IllegalStateException(ComposeHelpers.concatStrings("no subscription token for ", channel))
        )
    }
}
