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
        // A missing key yields null here. A value not in tabs gives -1, which is raised to 0
        // below and falls back to "discover".
        int index = tabs.indexOf(storedVal);
        return RangesKt.coerceAtLeast(index, 0);
    }
}
