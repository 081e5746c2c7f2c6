/*
 * Builds a lookup table from ConversationType ordinals to branch numbers 1 to 5 for GROUP,
 * COMMUNITY_ROOM, INDIVIDUAL, CHANNEL and UNKNOWN. A switch over a conversation type reads
 * mapping[type.ordinal()]. Any slot left at 0 falls to the default branch.
 */
package live.vync.features.messaging.polls;

import live.social.features.messaging.models.ConversationType;

/* Maps ConversationType ordinals to branch indices. */
public abstract class ConversationTypeWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table has one slot per constant present at runtime, and every slot starts at 0.
        int[] mapping = new int[ConversationType.values().length];
        // Each assignment has its own try, so if one constant is absent at runtime only that slot
        // stays 0 and the rest still fill.
        try {
            mapping[ConversationType.GROUP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConversationType.COMMUNITY_ROOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConversationType.INDIVIDUAL.ordinal()] = 3;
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
