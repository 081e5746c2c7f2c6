/*
 * Immutable refusal that wraps one PurchaseRefusal code; its equality, hash and text all come from
 * that code alone.
 */
package live.vync.features.rewards.v2;

public final class RefusedByCode implements RewardsRefusal {
   public final PurchaseRefusal code;

   public RefusedByCode(PurchaseRefusal code) {
      this.code = code;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RefusedByCode) {
            RefusedByCode that = (RefusedByCode)other;
            // Codes are compared by reference, so two holders are equal only when they hold the
            // same code object.
            if (this.code == that.code) {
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
      // A null code makes this throw a NullPointerException.
      return this.code.hashCode();
   }

   @Override
   public final String toString() {
      // Prints as Refused(code=X), the same text RefusedByReason gives for an equal-looking code.
      StringBuilder builder = new StringBuilder("Refused(code=");
      builder.append(this.code);
      builder.append(')');
      return builder.toString();
   }
}
