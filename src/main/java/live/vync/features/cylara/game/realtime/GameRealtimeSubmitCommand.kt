/*
 * Submits a command at the current version; only a 409 triggers one snapshot refresh and a single
 * retry.
 */
package live.vync.features.cylara.game.realtime

import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkResult
import live.vync.features.cylara.game.api.GameCommand

internal suspend fun GameRealtime.submitCommand(command: GameCommand): NetworkResult<*> {
    val seq = st.versionFlow.value
    val first = trySubmit(command, seq)
    if (first !is ApiError || first.httpStatus != 409) return first
    // 409 conflict: refresh the snapshot and retry once with its version.
    val bootstrapped = fetchAndApplySnapshotOnce()
    // A failed or stale fetch leaves the retry at the current version.
    return trySubmit(command, bootstrapped)
}
