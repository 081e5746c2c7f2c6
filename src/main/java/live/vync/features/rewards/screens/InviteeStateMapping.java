/*
 * Builds a table from InviteePersonState ordinals to switch case numbers: QUALIFIED 1, PENDING 2,
 * REVERSED 3, UNKNOWN 4. The table has one slot per constant, and any constant not listed keeps 0.
 */
package live.vync.features.rewards.screens;

import live.social.features.rewards.models.InviteePersonState;

public abstract class InviteeStateMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[InviteePersonState.values().length];
      // If a listed constant is missing at run time, the NoSuchFieldError is swallowed and that
      // slot stays 0.
      try {
         mapping[InviteePersonState.QUALIFIED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[InviteePersonState.PENDING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[InviteePersonState.REVERSED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[InviteePersonState.UNKNOWN.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
