/*
 * Builds, once at class initialisation, a lookup from MessageType ordinals to the numbers 1 to 8
 * for the eight listed types.
 */
package live.vync.features.messaging.components.organisms;

import live.social.features.messaging.models.MessageType;

public abstract class MessageTypeMappings {
    // Maps MessageType ordinals to the branch numbers used by switches over message types.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to every enum constant, so any type not listed below keeps 0. For
        // example, if VIDEO has ordinal 2, then mapping[2] becomes 3.
        int[] mapping = new int[MessageType.values().length];
        // Each assignment sits in its own try. A constant missing at run time raises
        // NoSuchFieldError, which leaves only that entry at 0 while the rest are still filled.
        try {
            mapping[MessageType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.AUDIO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.FILE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.GIF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.STICKER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.CALL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
