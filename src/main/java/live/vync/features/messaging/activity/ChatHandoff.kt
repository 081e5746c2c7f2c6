/*
 * Pairs a route to navigate to with optional chat arguments to return to.
 */
package live.vync.features.messaging.activity

data class ChatHandoff(
    val route: String,
    val returnTo: ChatArgs?
)
