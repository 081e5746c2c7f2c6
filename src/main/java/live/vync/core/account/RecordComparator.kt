package live.vync.core.account

import android.content.SharedPreferences
import app.shortcut.QuickAction

// One comparator for several orderings, chosen by `mode`: 0 puts the account whose id is
// `operand` first; 1 keeps the order of the `operand` comparator and breaks its ties by the most
// recent activity first; any other mode orders quick actions by their last-used time stored in
// the `operand` preferences, most recent first.
class RecordComparator(val operand: Any?, val mode: Int) : Comparator<Any?> {
    /**
     * Each mode casts `operand` and the items to a fixed type. Pairing a mode with the wrong type
     * throws ClassCastException.
     */
    override fun compare(a: Any?, b: Any?): Int = when (mode) {
        // false sorts before true, and the arguments are swapped, so a match comes first. For
        // example, if a matches and b does not, compareValues(false, true) = -1.
        0 -> compareValues((b as AccountRecord).userId == (operand as String), (a as AccountRecord).userId == operand as String)
        // b comes before a here, so a larger lastActiveAt sorts first. For example, 200 comes
        // before 100.
        1 -> (operand as RecordComparator).compare(a, b).let { tied -> if (tied == 0) compareValues((b as AccountRecord).lastActiveAt, (a as AccountRecord).lastActiveAt) else tied }
        else -> {
            // A missing key reads as 0L, so quick actions that were never used sort last.
            val quickActionPrefs = operand as SharedPreferences
            compareValues(
                quickActionPrefs.getLong("quick_action_last_used_" + (b as QuickAction).id, 0L),
                quickActionPrefs.getLong("quick_action_last_used_" + (a as QuickAction).id, 0L)
            )
        }
    }
}
