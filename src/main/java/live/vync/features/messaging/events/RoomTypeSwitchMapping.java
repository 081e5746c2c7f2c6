/*
 * Fills a static table at class load, sized to the number of EventJoinTarget constants, mapping
 * positions 0 and 1 to switch labels 1 and 2.
 */
package live.vync.features.messaging.events;

/**
 * Ordinal lookup table for switches over [EventJoinTarget].
 */
public abstract class RoomTypeSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[EventJoinTarget.values().length];
        // A NoSuchFieldError in either try leaves that slot at 0 while the other is still set.
        try {
            EventJoinTarget target = EventJoinTarget.Livestream;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EventJoinTarget target = EventJoinTarget.Livestream;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
