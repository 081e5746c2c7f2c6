/*
 * Maps each MessageType ordinal to a case number: IMAGE 1, VIDEO 2, GIF 3, STICKER 4, AUDIO 5 and
 * FILE 6, with every other constant left at 0. Each store catches NoSuchFieldError, so a constant
 * absent at run time leaves its slot at 0 instead of failing class setup.
 */
package live.vync.features.messaging.components.molecules;

import live.social.features.messaging.models.MessageType;

public abstract class MediaTypeSwitchMapping {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] iArr = new int[MessageType.values().length];
    try {
      iArr[MessageType.IMAGE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.VIDEO.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.GIF.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.STICKER.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.AUDIO.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[MessageType.FILE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    $EnumSwitchMapping$0 = iArr;
  }
}
