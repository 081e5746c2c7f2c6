/*
 * Maps each ConversationType constant's ordinal to a small case number from 1 to 5, for switching
 * over the type. The table is filled once when the class loads, and constants without an
 * assignment keep the value 0.
 */
package live.vync.features.messaging.pinned;

import live.social.features.messaging.models.ConversationType;

public abstract class ConversationTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the runtime enum, so the array covers every constant even if more exist than
        // are listed here.
        int[] mapping = new int[ConversationType.values().length];
        try {
            // Each assignment sits in its own try, so a constant missing at run time raises
            // NoSuchFieldError, leaves its slot at 0 and lets the rest of the table load.
            mapping[ConversationType.INDIVIDUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConversationType.GROUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConversationType.COMMUNITY_ROOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConversationType.CHANNEL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConversationType.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
