/*
 * Keeps the widget's state in one private preferences file: saveStats writes the two counts, and
 * load reads them back with the sorted quick actions. The comparators that order the actions are
 * handed that same file.
 */
package live.vync.features.widget

import android.content.Context
import android.content.SharedPreferences
import app.shortcut.QuickAction
import app.shortcut.QuickActionComparator
import app.shortcut.QuickActions
import app.shortcut.WidgetStats
import live.vync.core.account.RecordComparator

/**
 * What the quick-actions widget shows: the counts the sync worker last stored and the quick
 * actions, most recently used first, then most used, then in their default order.
 */
data class WidgetData(val stats: WidgetStats, val actions: List<QuickAction>) {
    companion object {
        const val PREFS = "quick_actions_widget"
        private const val UNREAD = "widget_unread_messages"
        private const val LIVE = "widget_live_rooms"

        fun prefs(context: Context): SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        fun saveStats(context: Context, stats: WidgetStats) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a load right after sees the new counts.
            prefs(context).edit().putInt(UNREAD, stats.unreadMessages).putInt(LIVE, stats.liveRooms).apply()
        }

        fun load(context: Context): WidgetData {
            val prefs = prefs(context)
            // A count never stored reads as 0, so the widget shows zeros until the first sync.
            val stats = WidgetStats(prefs.getInt(UNREAD, 0), prefs.getInt(LIVE, 0))
            @Suppress("UNCHECKED_CAST")
            val defaults = QuickActions.QUICK_ACTIONS as List<QuickAction>
            // Maps each action's id to its index in the default list, e.g. the first action to 0.
            val positions = defaults.withIndex().associate { it.value.id to it.index }
            val byUsage = QuickActionComparator(RecordComparator(prefs, 2), prefs, 1)
            @Suppress("UNCHECKED_CAST")
            val order = QuickActionComparator(byUsage, positions, 0) as Comparator<QuickAction>
            return WidgetData(stats, defaults.sortedWith(order))
        }
    }
}
