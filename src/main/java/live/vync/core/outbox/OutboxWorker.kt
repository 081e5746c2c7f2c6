package live.vync.core.outbox

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Scheduled by [OutboxService] (unique work "vync_outbox_drain") after a failed send's retry delay,
 * and only with a network: it starts the service again, which drains the queue.
 */
class OutboxWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        ContextCompat.startForegroundService(applicationContext, Intent(applicationContext, OutboxService::class.java))
        return Result.success()
    }
}
