/*
 * Builds two static lookup tables when the class loads, both indexed by enum ordinal.
 * ConversationType constants get cases 1 to 5, and ModerationRefusal.Reason constants get cases 1
 * to 4. Each store is guarded by a catch of NoSuchFieldError, so a constant absent at run time
 * leaves its slot at 0 instead of failing class initialization.
 */
package app.chat.model;

import live.social.features.messaging.models.ConversationType;
import live.social.features.messaging.models.ModerationRefusal;

public abstract class ConversationMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // For example, COMMUNITY_ROOM's ordinal slot holds 2 and UNKNOWN's holds 5; any constant
        // not listed keeps 0.
        int[] conversationTypeMapping = new int[ConversationType.values().length];
        try {
            conversationTypeMapping[ConversationType.GROUP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            conversationTypeMapping[ConversationType.COMMUNITY_ROOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            conversationTypeMapping[ConversationType.CHANNEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            conversationTypeMapping[ConversationType.INDIVIDUAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            conversationTypeMapping[ConversationType.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = conversationTypeMapping;
        // In the reason table, PERMISSION_OFF is case 1, TARGET_PROTECTED 2, NOT_MODERATOR 3 and
        // OTHER 4.
        int[] refusalReasonMapping = new int[ModerationRefusal.Reason.values().length];
        try {
            refusalReasonMapping[ModerationRefusal.Reason.PERMISSION_OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            refusalReasonMapping[ModerationRefusal.Reason.TARGET_PROTECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            refusalReasonMapping[ModerationRefusal.Reason.NOT_MODERATOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            refusalReasonMapping[ModerationRefusal.Reason.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = refusalReasonMapping;
    }
}
