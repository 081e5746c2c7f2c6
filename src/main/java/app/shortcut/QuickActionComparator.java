/*
 * A Comparator that first defers to the wrapped comparator in f$0 and, only on a tie, applies a
 * second key chosen by $r8$classId. Id 0 wraps another QuickActionComparator and breaks ties by
 * each QuickAction id's position in a Map. Any other id wraps a RecordComparator and breaks ties
 * by usage counts read from SharedPreferences.
 */
package app.shortcut;

import android.content.SharedPreferences;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

import live.vync.core.account.RecordComparator;

public final class QuickActionComparator implements Comparator {
    public final int $r8$classId;
    public final Comparator f$0;
    public final Object f$1;

    public QuickActionComparator(Comparator comparator, Object tieBreaker, int classId) {
        this.$r8$classId = classId;
        this.f$0 = comparator;
        this.f$1 = tieBreaker;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // Ties are broken by the stored position; unknown ids sort last.
                Map map = (Map) this.f$1;
                int primary = ((QuickActionComparator) this.f$0).compare(obj, obj2);
                if (primary != 0) {
                    return primary;
                }
                Integer first = (Integer) map.get(((QuickAction) obj).id);
                // MAX_VALUE stands in for a missing id. With positions {a: 0}, a sorts before an
                // unknown b because 0 is less than MAX_VALUE, and two unknown ids compare equal.
                Integer fallback = Integer.valueOf(Integer.MAX_VALUE);
                if (first == null) {
                    first = fallback;
                }
                Integer second = (Integer) map.get(((QuickAction) obj2).id);
                if (second != null) {
                    fallback = second;
                }
                return ComparisonsKt.compareValues(first, fallback);
            default:
                // Ties are broken by usage count, most used first.
                SharedPreferences sharedPreferences = (SharedPreferences) this.f$1;
                int recordOrder = ((RecordComparator) this.f$0).compare(obj, obj2);
                if (recordOrder != 0) {
                    return recordOrder;
                }
                // The arguments are swapped so higher counts sort first. With counts a=3 and b=7,
                // compareValues(7, 3) is positive, so b precedes a. A missing preference key reads
                // as 0.
                return ComparisonsKt.compareValues(Integer.valueOf(sharedPreferences.getInt("quick_action_usage_".concat(((QuickAction) obj2).id), 0)), Integer.valueOf(sharedPreferences.getInt("quick_action_usage_".concat(((QuickAction) obj).id), 0)));
        }
    }
}
