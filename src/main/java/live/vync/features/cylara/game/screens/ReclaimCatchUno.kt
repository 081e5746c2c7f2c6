/*
 * Sends the catch-uno command through submitAndTrackReclaim, the same submission path used for
 * playing cards.
 */
package live.vync.features.cylara.game.screens

import android.content.Context
import live.vync.features.cylara.game.api.GameCommand
import live.vync.features.cylara.game.realtime.GameRealtime

/**
 * Whatever the submission returns is discarded.
 */
internal suspend fun reclaimCatchUno(
    realtime: GameRealtime,
    isReclaiming: ScreenFlags,
    context: Context,
    resultMap: Map<*, *>,
) {
    submitAndTrackReclaim(
        realtime = realtime,
        isReclaiming = isReclaiming,
        context = context,
        resultMap = resultMap,
        command = GameCommand.CatchUno,
    )
}
