/*
 * Sends one lobby invite for the room and target user fixed at construction, using
 * GameApi.sendInvite.
 */
package live.vync.features.cylara.game.ui.lobby

import live.vync.core.network.BaseResult
import live.vync.core.network.RetrofitCalls
import live.vync.features.cylara.game.api.GameApi
import live.vync.features.cylara.game.api.InviteSentData
import live.vync.features.cylara.game.api.LobbyInviteRequest

class SendInviteAction(
    private val api: GameApi,
    private val roomId: String,
    private val targetUserId: String,
) {
    /**
     * The call is wrapped in RetrofitCalls.safeApiCall, and its BaseResult is returned as is; the
     * request body carries only the target user's id.
     */
    suspend operator fun invoke(): BaseResult<InviteSentData> =
        RetrofitCalls.safeApiCall { api.sendInvite(roomId, LobbyInviteRequest(targetUserId)) }
}
