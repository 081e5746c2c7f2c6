/*
 * Summarises one seat's final standing; a null place means that seat has no finishing position.
 */
package live.vync.features.cylara.game.ludo.ui

internal data class PlayerResult(
    val seat: Int,
    val place: Int?,
    val name: String,
    val tokensHome: Int,
    val isBot: Boolean,
    val isMe: Boolean,
)
