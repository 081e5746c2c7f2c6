/*
 * Wraps the battle endpoints of BattleApi and returns a BattleResult instead of raw Retrofit
 * responses. Each public method builds its request body, if it has one, and hands a lambda to
 * call. call checks the config flag, runs the lambda through safeApiCall and maps the outcome to
 * BattleSuccess, BattleFailure, Refused or BattleSkipped. The only state is the injected api and
 * config service, and the methods only read them.
 */
package live.vync.features.livestream.battle.data

import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import live.vync.core.config.RemoteConfigService
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.ErrorParser
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.features.livestream.battle.api.AcceptBody
import live.vync.features.livestream.battle.api.AwayTokenDto
import live.vync.features.livestream.battle.api.BattleApi
import live.vync.features.livestream.battle.api.BattleDto
import live.vync.features.livestream.battle.api.BattleHostsPageDto
import live.vync.features.livestream.battle.api.BattleRequestDto
import live.vync.features.livestream.battle.api.InviteBody
import live.vync.features.livestream.battle.api.InviteHostBody

/**
 * Thin, defensive layer over [BattleApi].
 *
 * Every entry point re-reads the battles remote config flag and degrades to [BattleSkipped]
 * when it is off.
 *
 * The shared [call] helper folds the possible outcomes of an API call into a small sealed
 * result so ViewModels never have to parse API errors themselves.
 */
@Singleton
class BattleRepository @Inject constructor(
    private val api: BattleApi,
    private val remoteConfig: RemoteConfigService,
) {

    /**
     * The flag check comes before safeApiCall, so no request is built or sent while battles are
     * switched off.
     */
    private suspend fun <T : Any> call(block: suspend () -> Response<T>): BattleResult<T> {
        // Reads the flag's current value on every call, so a config change applies to the very
        // next request without recreating this singleton.
        if (!remoteConfig.battlesFlow.value) return BattleSkipped
        // EmptyResult becomes BattleFailure with a null message, so callers get no explanation
        // text in that case.
        return when (val r = safeApiCall(block)) {
            is NetworkSuccess -> BattleSuccess(r.value)
            is EmptyResult -> BattleFailure(null)
            is ApiError ->
                when (r.httpStatus) {
                    // 404 → skip.
                    404 -> BattleSkipped
                    // 429 = throttled → treat as a soft refusal the caller can toast.
                    429 -> Refused("throttled")
                    else -> {
                        // Only statuses other than 404 and 429 reach here; the error body is
                        // parsed for a code that callers can react to.
                        val code = ErrorParser.extractErrorCode(r.errorBody)
                        // For example, a 409 whose body holds a parseable code yields
                        // Refused(code), while an unparseable body yields BattleFailure carrying
                        // the ApiError message.
                        if (code != null) Refused(code) else BattleFailure(r.message)
                    }
                }
        }
    }

    // ---- Host side ---------------------------------------------------------

    suspend fun challenge(sessionId: String): BattleResult<BattleRequestDto> =
        call { api.challenge(sessionId) }

    suspend fun snapshot(sessionId: String): BattleResult<Any> = call { api.snapshot(sessionId) }

    /**
     * durationSeconds is passed to InviteBody unchanged, with no range check here.
     */
    suspend fun invite(
        sessionId: String,
        invitedUserId: String,
        durationSeconds: Int,
    ): BattleResult<Any> = call { api.invite(sessionId, InviteBody(invitedUserId, durationSeconds)) }

    suspend fun cancel(sessionId: String, invitedUserId: String): BattleResult<Any?> =
        call { api.cancel(sessionId, invitedUserId) }

    suspend fun removeOpponent(sessionId: String): BattleResult<Any> =
        call { api.removeOpponent(sessionId) }

    suspend fun end(sessionId: String): BattleResult<BattleDto> =
        call { api.end(sessionId) }

    suspend fun rematchOffer(sessionId: String): BattleResult<Any?> =
        call { api.rematchOffer(sessionId) }

    suspend fun rematchAccept(sessionId: String): BattleResult<Any?> =
        call { api.rematchAccept(sessionId) }

    suspend fun awayToken(sessionId: String): BattleResult<AwayTokenDto> =
        call { api.awayToken(sessionId) }

    // ---- Invitee side ------------------------------------------------------

    suspend fun accept(
        sessionId: String,
        seatName: String,
        invitationId: Int?,
    ): BattleResult<Any?> = call { api.accept(sessionId, seatName, AcceptBody(invitationId)) }

    /**
     * Here invitationId is a String passed straight to api.decline rather than wrapped in a body.
     */
    suspend fun decline(sessionId: String, invitationId: String): BattleResult<Any?> =
        call { api.decline(sessionId, invitationId) }

    // ---- Host invite -------------------------------------------------------

    suspend fun hosts(sessionId: String, page: Int): BattleResult<BattleHostsPageDto> =
        call { api.hosts(sessionId, page) }

    /**
     * Sends hostId and durationSeconds in InviteHostBody, the counterpart of invite for targets
     * chosen from the hosts pages.
     */
    suspend fun inviteHost(
        sessionId: String,
        hostId: String,
        durationSeconds: Int,
    ): BattleResult<Any?> = call { api.inviteHost(sessionId, InviteHostBody(hostId, durationSeconds)) }
}
