/*
 * Checks a scheduled time against a window around now and reports each bound it breaks.
 */
package app.post.payload;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class PostValidator {
    public static final Set<String> unsettledStatuses = SetsKt.setOf(new String[]{"pending", "failed"});

    public static ArrayList<DateViolation> checkSchedule(long scheduledAt, long now) {
        ArrayList arrayList = new ArrayList();
        // E.g. with now = 0, scheduledAt 100000 gives [TOO_SOON]; inside the window the list is
        // empty.
        if (scheduledAt < now + 300000) {
            arrayList.add(DateViolation.TOO_SOON);
        }
        if (scheduledAt > now + 15724800000L) {
            arrayList.add(DateViolation.TOO_FAR);
        }
        return arrayList;
    }
}
