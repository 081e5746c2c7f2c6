package reactions

import live.social.features.messaging.models.MessageReaction

/** The reaction list of a message as the user changes it, before the server answers. */
object ReactionMerging {
    /** [reactions] without those of [reactionType] that [userId] made. */
    fun withoutReaction(reactionType: String, userId: String?, reactions: List<MessageReaction>): List<MessageReaction> =
        reactions.filter { !(it.reactionType == reactionType && it.userId == userId) }

    /** [reactions] with [reaction] added, replacing the same user's reaction of the same type. */
    fun withReaction(reactions: List<MessageReaction>, reaction: MessageReaction): List<MessageReaction> {
        val type = reaction.reactionType ?: return reactions + reaction
        return withoutReaction(type, reaction.userId, reactions) + reaction
    }
}
