/*
 * Extension on GameRealtime that sends the CallUno command through sendGameCommand, passing its
 * arguments unchanged.
 */
package live.vync.features.cylara.game.screens

import android.content.Context
import live.vync.features.cylara.game.api.GameCommand
import live.vync.features.cylara.game.realtime.GameRealtime

/** Sends a CallUno command. */
private suspend fun GameRealtime.callUno(
    claimed: ScreenFlags,
    ctx: Context,
    pendingReclaims: Map<String, Boolean>,
) {
    // The receiver goes in as the explicit first argument.
    sendGameCommand(this, claimed, ctx, pendingReclaims, GameCommand.CallUno)
}
