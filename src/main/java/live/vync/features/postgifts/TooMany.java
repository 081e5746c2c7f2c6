/*
 * Stateless singleton status value. equals accepts any TooMany and hashCode is a constant, so even
 * a second instance compares and hashes the same as INSTANCE.
 */
package live.vync.features.postgifts;

public final class TooMany implements PostGiftStatus {
   public static final TooMany INSTANCE = new TooMany();

   @Override
   public final String toString() {
      return "TooMany";
   }

   @Override
   public final int hashCode() {
      return 761680775;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof TooMany) ? false : true;
      }
   }
}
