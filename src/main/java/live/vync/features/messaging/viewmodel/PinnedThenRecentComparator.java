/*
 * Orders conversations with pinned ones first, then the newest activity time first. The time is
 * the last message's createdAt, falling back to the conversation's own times.
 */
package live.vync.features.messaging.viewmodel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import live.social.features.messaging.models.Conversation;
import live.social.features.messaging.models.LastMessage;

public final class PinnedThenRecentComparator implements Comparator {
   /**
    * Checked first; its result decides the order unless both conversations have the same pinned
    * flag.
    */
   public final PinnedFirstComparator pinnedComparator;

   public PinnedThenRecentComparator(PinnedFirstComparator pinnedComparator) {
      this.pinnedComparator = pinnedComparator;
   }

   @Override
   public final int compare(Object first, Object second) {
      int pinned = this.pinnedComparator.compare(first, second);
      if (pinned != 0) {
         return pinned;
      }

      // Falls back from the last message time to the creation and then the update time.
      Conversation secondConversation = (Conversation)second;
      LastMessage secondLastMessage = secondConversation.getLastMessage();
      String secondTime;
      // Times are compared as strings, so the order is chronological only when every value uses
      // the same fixed-width format.
      if (secondLastMessage == null || (secondTime = secondLastMessage.getCreatedAt()) == null) {
         secondTime = secondConversation.getCreatedAt();
         if (secondTime == null) {
            secondTime = secondConversation.getUpdatedAt();
         }
      }

      // With the arguments swapped, a conversation whose three times are all null sorts after any
      // conversation that has a time, because compareValues puts null lowest.
      Conversation firstConversation = (Conversation)first;
      LastMessage firstLastMessage = firstConversation.getLastMessage();
      String firstTime;
      if (firstLastMessage == null || (firstTime = firstLastMessage.getCreatedAt()) == null) {
         firstTime = firstConversation.getCreatedAt();
         if (firstTime == null) {
            firstTime = firstConversation.getUpdatedAt();
         }
      }

      // Most recent first.
      return ComparisonsKt.compareValues(secondTime, firstTime);
   }
}
