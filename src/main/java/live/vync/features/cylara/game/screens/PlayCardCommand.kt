/*
 * Sends a PlayCard command for one card through sendGameCommand on this GameRealtime.
 */
package live.vync.features.cylara.game.screens

import android.content.Context
import live.vync.features.cylara.game.api.GameCommand
import live.social.features.cylara.game.model.WireCard
import live.vync.features.cylara.game.realtime.GameRealtime

/** Sends a PlayCard command for [card]. */
private suspend fun GameRealtime.playCard(
    card: WireCard,
    claimed: ScreenFlags,
    ctx: Context,
    pendingReclaims: Map<String, Boolean>,
) {
    // Only the card's a value goes into the command, not the whole WireCard.
    sendGameCommand(this, claimed, ctx, pendingReclaims, GameCommand.PlayCard(card.a))
}
