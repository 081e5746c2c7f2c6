/*
 * Panel event carrying a user id and an optional hand-raise id.
 */
package live.vync.features.livestream.panel

data class HandRaised(
    val userId: String,
    val handRaiseId: String?,
) : PanelEvents
