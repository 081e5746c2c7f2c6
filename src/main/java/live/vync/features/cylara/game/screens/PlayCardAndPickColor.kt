/*
 * Plays a card and then picks a color as two separate commands, each sent through
 * submitAndTrackReclaim with the same flags, context and result map.
 */
package live.vync.features.cylara.game.screens

import android.content.Context
import app.core.PlayerColor
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.game.api.GameCommand
import live.social.features.cylara.game.model.WireCard
import live.vync.features.cylara.game.realtime.GameRealtime

/** Plays [card] and, if that returns [NetworkSuccess], picks [color], submitting each as its own command. */
internal suspend fun playCardAndPickColor(
    card: WireCard,
    color: PlayerColor,
    realtime: GameRealtime,
    isReclaiming: ScreenFlags,
    context: Context,
    resultMap: LinkedHashMap<*, *>,
) {
    val playResult = submitAndTrackReclaim(
        realtime, isReclaiming, context, resultMap, GameCommand.PlayCard(card.id),
    )
    // Any result from the play other than a success, including a failure, stops here, so no color
    // is picked.
    if (playResult !is NetworkSuccess<*>) return
    submitAndTrackReclaim(realtime, isReclaiming, context, resultMap, GameCommand.PickColor(color))
}
