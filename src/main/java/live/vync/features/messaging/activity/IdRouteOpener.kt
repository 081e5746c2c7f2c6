package live.vync.features.messaging.activity

import app.hashtag.nav.RoomRoutes
import live.vync.core.links.Community
import live.vync.core.links.ShareLinkTarget
import live.vync.core.links.Post
import live.vync.core.links.Profile
import live.vync.core.links.ShareLinkParser

/**
 * The one-argument callbacks of the chat's screens, each turning an id into a route of the app's
 * navigation; [kind] picks the route. Kind 6 takes a link that the caller has parsed already.
 */
class IdRouteOpener(
    private val onOpenRoute: (String) -> Unit,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val route = when (kind) {
            // An event held in an audio room, joined as a listener.
            0, 5 -> RoomRoutes.cylaRaJoinUrl(0, value as String, false)
            1 -> "community_details/$value"
            // A link in a message: the app's own post, community and profile links open in the
            // app; the host has no route for any other link.
            3 -> linkRoute(ShareLinkParser.parse(value as String))
            6 -> linkRoute(value as ShareLinkTarget)
            // An event held as a livestream, watched as a viewer.
            4 -> "livestream/$value?isHost=false"
            // 2 and 7: a user's profile.
            else -> "user_profile/$value"
        }
        if (route != null) onOpenRoute(route)
    }

    private fun linkRoute(link: ShareLinkTarget?): String? = when (link) {
        is Post -> "comments/${link.feedId}"
        is Community -> "community_details/${link.idOrSlug}"
        is Profile -> "user_profile/${link.username}"
        else -> null
    }
}
