package live.vync.features.livestream.battle.away

import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.flow.Flow

/** Room connection held by AwayRoomHolder. */
interface AwayRoomTarget {
    /** Joins the room at [livekitUrl] with [token]. */
    suspend fun connect(livekitUrl: String, token: String)

    /** Suspends until the room is disconnected. */
    suspend fun awaitDisconnect()

    /** The camera track of the participant with [identity]; null while it has none. */
    fun hostVideo(identity: String): Flow<VideoTrack?>

    /** Disconnects the room in the background. */
    fun release()
}
