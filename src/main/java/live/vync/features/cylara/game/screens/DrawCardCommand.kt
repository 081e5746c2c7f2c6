/*
 * Extension on GameRealtime that sends the DrawCard command via sendGameCommand, forwarding flags,
 * context and pending reclaims.
 */
package live.vync.features.cylara.game.screens

import android.content.Context
import live.vync.features.cylara.game.api.GameCommand
import live.vync.features.cylara.game.realtime.GameRealtime

/** Sends a DrawCard command. */
private suspend fun GameRealtime.drawCard(
    claimed: ScreenFlags,
    ctx: Context,
    pendingReclaims: LinkedHashMap<String, Boolean>,
) {
    // The receiver is passed explicitly.
    sendGameCommand(this, claimed, ctx, pendingReclaims, GameCommand.DrawCard)
}
