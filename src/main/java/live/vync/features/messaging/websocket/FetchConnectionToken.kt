package live.vync.features.messaging.websocket

import app.galvato.ErrorListener
import logging.AppLogger
import reporting.ErrorReporter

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
        AppLogger.forTag("VyncGalvatoClient")
        ErrorReporter.warn()
        callback.onError(null, error)
    }
}
