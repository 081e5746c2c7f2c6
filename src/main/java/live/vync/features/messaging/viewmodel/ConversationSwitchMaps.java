/*
 * Builds, once at class load, int tables indexed by enum ordinal that turn ConversationType and
 * ConversationFilter constants into 1-based case numbers. Each write sits in its own try, so a
 * NoSuchFieldError for one constant leaves only that slot at 0. Any slot left at 0 matches no
 * case.
 */
package live.vync.features.messaging.viewmodel;

import live.social.features.messaging.models.ConversationType;

/** Generated switch-map companion object. */
public abstract class ConversationSwitchMaps {
   public static final int[] $EnumSwitchMapping$0;
   public static final int[] $EnumSwitchMapping$1;

   static {
      // Sized by values().length, so every ordinal has a slot; GROUP gets 1, COMMUNITY_ROOM 2, and
      // all other types stay 0.
      int[] typeMap = new int[ConversationType.values().length];
      try {
         typeMap[ConversationType.GROUP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         typeMap[ConversationType.COMMUNITY_ROOM.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = typeMap;
      // Filled by position rather than by constant: ordinals 0, 1 and 2 get 1, 2 and 3.
      int[] filterMap = new int[ConversationFilter.values().length];
      try {
         ConversationFilter filter = ConversationFilter.ALL;
         filterMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ConversationFilter filter = ConversationFilter.ALL;
         filterMap[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ConversationFilter filter = ConversationFilter.ALL;
         filterMap[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$1 = filterMap;
   }
}
