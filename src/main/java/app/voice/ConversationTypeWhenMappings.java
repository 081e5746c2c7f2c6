/*
 * Builds a table from ConversationType ordinal to case numbers 1 to 5, used when switching over
 * the enum. The array is sized from values().length. Each slot is set inside its own try, so a
 * constant missing at run time raises NoSuchFieldError that is caught. That slot stays 0 while the
 * remaining entries still fill.
 */
package app.voice;

import live.social.features.messaging.models.ConversationType;

public abstract class ConversationTypeWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ConversationType.values().length];
        try {
            mapping[ConversationType.INDIVIDUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ConversationType.COMMUNITY_ROOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ConversationType.GROUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ConversationType.CHANNEL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ConversationType.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
