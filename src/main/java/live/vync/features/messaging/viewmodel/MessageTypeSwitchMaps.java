/*
 * Builds, once at class load, two int tables that turn enum constants into 1-based case numbers.
 * One is indexed by MessageType ordinal, with FILE as 1 and AUDIO as 2; the other is indexed by
 * MediaKind ordinal. Each write has its own NoSuchFieldError catch, and any slot left at 0 matches
 * no case.
 */
package live.vync.features.messaging.viewmodel;

import live.vync.core.media.MediaKind;
import live.social.features.messaging.models.MessageType;

/** Generated switch-map companion object. */
public abstract class MessageTypeSwitchMaps {
   public static final int[] $EnumSwitchMapping$0;
   public static final int[] $EnumSwitchMapping$1;

   static {
      int[] typeMap = new int[MessageType.values().length];
      try {
         typeMap[MessageType.FILE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         typeMap[MessageType.AUDIO.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = typeMap;
      // Filled by position: ordinals 0, 1 and 2 get 1, 2 and 3.
      int[] kindMap = new int[MediaKind.values().length];
      try {
         MediaKind kind = MediaKind.IMAGE;
         kindMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         MediaKind kind = MediaKind.IMAGE;
         kindMap[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         MediaKind kind = MediaKind.IMAGE;
         kindMap[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$1 = kindMap;
   }
}
