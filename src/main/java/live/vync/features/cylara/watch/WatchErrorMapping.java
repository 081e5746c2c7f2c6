/*
 * Builds a static int table indexed by WatchError ordinal whose entries are case labels 1 to 5 for
 * a switch. Each store sits in its own try, so a NoSuchFieldError on the enum reference skips only
 * that entry. Slots never written stay 0 and match none of the labels.
 */
package live.vync.features.cylara.watch;

/**
 * Switch table from {@link WatchError} ordinals to case labels.
 */
public abstract class WatchErrorMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[WatchError.values().length];
        try {
            WatchError error = WatchError.QUOTA_EXCEEDED;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WatchError error = WatchError.QUOTA_EXCEEDED;
            mapping[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            WatchError error = WatchError.QUOTA_EXCEEDED;
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            WatchError error = WatchError.QUOTA_EXCEEDED;
            mapping[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            WatchError error = WatchError.QUOTA_EXCEEDED;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
