/*
 * Builds six lookup tables that turn an enum constant's slot into a small case number for switches
 * over voice actions, conversation types, event kinds, attachment types, poll statuses and event
 * statuses. Each table is sized to its enum's constant count and filled once in the static
 * initializer. A slot left at 0 matches no case.
 */
package live.vync.features.messaging.screens;

import live.vync.features.messaging.components.organisms.AttachmentType;
import live.vync.features.messaging.events.EventKind;
import live.vync.features.messaging.events.EventStatus;
import live.social.features.messaging.models.ConversationType;
import live.vync.features.messaging.polls.PollStatus;
import voice.VoiceAction;

public abstract class FeedComponents {
    /**
     * Indexed by slot and read only after class initialization finishes; here slot 0 of
     * VoiceAction maps to case 1 and slot 1 to case 2.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;
    public static final int[] $EnumSwitchMapping$5;

    static {
        // Every entry sits in its own try, so a constant missing at run time throws
        // NoSuchFieldError for that entry alone; its slot stays 0 while the others still fill.
        int[] actionMapping = new int[VoiceAction.values().length];
        try {
            VoiceAction action = VoiceAction.SEND;
            actionMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VoiceAction action = VoiceAction.SEND;
            actionMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = actionMapping;
        int[] typeMapping = new int[ConversationType.values().length];
        try {
            // Only this table indexes by ordinal(), so INDIVIDUAL gives case 1 and GROUP gives
            // case 2 wherever they sit in the enum.
            typeMapping[ConversationType.INDIVIDUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[ConversationType.GROUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = typeMapping;
        int[] eventKindMapping = new int[EventKind.values().length];
        try {
            EventKind kind = EventKind.Livestream;
            eventKindMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EventKind kind = EventKind.Livestream;
            eventKindMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = eventKindMapping;
        // Attachment cases follow a shuffled slot order: slot 1 gives 1, slot 2 gives 2, slot 4
        // gives 3, slot 0 gives 4 and slot 3 gives 5, so a value in slot 4 switches as case 3.
        int[] attachmentMapping = new int[AttachmentType.values().length];
        try {
            AttachmentType type = AttachmentType.IMAGE;
            attachmentMapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AttachmentType type = AttachmentType.IMAGE;
            attachmentMapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AttachmentType type = AttachmentType.IMAGE;
            attachmentMapping[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AttachmentType type = AttachmentType.IMAGE;
            attachmentMapping[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            AttachmentType type = AttachmentType.IMAGE;
            attachmentMapping[3] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$3 = attachmentMapping;
        // The poll status and event status tables both map slots 0 to 3 onto cases 1 to 4, in
        // order.
        int[] pollStatusMapping = new int[PollStatus.values().length];
        try {
            PollStatus status = PollStatus.Stale;
            pollStatusMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PollStatus status = PollStatus.Stale;
            pollStatusMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PollStatus status = PollStatus.Stale;
            pollStatusMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PollStatus status = PollStatus.Stale;
            pollStatusMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$4 = pollStatusMapping;
        int[] eventStatusMapping = new int[EventStatus.values().length];
        try {
            EventStatus status = EventStatus.Stale;
            eventStatusMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EventStatus status = EventStatus.Stale;
            eventStatusMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EventStatus status = EventStatus.Stale;
            eventStatusMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            EventStatus status = EventStatus.Stale;
            eventStatusMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$5 = eventStatusMapping;
    }
}
