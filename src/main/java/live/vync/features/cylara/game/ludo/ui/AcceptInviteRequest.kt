package live.vync.features.cylara.game.ludo.ui

import live.vync.core.network.RetrofitCalls
import live.vync.features.cylara.game.ludo.api.LudoApi

/** Accept a Ludo invite. */
suspend fun acceptInviteRequest(api: LudoApi, inviteId: String) =
    RetrofitCalls.safeApiCall { acceptInviteCall(api, inviteId) }
