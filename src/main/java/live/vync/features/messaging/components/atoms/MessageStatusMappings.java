/*
 * Lookup table for switch statements on MessageStatus, mapping each constant's ordinal to a case
 * number from 1 to 5.
 */
package live.vync.features.messaging.components.atoms;

import live.social.features.messaging.models.MessageStatus;

public abstract class MessageStatusMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the runtime enum, so ordinals of any constant not listed here stay
        // 0 and match no case.
        int[] mapping = new int[MessageStatus.values().length];
        try {
            mapping[MessageStatus.SENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageStatus.SENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageStatus.DELIVERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageStatus.READ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageStatus.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
