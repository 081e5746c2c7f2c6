/*
 * Pairs a user id and username as a ChatShareHandler, printed as BlockConfirm(…).
 */
package live.vync.features.home.screens

data class BlockConfirmData(val userId: String, val username: String) : ChatShareHandler {
    override fun toString(): String = "BlockConfirm(userId=$userId, username=$username)"
}
