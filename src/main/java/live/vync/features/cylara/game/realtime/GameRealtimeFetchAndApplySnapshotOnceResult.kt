package live.vync.features.cylara.game.realtime

import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall

/** Fetches the snapshot once, applies it when it is newer and returns the resulting version. */
internal suspend fun GameRealtime.fetchAndApplySnapshotOnce(): Long {
    val result = safeApiCall { api.snapshot(roomId) }
    // Failed or not-newer snapshots aren't applied, so the version never moves backwards.
    if (result !is NetworkSuccess || result.data.seq <= st.versionFlow.value) {
        // Returns the current version.
        return st.versionFlow.value
    }
    val snapshot = result.data
    st.setVersion(snapshot.seq)
    ui.setSnapshot(snapshot)
    return snapshot.seq
}
