/*
 * Two-sided gift choice holding the selected side, both parties' names, avatars and scores, and a
 * double flag.
 */
package live.vync.features.livestream.gift

data class GiftSideChoice(
    val selected: String,
    val hostName: String?,
    val opponentName: String?,
    val hostAvatarUrl: String?,
    val opponentAvatarUrl: String?,
    val hostScore: Int,
    val opponentScore: Int,
    val doubleActive: Boolean,
)
