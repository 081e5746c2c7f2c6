/*
 * Converts a Notification into display text and navigation hints. displayName builds an actor
 * label, and formatNotificationText places it in a sentence chosen by verb. Role, rewards and
 * reveal verbs use localized strings, and the server message is used when required fields are
 * blank. The other helpers derive a coin amount, a target id, a rewards route and a username span.
 */
package notifications

import android.content.Context
import live.social.R
import live.vync.features.notifications.models.Notification

/**
 * displayName indexes this list: element 0 joins the first two of three or more actors, and
 * element 1 joins exactly two.
 */
val separators = listOf(", ", " and ")

val rewardsVerbs = setOf(
    "rewards_promotion_approved",
    "rewards_promotion_rejected",
)

// Span of username starting at location in message, if it ends within textLength
fun matchActorName(
    textLength: Int,
    location: Int,
    message: String,
    username: String
): ActorNameSpan? {
    // A blank username yields null, so an empty span is never returned.
    if (username.isBlank()) return null
    val end = location + username.length
    // end is exclusive (location 4 with "ana" gives 7) and must not pass textLength, which can be
    // shorter than message.
    if (end > textLength || !message.startsWith(username, location)) return null
    return ActorNameSpan(location, end, username)
}

fun displayName(n: Notification): String {
    val actors = n.recentActors
    // Falls back from fullName to username, then to the first recent actor, then to an empty
    // string.
    val primary = n.actor?.fullName
        ?: n.actor?.username
        ?: actors.firstOrNull()?.username
        ?: ""
    // Zero or one recent actor shows primary, and two show "a and b".
    return when (actors.size) {
        0 -> primary
        1 -> primary
        2 -> "${actors[0].username}${separators[1]}${actors[1].username}"
        else -> {
            // Counts actors beyond the two named: an actorCount of 10 with three recent actors
            // gives "a, b and 8 more".
            val totalOthers = if (n.actorCount > actors.size) n.actorCount - 2 else actors.size - 2
            "${actors[0].username}${separators[0]}${actors[1].username} and $totalOthers more"
        }
    }
}

fun formatNotificationText(
    context: Context,
    n: Notification,
): String {
    val actorName = displayName(n)
    return when (n.verb) {
        "liked_your_post" -> "$actorName liked your post"
        "liked_your_comment" -> "$actorName liked your comment"
        "commented_on_your_post" -> "$actorName commented on your post"
        "commented_on_post" -> "$actorName commented on a post"
        "replied_to_comment" -> "$actorName replied to your comment"
        "followed_you" -> "$actorName followed you"
        "started_following_you" -> "$actorName started following you"
        "gifted_your_post" -> {
            val giftCount = n.actorCount
            val giftTitle = n.data?.gift?.name
            when {
                // A count above one overrides the gift name.
                giftCount > 1 -> "$actorName sent gifts on your post"
                !giftTitle.isNullOrBlank() -> "$actorName sent you $giftTitle on your post"
                else -> "$actorName sent you a gift on your post"
            }
        }

        "shared_your_post" -> "$actorName shared your post"
        "mentioned_you" -> "$actorName mentioned you"
        "mentioned_you_in_message" -> "$actorName mentioned you in a message"
        "new_post_from_following" -> "$actorName posted something new"
        "new_community_post" -> "$actorName posted in a community"
        "invited_you_to_community" -> "$actorName invited you to a community"
        "community_role_granted" -> {
            val communityName = n.data?.communityName?.takeIf { it.isNotBlank() }
            val role = n.data?.role
            // Needs a nonblank community name and actor label, otherwise the server message is
            // shown.
            if (communityName != null && actorName.isNotBlank()) {
                // Only the exact role "owner" picks the owner string, and any other role,
                // including null, picks moderator.
                val stringRes = if (role == "owner") {
                    R.string.notification_role_granted_owner
                } else {
                    R.string.notification_role_granted_moderator
                }
                context.getString(stringRes, actorName, communityName)
            } else {
                n.message
            }
        }

        "joined_your_community" -> "$actorName joined your community"
        "sent_you_a_message" -> "$actorName sent you a message"
        "live_room_started" -> {
            val streamTitle = n.data?.title?.takeIf { it.isNotBlank() }
            // A null actor or a null isPrivate fails the == false check, so only known public
            // actors qualify.
            if (n.actor?.isPrivate == false && actorName.isNotBlank() && streamTitle != null) {
                "$actorName is live: $streamTitle"
            } else {
                n.message
            }
        }

        "rewards_promotion_approved" -> {
            val points = n.data?.points?.takeIf { it.isNotBlank() }
            if (points != null) {
                context.getString(R.string.notification_rewards_promotion_approved_points, points)
            } else {
                context.getString(R.string.notification_rewards_promotion_approved)
            }
        }

        "rewards_promotion_rejected" ->
            context.getString(R.string.notification_rewards_promotion_rejected)

        "rewards_item_expiring" -> {
            val expiringItemName = n.data?.itemName?.takeIf { it.isNotBlank() }
            // A nonblank item name selects the named string, otherwise the generic one is used.
            if (expiringItemName != null) {
                context.getString(R.string.notification_rewards_item_expiring_named, expiringItemName)
                    ?: context.getString(R.string.notification_rewards_item_expiring)
            } else {
                context.getString(R.string.notification_rewards_item_expiring)
            }
        }

        "feed_reveal_engagement" -> {
            val revealedUsername = n.data?.revealedUsername?.takeIf { it.isNotBlank() }
            if (revealedUsername != null) {
                context.getString(R.string.notification_reveal_engagement_named, revealedUsername)
                    ?: context.getString(R.string.notification_reveal_engagement)
            } else {
                context.getString(R.string.notification_reveal_engagement)
            }
        }

        "feed_identity_revealed" ->
            context.getString(R.string.notification_identity_revealed)

        else -> {
            // Unknown verbs prefer the server message. Otherwise the verb "new_badge" with the
            // actor "ana" gives "ana new badge", and trim drops the leading space when the label
            // is blank.
            val verbLabel = n.verb.replace("_", " ")
            if (n.message.isNotBlank()) n.message else "$actorName $verbLabel".trim()
        }
    }
}

fun giftCoins(n: Notification): Int? {
    if (n.verb != "gifted_your_post") return null

    // An actorCount of 0 or 1 reads gift.points and falls back to giftCoins, while a higher count
    // reads only giftCoins.
    val coins =
        (if (n.actorCount <= 1) n.data?.gift?.points else null) ?: n.data?.giftCoins

    // Zero or negative amounts become null.
    return if (coins != null && coins > 0) coins else null
}

/**
 * Returns the first nonblank id among actionObjectInfo, target and data.feedId, or null when there
 * is none.
 */
fun relatedObjectId(n: Notification): String? =
    n.actionObjectInfo?.id?.takeIf { it.isNotBlank() }
        ?: n.target?.id?.takeIf { it.isNotBlank() }
        ?: n.data?.feedId?.takeIf { it.isNotBlank() }

fun isRewardsVerb(verb: String): Boolean =
    verb in rewardsVerbs || verb == "rewards_item_expiring"

fun rewardsPath(verb: String, rewardsEnabled: Boolean): String? {
    if (!isRewardsVerb(verb)) return null
    // With rewards disabled, every rewards verb goes to "rewards". When enabled, expiry goes to
    // "rewards/bought" and promotions go to "rewards/promote".
    if (!rewardsEnabled) return "rewards"

    return if (verb == "rewards_item_expiring") {
        "rewards/bought"
    } else {
        "rewards/promote"
    }
}
