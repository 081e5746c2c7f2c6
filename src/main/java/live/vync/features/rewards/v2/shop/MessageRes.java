/*
 * Wraps an int resource id as a ShopMessage value with value equality: two instances are equal and
 * hash alike exactly when messageRes matches. toString prints it as Message(messageRes=N).
 */
package live.vync.features.rewards.v2.shop;

public final class MessageRes implements ShopMessage {
   public final int messageRes;

   public MessageRes(int messageRes) {
      this.messageRes = messageRes;
   }

   @Override
   public String toString() {
      return "Message(messageRes=" + this.messageRes + ")";
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.messageRes);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MessageRes)) {
         return false;
      } else {
         return this.messageRes == ((MessageRes)other).messageRes;
      }
   }
}
