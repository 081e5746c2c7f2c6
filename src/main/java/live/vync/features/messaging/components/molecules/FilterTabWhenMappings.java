/*
 * Fills a table sized to the InboxFilter constants, setting ordinals 0, 1 and 2 to cases 1, 2 and
 * 3. Any other slot keeps 0, which sends that filter to the default branch of FilterTabItem's
 * switch.
 */
package live.vync.features.messaging.components.molecules;

import live.vync.features.messaging.viewmodel.InboxFilter;

// Maps InboxFilter ordinals to the label cases used by FilterTabItem.
public abstract class FilterTabWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[InboxFilter.values().length];
        try {
            InboxFilter filter = InboxFilter.ALL;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            InboxFilter filter = InboxFilter.ALL;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            InboxFilter filter = InboxFilter.ALL;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
