package live.social

import androidx.glance.appwidget.updateAll
import live.vync.features.widget.QuickActionsWidget

/** Refreshes the quick-actions widget after a quick action was used in-app. */
public suspend fun recordQuickActionUsage(activity: MainActivity) {
    // updateAll refreshes every placed instance; with none placed it does nothing.
    QuickActionsWidget().updateAll(activity.applicationContext)
}
