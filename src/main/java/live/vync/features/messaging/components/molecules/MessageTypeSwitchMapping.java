/*
 * Maps MessageType ordinals to case numbers 1 through 14 for the 14 constants listed, from FILE
 * first to TEXT last; any constant not listed stays at 0. The same enum gets different numbers in
 * MediaTypeSwitchMapping, where IMAGE is 1 rather than 2, so each table fits only the switch it
 * was built with. The array is sized from values().length, which gives every ordinal a slot.
 */
package live.vync.features.messaging.components.molecules;

import live.social.features.messaging.models.MessageType;

public abstract class MessageTypeSwitchMapping {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] iArr = new int[MessageType.values().length];
    // Each store catches NoSuchFieldError, so a constant missing at run time leaves its slot at 0
    // instead of breaking class setup.
    try {
      iArr[MessageType.FILE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.IMAGE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.VIDEO.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.AUDIO.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.GIF.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.STICKER.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.SYSTEM.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.COMMUNITY_INVITE.ordinal()] = 8;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.FEED_SHARE.ordinal()] = 9;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.PROFILE_SHARE.ordinal()] = 10;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.COMMUNITY_SHARE.ordinal()] = 11;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.LIVEROOM_SHARE.ordinal()] = 12;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.CALL.ordinal()] = 13;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.TEXT.ordinal()] = 14;
    } catch (NoSuchFieldError e) {
    }
    $EnumSwitchMapping$0 = iArr;
  }
}
