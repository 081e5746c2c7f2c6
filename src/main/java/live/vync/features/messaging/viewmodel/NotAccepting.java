/*
 * CallAcceptance value that carries a CallRefusal.Reason, with equals, hashCode and toString all
 * based on that single field.
 */
package live.vync.features.messaging.viewmodel;

import live.vync.features.calling.models.CallRefusal;

public final class NotAccepting implements CallAcceptance {
   public final CallRefusal.Reason reason;

   public NotAccepting(CallRefusal.Reason reason) {
      this.reason = reason;
   }

   @Override
   public final boolean equals(Object other) {
      // Reasons are compared with ==, so two instances are equal only when they hold the same
      // Reason object.
      return this == other || other instanceof NotAccepting && this.reason == ((NotAccepting)other).reason;
   }

   @Override
   public final int hashCode() {
      // Throws NullPointerException if reason was given as null.
      return this.reason.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("NotAccepting(reason=");
      builder.append(this.reason);
      builder.append(")");
      return builder.toString();
   }
}
