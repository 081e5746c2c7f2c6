package live.vync.features.cylara.watch

import app.support.AppUtils
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls

// Thin wrapper around WatchApi: maps each call's `safeApiCall` result into the
// watch contract types used by the watch sheet.
@Singleton
class WatchRepository @Inject constructor(
    private val api: WatchApi,
) {
    // Parser for structured error bodies returned by the search endpoint.
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * A 409 [ApiError2] is re-wrapped with a dedicated cause, keeping its message,
     * code, HTTP status and body. Any other result passes through unchanged.
     */
    private fun <T> mapConflict(result: BaseResult<T>): BaseResult<T> {
        // Non-errors and errors with any other status, including a null one, are returned as the
        // same instance.
        if (result !is ApiError2) return result
        if (result.httpStatus != 409) return result
        // Only the cause is replaced, so callers can tell a 409 apart by its cause while message,
        // code, status and body stay intact.
        return ApiError2(WatchConflictException(), result.message, result.errorCode, result.httpStatus, result.errorBody)
    }

    // A reply without a watch maps to a success carrying null.
    suspend fun getWatchState(watchId: String): BaseResult<WatchState?> {
        return when (val r = RetrofitCalls.safeApiCall { api.getWatchState(watchId) }) {
            is NetworkSuccess -> NetworkSuccess(r.value.watch?.let { AppUtils.toPlaybackState(it) })
            is ApiError2 -> r
            is EmptyResult -> EmptyResult
        }
    }

    // A blank query is rejected without a network call; errors are classified from the
    // structured error body first, then from the HTTP status.
    suspend fun searchYouTube(query: String): WatchMarker {
        // The trimmed query is both the blank check and the text sent, so " cats " is searched as
        // "cats".
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return BlankQuery
        return when (val r = RetrofitCalls.safeApiCall { api.searchYouTube(trimmed) }) {
            is NetworkSuccess -> {
                val videos = r.value.results.map(AppUtils::toVideoState)
                // An empty result list becomes NoMatches, so Matches always holds at least one
                // video.
                if (videos.isEmpty()) NoMatches else Matches(ArrayList(videos))
            }
            is ApiError2 -> {
                // Re-parse the raw body for the structured {error,reason,detail}.
                // A body that is missing or not a JSON object yields no fields.
                val body = r.errorBody?.let { raw ->
                    runCatching { json.parseToJsonElement(raw) as? JsonObject }.getOrNull()
                }
                val errorKey = body?.get("error")?.let(AppUtils::jsonToStringOrNull)
                val detail = body?.get("detail")?.let(AppUtils::jsonToStringOrNull)
                val httpStatus = r.httpStatus
                // Body keys are checked before the HTTP status, so a 429 or 5xx whose body names
                // "search_unavailable" or "invalid_query" takes the body's classification, not
                // RATE_LIMITED or UNKNOWN.
                when {
                    errorKey == "search_unavailable" -> {
                        val reason = body?.get("reason")?.let(AppUtils::jsonToStringOrNull)
                        // A missing, non-string or unlisted reason maps to UNKNOWN rather than
                        // failing.
                        Unavailable(
                            reason = when (reason) {
                                "quota_exceeded" -> UnavailableReason.QUOTA_EXCEEDED
                                "upstream_error" -> UnavailableReason.UPSTREAM_ERROR
                                "not_configured" -> UnavailableReason.NOT_CONFIGURED
                                else -> UnavailableReason.UNKNOWN
                            },
                            detail = detail,
                        )
                    }
                    errorKey == "invalid_query" -> InvalidQuery(detail = detail)
                    httpStatus == 429 ->
                        Unavailable(UnavailableReason.RATE_LIMITED, detail)
                    // A null status, meaning no HTTP reply was received, skips this branch and
                    // ends in Failed with the error's message.
                    httpStatus != null && httpStatus >= 500 ->
                        Unavailable(UnavailableReason.UNKNOWN, detail)
                    else -> Failed(reason = r.message)
                }
            }
            is EmptyResult -> Failed(reason = "Search did not complete")
        }
    }

    // Returns the parsed watch state, with the 409 mapping applied.
    suspend fun startVideo(watchId: String, videoUrl: String): BaseResult<WatchState> =
        mapConflict(
            mapWatchState(
                RetrofitCalls.safeApiCall { api.startVideo(watchId, StartWatchRequest(videoUrl)) },
            ),
        )

    /**
     * Unwraps the [WatchEnvelope] into the watch state. A success reply without a
     * watch becomes an [ApiError2]; errors and the empty result pass through.
     */
    private fun mapWatchState(result: BaseResult<WatchEnvelope>): BaseResult<WatchState> =
        when (result) {
            is NetworkSuccess -> {
                val playback = result.value.watch
                if (playback != null) {
                    NetworkSuccess(AppUtils.toPlaybackState(playback))
                } else {
                    // Unlike getWatchState, where a missing watch is a success carrying null,
                    // start and update replies must carry a watch, so its absence becomes an
                    // error.
                    ApiError2(IllegalStateException("watch reply carried no state"))
                }
            }
            is ApiError2 -> result
            is EmptyResult -> EmptyResult
        }

    // Returns the sequence number carried by the stop reply.
    suspend fun stopWatching(watchId: String): BaseResult<Long?> =
        when (val r = RetrofitCalls.safeApiCall { api.stopWatching(watchId) }) {
            is NetworkSuccess -> NetworkSuccess(r.value.seq)
            is ApiError2 -> r
            is EmptyResult -> EmptyResult
        }

    // Sends the owner's play / pause state and position; the reply is mapped like startVideo.
    suspend fun updatePlayback(
        watchId: String,
        isPlaying: Boolean,
        positionMs: Long,
    ): BaseResult<WatchState> =
        mapConflict(
            mapWatchState(
                RetrofitCalls.safeApiCall {
                    // The play flag is sent as the wire value of PLAYING or PAUSED, alongside the
                    // position in milliseconds.
                    api.updatePlayback(
                        watchId,
                        UpdateWatchRequest(
                            (if (isPlaying) VideoCallState.PLAYING else VideoCallState.PAUSED).wire,
                            positionMs,
                        ),
                    )
                },
            ),
        )
}
