/*
 * Fills an int table indexed by ConversationType ordinal. INDIVIDUAL's ordinal maps to 1 and every
 * other entry stays 0. If that constant is missing at run time, the NoSuchFieldError is swallowed
 * and the table stays all zeros.
 */
package live.vync.features.messaging.screens;

import live.social.features.messaging.models.ConversationType;

// Switch table for ConversationType ordinals.
public abstract class ConversationTypeWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ConversationType.values().length];
        try {
            mapping[ConversationType.INDIVIDUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
