/*
 * Builds a table from HistoryQuery ordinals to switch case numbers, where each case number is the
 * ordinal plus one. For example, ordinal 0 gives 1 and ordinal 3 gives 4. The table has one slot
 * per constant; slots past index 3 stay 0.
 */
package live.vync.features.rewards.v2.history;

import app.rewards.model.HistoryQuery;

public abstract class StatusFilterMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[HistoryQuery.values().length];
      try {
         // Each step reads HistoryQuery.ALL. If that field is missing at run time, the
         // NoSuchFieldError is caught and that slot stays 0.
         HistoryQuery query = HistoryQuery.ALL;
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         HistoryQuery query = HistoryQuery.ALL;
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         HistoryQuery query = HistoryQuery.ALL;
         mapping[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         HistoryQuery query = HistoryQuery.ALL;
         mapping[3] = 4;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
