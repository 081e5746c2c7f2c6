/*
 * Holds one top gifter's user id, username, point total and optional avatar.
 */
package live.vync.features.livestream.battle

data class TopGifter(
    val userId: String,
    val username: String,
    val points: Int,
    val avatarUrl: String?,
)
