/*
 * Builds a table sized to the number of RoomLeaveOption constants and writes 1, 2 and 3 into slots
 * 0, 1 and 2. Any further slots stay 0, and a NoSuchFieldError while reading LEAVE is swallowed,
 * which leaves that slot 0.
 */
package live.vync.features.cylara.components.molecules;

import live.social.features.cylara.RoomLeaveOption;

/* Ordinal lookup table used by when-expressions over RoomLeaveOption. */
public abstract class LeaveEventMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] optionMapping = new int[RoomLeaveOption.values().length];
        try {
            RoomLeaveOption option = RoomLeaveOption.LEAVE;
            optionMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RoomLeaveOption option = RoomLeaveOption.LEAVE;
            optionMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RoomLeaveOption option = RoomLeaveOption.LEAVE;
            optionMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = optionMapping;
    }
}
