/*
 * Holds lookup tables, filled once when the class loads, that turn an enum constant's ordinal into
 * a case number for switch statements. Each slot is written inside its own try. A NoSuchFieldError
 * from a missing constant leaves that slot at 0, which a switch such as the one in
 * OutboxSendInsertAdapter sends to its default branch.
 */
package live.vync.core.outbox.database;

public abstract class OutboxSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The table is sized by OutboxChannel's constant count. With fewer than two constants, the
        // write to slot 1 throws an index error that these catches do not handle.
        int[] kindMapping = new int[OutboxChannel.values().length];
        try {
            OutboxChannel kind = OutboxChannel.CHAT;
            kindMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OutboxChannel kind = OutboxChannel.CHAT;
            kindMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = kindMapping;
        // Holds case numbers 1 to 5 for slots 0 to 4. It needs OutboxSendState to have at least five
        // constants.
        int[] stateMapping = new int[OutboxSendState.values().length];
        try {
            OutboxSendState state = OutboxSendState.QUEUED;
            stateMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OutboxSendState state = OutboxSendState.QUEUED;
            stateMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OutboxSendState state = OutboxSendState.QUEUED;
            stateMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            OutboxSendState state = OutboxSendState.QUEUED;
            stateMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            OutboxSendState state = OutboxSendState.QUEUED;
            stateMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = stateMapping;
    }
}
