package live.vync.features.widget

import android.content.Context
import androidx.glance.appwidget.updateAll
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.shortcut.WidgetStats
import java.util.concurrent.TimeUnit
import live.vync.core.network.NetworkResult
import live.vync.features.livestream.repository.LivestreamRepository
import live.vync.features.messaging.repository.MessagingRepository

/**
 * Refreshes the counts the quick-actions widget shows: the unread messages and the live rooms,
 * read from the server through the app's repositories. A count that can't be read keeps its last
 * stored value; the placed widgets are redrawn either way.
 */
class QuickActionsWidgetSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val messagingRepository: MessagingRepository,
    private val livestreamRepository: LivestreamRepository,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val previous = WidgetData.load(applicationContext).stats
        val unread = (messagingRepository.getUnreadCount() as? NetworkResult.Success)?.value?.unreadCount
        val live = (livestreamRepository.getTrendingRooms() as? NetworkResult.Success)?.value?.count
        WidgetData.saveStats(
            applicationContext,
            WidgetStats(unread ?: previous.unreadMessages, live ?: previous.liveRooms),
        )
        QuickActionsWidget().updateAll(applicationContext)
        return if (unread == null && live == null) Result.retry() else Result.success()
    }

    companion object {
        /** Syncs the widget's counts now, then every 15 minutes (the shortest period WorkManager runs). */
        fun schedule(context: Context) {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "quick_actions_widget_sync", ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<QuickActionsWidgetSyncWorker>(15, TimeUnit.MINUTES).build(),
            )
        }
    }
}
