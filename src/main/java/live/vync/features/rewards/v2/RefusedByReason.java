/*
 * Immutable refusal that wraps one RefusalReason code; its equality, hash and text all come from
 * that code alone.
 */
package live.vync.features.rewards.v2;

public final class RefusedByReason implements ShopRefusal {
   public final RefusalReason code;

   public RefusedByReason(RefusalReason code) {
      this.code = code;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RefusedByReason) {
            RefusedByReason that = (RefusedByReason)other;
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
      // Prints as Refused(code=X), the same text UploadUnavailableRefusal gives for
      // UPLOAD_UNAVAILABLE.
      StringBuilder builder = new StringBuilder("Refused(code=");
      builder.append(this.code);
      builder.append(')');
      return builder.toString();
   }
}
