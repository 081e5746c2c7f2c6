/*
 * Holds three hot shared flows with no replay, used as an in-process event bus: payload-free sync
 * requests, progress strings and DeletedNotification completion events. Each mutable flow is
 * public next to its read-only view, so any holder can emit.
 */
package live.vync.features.notifications.service

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.notification.DeletedNotification

@Singleton
class NotificationSyncService @Inject constructor() {
    
    /**
     * The buffer lets up to 8 emissions through tryEmit before a subscriber collects them.
     */
    val _syncRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 8)
    val syncRequests: SharedFlow<Unit> = _syncRequests.asSharedFlow()
    
    val _progressUpdates = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val progressUpdates: SharedFlow<String> = _progressUpdates.asSharedFlow()
    
    val _completionEvents = MutableSharedFlow<DeletedNotification>(extraBufferCapacity = 16)
    val completionEvents: SharedFlow<DeletedNotification> = _completionEvents.asSharedFlow()
}
