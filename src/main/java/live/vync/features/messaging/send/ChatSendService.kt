package live.vync.features.messaging.send

import timber.log.Timber
import reporting.ErrorReporter
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import android.content.pm.ServiceInfo
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import live.social.R
import live.social.features.messaging.models.MessageStatus
/**
 * Foreground service that stays up while the chat send queue still has messages that are
 * sending, showing a single low-importance progress notification.
 */
@AndroidEntryPoint
class ChatSendService : Hilt_ChatSendService() {
    @Inject lateinit var coordinator: ChatSendCoordinator

    /**
     * Scope of the send-queue observer. Cancelled in [onDestroy].
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Guards the send-queue observer against being launched more than once at a time.
     * Reset to false when the observer ends and in [onDestroy].
     */
    private val started = AtomicBoolean(false)

    /**
     * Holds the latest `startId` received from [onStartCommand]. Used by [stopSelfIfIdle]
     * and as the second input of the queue `combine`.
     */
    private val latestStartId = MutableStateFlow(DEFAULT_COUNT)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        scope.cancel()
        started.set(false)
        super.onDestroy()
    }

    override fun onTimeout(
        startId: Int,
        fgsType: Int,
    ) {
        // When the system's foreground time limit runs out, drop the notification and stop instead
        // of waiting for the queue to empty.
        stopSelfIfIdle()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // Each start request goes to the foreground first, showing the sending count at that
        // moment.
        try {
            val notification =
                buildNotification(countSendingMessages())
            // From API 29 the call names the data-sync service type; older versions use the
            // two-argument startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
        } catch (e: Exception) {
            // Building or starting the foreground notification failed: stop this start
            // request and don't ask to be restarted.
            Timber.tag("ChatSendService").e(e, "Could not start foreground notification")
            ErrorReporter.report()
            stopSelfResult(startId)
            return START_NOT_STICKY
        }
        // Stored only after going foreground succeeds. Setting it also re-emits into the combine,
        // so a zero count is checked again with this id.
        latestStartId.value = startId
        // Launch the queue observer only if it is not already running.
        if (started.compareAndSet(false, true)) {
            // Main.immediate runs the collector on the main thread, where notify and the stop
            // calls are made.
            scope.launch {
                try {
                    // Re-count the sending messages whenever the queue or the latest
                    // start id changes.
                    combine(
                        coordinator.queuedMessages,
                        latestStartId,
                    ) { map, _ -> countSendingIn(map) }.collect { count ->
                        if (count == 0) {
                            // A zero count stops the service with the latest start id, not the id
                            // of the start that launched this observer.
                            stopSelfIfIdle()
                        } else {
                            getSystemService(NotificationManager::class.java)
                                ?.notify(NOTIFICATION_ID, buildNotification(count))
                        }
                    }
                } finally {
                    // However the observer ends, allow a new one and stop the service.
                    started.set(false)
                    stopSelfIfIdle()
                }
            }
        }
        return START_NOT_STICKY
    }

    private fun stopSelfIfIdle() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        val startId = latestStartId.value
        // stopSelfResult stops the service only if this is the most recent start id received, and
        // returns false otherwise.
        stopSelfResult(startId)
    }

    internal fun buildNotification(count: Int): Notification {
        val manager = getSystemService(NotificationManager::class.java)!!
        val channel =
            NotificationChannel(
                CHANNEL_ID,
                getString(R.string.chat_sending_channel_name),
                NotificationManager.IMPORTANCE_LOW,
            ).apply {
                setShowBadge(false)
            }
        // Creating a channel whose id already exists only updates its name, so this runs on every
        // build.
        manager.createNotificationChannel(channel)
        val builder =
            NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.chat_sending_media))
                .setSmallIcon(R.drawable.ic_notification)
                .setOngoing(true)
                .setSilent(true)
                .setOnlyAlertOnce(true)
                .setLocalOnly(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCategory(NotificationCompat.CATEGORY_PROGRESS)
        // Counts 0 and 1 show only the title; a count of 3 adds the plural text with 3 filled in.
        if (count > 1) {
            builder.setContentText(resources.getQuantityString(R.plurals.chat_sending_media_count, count, count))
        }
        // The launch intent can be null, and then the notification has no tap action.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its
            // extras on each build.
            val pi =
                PendingIntent.getActivity(
                    this,
                    0,
                    launchIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )
            builder.setContentIntent(pi)
        }
        return builder.build()
    }

    /**
     * Reads the queue's current value once; the observer in onStartCommand tracks later changes.
     */
    internal fun countSendingMessages(): Int = countSendingIn(coordinator.queuedMessages.value)

    /**
     * Counts the queued entries that are still sending; `MessageStatus.FAILED` entries are
     * not counted.
     */
    internal fun countSendingIn(map: Map<String, List<PendingSend>>): Int {
        var count = 0
        // Keys are ignored. For {"a": [sending, failed], "b": [sending]} the result is 2, and an
        // empty map gives 0.
        for ((_, list) in map) {
            for (entry in list) {
                val state =
                    when (entry.message.status) {
                        MessageStatus.FAILED -> SendState.FAILED
                        else -> SendState.SENDING
                    }
                if (state == SendState.SENDING) count++
            }
        }
        return count
    }

    companion object {
        /**
         * Start id held before any start request has been received.
         */
        private const val DEFAULT_COUNT = 0
        private const val CHANNEL_ID = "vync_chat_sending"
        private const val NOTIFICATION_ID = 4802
    }
}
