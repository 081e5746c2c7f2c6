package live.vync.features.messaging.activity

import app.hashtag.nav.RoomRoutes

/**
 * The one-argument callbacks of the chat's screens, each turning an id into a route of the app's
 * navigation; [kind] picks the route.
 */
class ClickHandler(
    private val onOpenRoute: (String) -> Unit,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        val route = when (kind) {
            // An event held in an audio room, joined as a listener.
            0, 5 -> RoomRoutes.cylaRaJoinUrl(0, value, false)
            1 -> "community_details/$value"
            // A link is already a route.
            3 -> value
            // An event held as a livestream, watched as a viewer.
            4 -> "livestream/$value?isHost=false"
            // 2 and 7: a user's profile.
            else -> "user_profile/$value"
        }
        onOpenRoute(route)
    }
}
