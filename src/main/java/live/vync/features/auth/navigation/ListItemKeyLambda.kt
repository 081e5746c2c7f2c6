/*
 * Turns an item into one value by casting it to the type its kind code expects, then reading one
 * field or building a prefixed string.
 */
package live.vync.features.auth.navigation

import live.vync.features.calling.api.CallParticipantItem
import live.vync.features.chat.models.ChatMessage
import live.vync.features.chat.models.Conversation
import live.social.features.home.models.FeedActivityTarget
import live.vync.features.profile.models.Community

/**
 * Shared function object for small one-argument lambdas; [kind] selects which body runs.
 */
class ListItemKeyLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // A null or mismatched argument makes the cast throw; kinds 13 and 15 both yield the
        // participant's user_id.
        when (kind) {
            13 -> return (p1 as CallParticipantItem).user_id
            15 -> return (p1 as CallParticipantItem).user_id
            17 -> return (p1 as Conversation).id
            21 -> return (p1 as ChatMessage).id
            22 -> return (p1 as ChatMessage).role
            // Community id 5 gives "all_5" here and "filtered_5" under kind 28, so the two kinds
            // never produce equal values.
            27 -> return "all_" + (p1 as Community).id
            28 -> return "filtered_" + (p1 as Community).id
            else -> {
                // Any other kind only checks that the item is a FeedActivityTarget and returns
                // Unit.
                p1 as FeedActivityTarget
                return Unit
            }
        }
    }
}
