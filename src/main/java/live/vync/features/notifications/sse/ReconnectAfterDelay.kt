/*
 * Increments reconnectAttempts and waits 3000 ms times that count, so the third try waits 9000 ms.
 * It then calls connect only if the scope is still active.
 */
package live.vync.features.notifications.sse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun NotificationSseClient.reconnectAfterDelay(scope: CoroutineScope) {
        reconnectAttempts++
        val delay = 3000L * reconnectAttempts
        
        delay(delay)
        if (scope.isActive) connect()
    }
