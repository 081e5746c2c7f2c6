package live.social

import androidx.glance.appwidget.updateAll
import live.vync.features.widget.QuickActionsWidget
import live.vync.features.widget.WidgetData

/**
 * Records a quick action's use (its count and time, by which WidgetData orders the tiles) and refreshes the
 * quick-actions widget.
 */
public suspend fun recordQuickActionUsage(activity: MainActivity, id: String) {
    val prefs = WidgetData.prefs(activity)
    prefs.edit().putInt("quick_action_usage_$id", prefs.getInt("quick_action_usage_$id", 0) + 1)
        .putLong("quick_action_last_used_$id", System.currentTimeMillis()).apply()
    // updateAll refreshes every placed instance; with none placed it does nothing.
    QuickActionsWidget().updateAll(activity.applicationContext)
}
