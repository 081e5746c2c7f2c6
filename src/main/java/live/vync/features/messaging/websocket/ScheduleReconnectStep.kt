/*
 * Waits the given delay, stores the next attempt number on the client, then reconnects.
 */
package live.vync.features.messaging.websocket

internal suspend fun scheduleReconnectStep(
    delayMillis: Long,
    client: VyncGalvatoClient,
    attempt: Int
) {
    kotlinx.coroutines.delay(delayMillis)
    client.reconnectAttempts = attempt + 1
    client.attemptReconnect()
}
