/*
 * Builds, once at class load, an int table indexed by ConversationType ordinal that gives each of
 * the five listed constants its own case number from 1 to 5. Each write has its own
 * NoSuchFieldError catch, so a constant that fails leaves only its slot at 0.
 */
package live.vync.features.messaging.viewmodel;

import live.social.features.messaging.models.ConversationType;

/** Generated switch-map companion object. */
public abstract class ConversationTypeSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // For example, CHANNEL's slot holds 3 and INDIVIDUAL's holds 5; a type not listed here keeps
      // 0.
      int[] typeMap = new int[ConversationType.values().length];
      try {
         typeMap[ConversationType.GROUP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         typeMap[ConversationType.COMMUNITY_ROOM.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         typeMap[ConversationType.CHANNEL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         typeMap[ConversationType.UNKNOWN.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         typeMap[ConversationType.INDIVIDUAL.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = typeMap;
   }
}
