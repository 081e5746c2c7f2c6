/*
 * Panel event that carries only the id of one user.
 */
package live.vync.features.livestream.panel

data class Invited(
    val userId: String,
) : PanelEvents
