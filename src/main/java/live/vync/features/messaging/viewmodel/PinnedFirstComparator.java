/*
 * Orders conversations by isPinned alone: pinned ones come before unpinned ones, and two with the
 * same flag compare as 0.
 */
package live.vync.features.messaging.viewmodel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import live.social.features.messaging.models.Conversation;

/** Orders pinned conversations before unpinned ones. */
public final class PinnedFirstComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // The arguments are swapped: if first is pinned and second is not, this is
      // compareValues(false, true), which is negative, so first comes before second.
      return ComparisonsKt.compareValues(((Conversation)second).isPinned(), ((Conversation)first).isPinned());
   }
}
