/*
 * Holds an amount paired with the glyph it is shown with, as an immutable value with value-based
 * equality.
 */
package live.vync.features.wallet.gifts;

public final class RecentAmount {
   public final long value;
   public final AmountGlyph glyph;

   public RecentAmount(long value, AmountGlyph glyph) {
      this.value = value;
      this.glyph = glyph;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RecentAmount) {
            RecentAmount amount = (RecentAmount) other;
            // The glyph is compared with ==, so two amounts match only if they hold the very same
            // glyph object as well as equal values.
            if (this.value == amount.value && this.glyph == amount.glyph) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // The hash is 31 times the value's hash plus the glyph's hash; for example, value 2 and a
      // glyph hashing to 5 give 2 * 31 + 5 = 67.
      int result = Long.hashCode(this.value) * 31;
      return this.glyph.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "RecentAmount(value=" + this.value + ", glyph=" + this.glyph + ")";
   }
}
