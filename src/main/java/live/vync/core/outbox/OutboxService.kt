/*
 * Each start command puts the service in the foreground and launches a drain coroutine if none is
 * running. The drain first requeues interrupted sends and sweeps orphans, then calls runOne until
 * a round does not post. However the drain ends, its finally block removes the notification and
 * stops the service. A failed send with a retry delay goes to WorkManager as unique work, so only
 * the latest scheduled restart is kept.
 */
package live.vync.core.outbox

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import live.social.R

/**
 * Foreground (data sync) service that drains the outbox: one [OutboxRepository.runOne] round after
 * another until nothing is left or a send fails; a failure with a retry delay schedules
 * [OutboxWorker] to start the service again after that delay.
 */
@AndroidEntryPoint
class OutboxService : Hilt_OutboxService() {
    @Inject lateinit var repository: OutboxRepository

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Checked on each start command, so a start that arrives during a drain does not begin a
     * second drain alongside it.
     */
    private var drain: Job? = null
    private val scheduleDrain: (Long) -> Any? = { scheduleOutboxDrain(this, it) }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Called on every start command, even when a drain is already running.
        ServiceCompat.startForeground(this, NOTIFICATION_ID, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        // This is true when no drain has ever started or the last one has finished.
        if (drain?.isActive != true) {
            drain = scope.launch {
                try {
                    // No send is in flight when a drain starts, so one left mid-send was cut off by a dead process.
                    repository.requeueInterrupted()
                    repository.sweepOrphans()
                    // Only Posted loops back. Failed and Skipped both reach the break. For
                    // example, three successful posts followed by a failure with a delay run four
                    // rounds, schedule one retry and stop.
                    while (true) {
                        when (val result = repository.runOne()) {
                            is OutboxRunResult.Posted -> continue
                            is OutboxRunResult.Failed -> result.retryDelayMillis?.let { scheduleDrain(it) }
                            OutboxRunResult.Skipped -> Unit
                        }
                        break
                    }
                } finally {
                    // Because this is in a finally block, it also runs when the drain throws or is
                    // cancelled, so the notification never outlives the drain.
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    stopSelf()
                }
            }
        }
        // After being killed, the service is not restarted by the system; the WorkManager retry
        // brings it back.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cancelling the scope stops a running drain, and the drain's finally block still runs.
        scope.cancel()
        super.onDestroy()
    }

    private fun buildNotification(): Notification {
        // Creating a channel that already exists does not change its importance, so repeating this
        // on every start is harmless.
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.outbox_channel_name), NotificationManager.IMPORTANCE_LOW),
        )
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.outbox_sending))
            .setSmallIcon(R.drawable.ic_notification)
            .setOngoing(true)
            .setSilent(true)
            .build()
    }

    private companion object {
        const val CHANNEL_ID = "vync_outbox"
        const val NOTIFICATION_ID = 4107
    }
}

/** Starts [OutboxWorker] after [ms], once the network is connected. */
internal fun scheduleOutboxDrain(service: OutboxService, ms: Long) {
    // The work waits at least the given delay and also waits until a network connection is
    // available.
    val request = OneTimeWorkRequest.Builder(OutboxWorker::class.java)
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build(),
        )
        .setInitialDelay(ms, TimeUnit.MILLISECONDS)
        .build()
    // With REPLACE and a fixed name, a new schedule cancels any pending one, so only the most
    // recent retry delay applies.
    WorkManager.getInstance(service.applicationContext)
        .enqueueUniqueWork(
            "vync_outbox_drain",
            ExistingWorkPolicy.REPLACE,
            request,
        )
}
