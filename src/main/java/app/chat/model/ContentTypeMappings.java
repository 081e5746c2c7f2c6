/*
 * Builds three static int tables when the class loads, one each for ContentKind, MessageType and
 * MediaKind in that order. Each table turns an enum constant's position into a small case number
 * starting at 1. Every store sits in its own try block that swallows NoSuchFieldError, so a
 * constant missing at run time leaves its slot at 0 while the other slots still fill. Positions
 * that are given no number also stay 0, the default value of a new int array.
 */
package app.chat.model;

import live.social.features.messaging.models.MessageType;

public abstract class ContentTypeMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Slot 0 gets case 1, and every other slot keeps 0.
        int[] contentKindMapping = new int[ContentKind.values().length];
        try {
            ContentKind kind = ContentKind.TEXT;
            contentKindMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = contentKindMapping;
        // Indexed by ordinal, so the case numbers follow the listing order here rather than
        // MessageType's declaration order: FEED_SHARE is case 1 and STICKER is case 12, wherever
        // they sit in the enum.
        int[] messageTypeMapping = new int[MessageType.values().length];
        try {
            messageTypeMapping[MessageType.FEED_SHARE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeMapping[MessageType.PROFILE_SHARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeMapping[MessageType.COMMUNITY_SHARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeMapping[MessageType.LIVEROOM_SHARE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeMapping[MessageType.CALL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeMapping[MessageType.SYSTEM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeMapping[MessageType.IMAGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeMapping[MessageType.VIDEO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeMapping[MessageType.GIF.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeMapping[MessageType.AUDIO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeMapping[MessageType.FILE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeMapping[MessageType.STICKER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = messageTypeMapping;
        // Filled by position rather than by ordinal: slots 0 to 5 get cases 1 to 6 in turn, so
        // slot 3 holds 4.
        int[] mediaKindMapping = new int[MediaKind.values().length];
        try {
            MediaKind kind = MediaKind.IMAGE;
            mediaKindMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MediaKind kind = MediaKind.IMAGE;
            mediaKindMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MediaKind kind = MediaKind.IMAGE;
            mediaKindMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MediaKind kind = MediaKind.IMAGE;
            mediaKindMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MediaKind kind = MediaKind.IMAGE;
            mediaKindMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            MediaKind kind = MediaKind.IMAGE;
            mediaKindMapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = mediaKindMapping;
    }
}
