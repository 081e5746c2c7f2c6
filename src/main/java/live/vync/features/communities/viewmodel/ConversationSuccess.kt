/*
 * `FeedBase` success state pairing a `Conversation` with a status string; it prints as
 * "Success(...)" without the class name.
 */
package live.vync.features.communities.viewmodel

import live.social.features.messaging.models.Conversation

data class ConversationSuccess(val conversation: Conversation, val status: String) : FeedBase() {
    override fun toString(): String = "Success(conversation=$conversation, status=$status)"
}
