/*
 * Groups messaging event type names into named static sets, so callers can test with a contains
 * check whether an incoming event type belongs to a category.
 */
package live.social.features.messaging.websocket;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class MessagingEventSets {
   public static final Set<String> removedFromConversationEvents = SetsKt.setOf("removed_from_conversation");
   public static final Set<String> groupInvitedEvents = SetsKt.setOf("group_invited");
   public static final Set<String> groupInviteAnsweredEvents = SetsKt.setOf("group_invite_answered");
   public static final Set<String> messageRequestEvents = SetsKt.setOf("message_request");
   /**
    * The room rules category covers two event names, room_rules_updated and send_policy_updated;
    * each other set holds exactly one.
    */
   public static final Set<String> roomRulesEvents = SetsKt.setOf(new String[]{"room_rules_updated", "send_policy_updated"});

   /**
    * Each getter returns the shared static set itself rather than a copy.
    */
   public static final Set<String> getRemovedFromConversationEvents() {
      return removedFromConversationEvents;
   }

   public static final Set<String> getGroupInvitedEvents() {
      return groupInvitedEvents;
   }

   public static final Set<String> getGroupInviteAnsweredEvents() {
      return groupInviteAnsweredEvents;
   }

   public static final Set<String> getMessageRequestEvents() {
      return messageRequestEvents;
   }

   public static final Set<String> getRoomRulesEvents() {
      return roomRulesEvents;
   }
}
