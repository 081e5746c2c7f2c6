/*
 * Passes the invite id unchanged to LudoApi.declineInvite; declineInviteRequest runs it inside
 * safeApiCall.
 */
package live.vync.features.cylara.game.ludo.ui

import live.vync.features.cylara.game.ludo.api.LudoApi

suspend fun declineInviteCall(api: LudoApi, inviteId: String) = api.declineInvite(inviteId)
