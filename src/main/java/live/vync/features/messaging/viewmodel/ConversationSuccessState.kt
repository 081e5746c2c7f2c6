/*
 * Success variant of MessageListState carrying conversation settings, an optional conversation and
 * group permission flags; toString labels it Success and lists every field.
 */
package live.vync.features.messaging.viewmodel

import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationSettings

data class ConversationSuccessState(
    val settings: ConversationSettings,
    val conversation: Conversation?,
    val canLeaveGroup: Boolean,
    val canEditGroupIcon: Boolean,
    val isGroupRoleResolved: Boolean
) : MessageListState() {
    override fun toString(): String =
        "Success(settings=$settings, conversation=$conversation, canLeaveGroup=$canLeaveGroup, " +
            "canEditGroupIcon=$canEditGroupIcon, isGroupRoleResolved=$isGroupRoleResolved)"
}
