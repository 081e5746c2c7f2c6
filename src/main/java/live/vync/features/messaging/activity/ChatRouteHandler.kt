/*
 * Turns a call's channel, session and type into a navigation route and passes it to onRouteReady.
 * A "livestream" type gets a livestream route and any other type goes through RoomRoutes.
 */
package live.vync.features.messaging.activity

import app.hashtag.nav.RoomRoutes

class ChatRouteHandler(
    private val hostUserId: String,
    private val onRouteReady: (String) -> Unit
) : (String, String, String) -> Unit {
    override fun invoke(channelId: String, sessionId: String, callType: String) {
        // An empty hostUserId never counts as host, even when sessionId is also empty.
        val isHost = hostUserId.isNotEmpty() && hostUserId == sessionId
        val route = when (callType) {
            "livestream" -> "livestream/$channelId?isHost=$isHost"
            else -> RoomRoutes.cylaRaJoinUrl(0, channelId, isHost)
        }
        onRouteReady(route)
    }
}
