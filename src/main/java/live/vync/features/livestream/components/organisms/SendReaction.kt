/*
 * Extension that passes a reaction string straight to the sender's send.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.reactions.ReactionSender

private suspend fun ReactionSender.sendReaction(reaction: String) {
    send(reaction)
}
