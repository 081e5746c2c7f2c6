package live.vync.features.cylara.game.ludo.ui

import live.vync.core.network.RetrofitCalls
import live.vync.features.cylara.game.ludo.api.LudoApi

/** Decline a Ludo invite. */
suspend fun declineInviteRequest(api: LudoApi, inviteId: String) =
    RetrofitCalls.safeApiCall { declineInviteCall(api, inviteId) }
