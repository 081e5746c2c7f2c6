/*
 * Builds, once at class load, a table indexed by GroupInviteRefusal.Kind ordinal: GONE maps to 1
 * and BANNED to 2. Every other kind, or one whose write fails with NoSuchFieldError, keeps 0.
 */
package live.vync.features.messaging.viewmodel;

import live.social.features.messaging.models.GroupInviteRefusal;

/** Generated switch-map companion object. */
public abstract class GroupInviteSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] kindMap = new int[GroupInviteRefusal.Kind.values().length];
      try {
         kindMap[GroupInviteRefusal.Kind.GONE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         kindMap[GroupInviteRefusal.Kind.BANNED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = kindMap;
   }
}
