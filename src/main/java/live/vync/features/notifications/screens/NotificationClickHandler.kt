/*
 * Turns a tapped notification into exactly one navigation callback, or none. Each tap first marks
 * an unread notification read through the view model. Rewards verbs are then routed by host status
 * and stop there. All other notifications go through a when chain where the first matching
 * condition wins, keyed on verb, object type or which ids are present. A matched branch whose id
 * lookups all come back null navigates nowhere and does not fall through to later branches.
 */
package live.vync.features.notifications.screens

import live.vync.features.notifications.models.Notification
import live.vync.features.notifications.viewmodel.NotificationsViewModel
import notifications.isRewardsVerb
import notifications.relatedObjectId
import notifications.rewardsPath

/**
 * Acts as a plain (Notification) -> Unit so it can be passed wherever a click lambda is expected;
 * isHost only affects the rewards route.
 */
internal class NotificationClickHandler(
    private val viewModel: NotificationsViewModel,
    private val onNavigateToFeed: (String) -> Unit,
    private val onNavigateToUserProfile: (String) -> Unit,
    private val onNavigateToCommunityProfile: (String) -> Unit,
    private val onNavigateToComments: (String, String?) -> Unit,
    private val onNavigateToConversation: (String, String?, String?, String?) -> Unit,
    private val onNavigateToLiveRoom: (String, String?) -> Unit,
    private val onNavigateToRewards: (String) -> Unit,
    private val isHost: Boolean
) : (Notification) -> Unit {

    override fun invoke(notification: Notification) {
        // Runs before any routing, so a notification is marked read even when no id is found and
        // nothing opens.
        if (notification.unread) viewModel.markAsRead(notification.id)
        if (isRewardsVerb(notification.verb)) {
            // The early return happens even when rewardsPath gives null, so rewards verbs never
            // reach the when chain below.
            rewardsPath(notification.verb, isHost)?.let { onNavigateToRewards(it) }
            return
        }
        when {
            notification.verb == "live_room_started" -> {
                // Only an explicit false blocks navigation; a null roomIsLive still opens the
                // room.
                if (notification.data?.roomIsLive == false) return
                // data.roomId wins; otherwise the target id is used only when target type is
                // "room", e.g. roomId null and a target of type "room" with id "r1" opens "r1".
                val roomId = notification.data?.roomId ?: notification.target?.id.takeIf { notification.target?.type == "room" }
                if (roomId != null) onNavigateToLiveRoom(roomId, notification.data?.roomType)
            }
            notification.verb == "community_role_granted" -> {
                // This order is the reverse of the live room case: the community target takes
                // priority over data.communityId.
                val communityId = notification.target?.id?.takeIf { notification.target?.type == "community" }
                    ?: notification.data?.communityId
                if (communityId != null) onNavigateToCommunityProfile(communityId)
            }
            // Checked before every verb branch below, so any notification whose actionObject is a
            // feed opens that feed whatever its verb.
            notification.actionObject?.type == "feed" -> onNavigateToFeed(notification.actionObject!!.id)
            // Matches on the actionObjectInfo id but navigates by actor username; with no username
            // the branch still matches and nothing happens.
            notification.actionObjectInfo?.type == "customuser" && notification.actionObjectInfo?.id != null ->
                notification.actor?.username?.let { onNavigateToUserProfile(it) }
            notification.actionObject?.type == "community" -> onNavigateToCommunityProfile(notification.actionObject!!.id)
            notification.verb == "joined_your_community" && notification.actionObjectInfo?.id != null ->
                onNavigateToCommunityProfile(notification.actionObjectInfo!!.id)
            notification.verb == "new_post_from_following" -> {
                val feedId = notification.target?.id?.takeIf { notification.target?.type == "feed" }
                    ?: notification.actionObjectInfo?.id ?: notification.data?.feedId
                if (feedId != null) onNavigateToFeed(feedId)
            }
            notification.verb == "mentioned_you" -> {
                // With no feed id from data or a feed target, nothing opens, even for a comment
                // mention.
                val feedId = notification.data?.feedId ?: notification.target?.id.takeIf { notification.target?.type == "feed" }
                if (feedId != null) {
                    if (notification.data?.objectType == "comment") {
                        // The comment id is taken from data.objectId, then data.commentId, then
                        // actionObjectInfo.id; with none of these the feed opens instead.
                        val commentId = notification.data?.objectId ?: notification.data?.commentId ?: notification.actionObjectInfo?.id
                        if (commentId != null) onNavigateToComments(feedId, commentId) else onNavigateToFeed(feedId)
                    } else onNavigateToFeed(feedId)
                }
            }
            // If feedId or the info id is missing, this verb skips ahead and is caught by the
            // generic "comment" branch further down.
            notification.verb == "replied_to_comment" && notification.data?.feedId != null && notification.actionObjectInfo?.id != null ->
                onNavigateToComments(notification.data!!.feedId!!, notification.actionObjectInfo!!.id)
            notification.verb == "liked_your_post" && notification.actionObjectInfo?.id != null ->
                onNavigateToFeed(notification.actionObjectInfo!!.id)
            notification.verb == "gifted_your_post" && relatedObjectId(notification) != null ->
                onNavigateToFeed(relatedObjectId(notification)!!)
            notification.verb == "shared_your_post" && notification.actionObjectInfo?.id != null ->
                onNavigateToFeed(notification.actionObjectInfo!!.id)
            notification.verb == "followed_you" || notification.verb == "started_following_you" || notification.verb == "follow_request" ->
                notification.actor?.username?.let { onNavigateToUserProfile(it) }
            notification.verb == "invited_you_to_community" && notification.actionObjectInfo?.id != null ->
                onNavigateToCommunityProfile(notification.actionObjectInfo!!.id)
            notification.verb == "commented_on_your_post" && notification.data?.feedId != null ->
                onNavigateToFeed(notification.data!!.feedId!!)
            notification.verb == "liked_your_comment" && notification.data?.feedId != null && notification.data?.objectId != null ->
                onNavigateToComments(notification.data!!.feedId!!, notification.data!!.objectId)
            // The display name is fullName unless it is blank; for example, a fullName of " "
            // falls back to username.
            notification.verb == "sent_you_a_message" && notification.actionObjectInfo?.id != null ->
                onNavigateToConversation(
                    notification.actionObjectInfo!!.id,
                    notification.actor?.id,
                    notification.actor?.let { (it.fullName?.takeIf { name -> name.isNotBlank() } ?: it.username) },
                    notification.actor?.avatarUrl
                )
            notification.verb == "mentioned_you_in_message" && notification.actionObjectInfo?.id != null ->
                onNavigateToConversation(
                    notification.actionObjectInfo!!.id,
                    notification.actor?.id,
                    notification.actor?.let { (it.fullName?.takeIf { name -> name.isNotBlank() } ?: it.username) },
                    notification.actor?.avatarUrl
                )
            notification.verb == "commented_on_post" && notification.data?.feedId != null ->
                onNavigateToFeed(notification.data!!.feedId!!)
            notification.verb == "new_community_post" && notification.data?.feedId != null ->
                onNavigateToFeed(notification.data!!.feedId!!)
            notification.verb == "feed_identity_revealed" || notification.verb == "feed_reveal_engagement" -> {
                val feedId = notification.actionObjectInfo?.id ?: notification.data?.feedId
                if (feedId != null) onNavigateToFeed(feedId)
            }
            // A catch-all for any verb containing "comment" that no earlier branch matched. For
            // example, liked_your_comment with a feedId but no objectId lands here.
            notification.verb.contains("comment") && notification.data?.feedId != null -> {
                val commentId = notification.data?.commentId ?: notification.data?.objectId ?: notification.actionObjectInfo?.id
                // A null comment id still opens the comments for that feed, just without a comment
                // to focus.
                if (commentId != null) onNavigateToComments(notification.data!!.feedId!!, commentId)
                else onNavigateToComments(notification.data!!.feedId!!, null)
            }
            else -> {
                // The fallback tries a feed-typed target, then a feed-typed actionObject, then
                // data.feedId, and opens nothing if all three are absent.
                val feedId = notification.target?.id?.takeIf { notification.target?.type == "feed" }
                    ?: notification.actionObject?.takeIf { it.type == "feed" }?.id ?: notification.data?.feedId
                if (feedId != null) onNavigateToFeed(feedId)
            }
        }
    }
}
