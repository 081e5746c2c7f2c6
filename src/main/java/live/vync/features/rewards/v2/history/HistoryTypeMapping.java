/*
 * Builds a table from HistoryItemType ordinals to switch case numbers 1 to 6, with ordinals given
 * as fixed indices instead of being looked up by name. The case numbers map as follows: ordinal 2
 * gives 1, 1 gives 2, 4 gives 3, 0 gives 4, 3 gives 5, and 5 gives 6.
 */
package live.vync.features.rewards.v2.history;

import model.HistoryItemType;
import model.HistoryItemTypeCompanion;

public abstract class HistoryTypeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // The table has one slot per constant, and any slot not written stays 0.
      int[] mapping = new int[HistoryItemType.values().length];
      try {
         // Each step touches HistoryItemType.Companion. If that field is missing at run time, the
         // NoSuchFieldError is caught and that slot stays 0.
         HistoryItemTypeCompanion companion = HistoryItemType.Companion;
         mapping[2] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         HistoryItemTypeCompanion companion = HistoryItemType.Companion;
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         HistoryItemTypeCompanion companion = HistoryItemType.Companion;
         mapping[4] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         HistoryItemTypeCompanion companion = HistoryItemType.Companion;
         mapping[0] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         HistoryItemTypeCompanion companion = HistoryItemType.Companion;
         mapping[3] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         HistoryItemTypeCompanion companion = HistoryItemType.Companion;
         mapping[5] = 6;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
