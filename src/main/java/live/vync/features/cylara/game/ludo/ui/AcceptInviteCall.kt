/*
 * Passes the invite id unchanged to LudoApi.acceptInvite; acceptInviteRequest runs it inside
 * safeApiCall.
 */
package live.vync.features.cylara.game.ludo.ui

import live.vync.features.cylara.game.ludo.api.LudoApi

suspend fun acceptInviteCall(api: LudoApi, inviteId: String) = api.acceptInvite(inviteId)
