/*
 * Panel event pairing a user id with a role given as a string.
 */
package live.vync.features.livestream.panel

data class RoleChanged(
    val userId: String,
    val role: String,
) : PanelEvents
