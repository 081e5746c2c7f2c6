/*
 * Overlay state that asks the user to confirm blocking someone, identified by id and username.
 */
package live.vync.features.home.screens

data class BlockConfirm(
        val userId: String,
        val username: String,
) : HomeScreenOverlay
