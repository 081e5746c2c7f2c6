package home.tabs;

import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public abstract class HomeTabPrefs {

    /**
     * The index returned below points into this list, so entry order matters.
     */
    public static final List tabs = CollectionsKt.listOf(new String[]{"discover", "following"});

    public static int getLastTabIndex(Context context) {
        String storedVal = context.getApplicationContext()
                .getSharedPreferences("vync_home_tab", 0)
                .getString("last_tab", null);
        // A missing key yields null here. Whatever q returns, a negative result is raised to 0
        // below, which falls back to "discover".
        int index = CollectionsKt.q(storedVal, tabs);
        return RangesKt.coerceAtLeast(index, 0);
    }
}
