/*
 * Carries one raised hand's ids, display name, optional avatar URL and optional raise time.
 */
package live.vync.features.livestream.panel

data class RaisedHand(
    val handRaiseId: String,
    val userId: String,
    val name: String,
    val avatarUrl: String?,
    val raisedAt: String?,
)
