package live.vync.features.messaging.websocket

import timber.log.Timber
import reporting.ErrorReporter
import app.galvato.ErrorListener
private suspend fun VyncGalvatoClient.fetchConnectionToken(callback: ErrorListener) {
    runCatching {
        val response = messagingApi.getGalvatoToken()
        // A missing body or token, or an unsuccessful status, throws here, so onFailure receives
        // an error carrying the HTTP code.
        response.body()?.token.takeIf { response.isSuccessful }
            ?: error("connection token fetch failed: HTTP ${response.code()}")
    }.onSuccess { token ->
        // Only synchronizes with the client's lock; nothing is changed under it.
        synchronized(lock) {}
        callback.onError(token, null)
    }.onFailure { error ->
        Timber.tag("VyncGalvatoClient")
        ErrorReporter.warn()
        callback.onError(null, error)
    }
}
