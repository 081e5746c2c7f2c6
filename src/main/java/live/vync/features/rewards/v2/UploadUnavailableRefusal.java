/*
 * Refusal with no fields: any two instances are equal, and each reports the fixed code
 * UPLOAD_UNAVAILABLE.
 */
package live.vync.features.rewards.v2;

public final class UploadUnavailableRefusal implements RewardsRefusalMarker {
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UploadUnavailableRefusal)) {
         return false;
      } else {
         // All instances are equal; hashCode and toString both use the fixed UPLOAD_UNAVAILABLE code.
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // This matches the hash of a RefusedByReason that holds UPLOAD_UNAVAILABLE, but the two
      // never compare equal, because equals checks the class.
      int hash = RefusalReason.UPLOAD_UNAVAILABLE.hashCode();
      return hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Refused(code=");
      builder.append(RefusalReason.UPLOAD_UNAVAILABLE);
      builder.append(')');
      return builder.toString();
   }
}
