package live.vync.features.livestream.components.organisms

import io.livekit.android.room.Room

/**
 * Callers never see an exception from release and continue either way.
 */
private suspend fun releaseRejoinRoom(room: Room) {
    // Failures while releasing the old room are ignored.
    runCatching { room.release() }
}
