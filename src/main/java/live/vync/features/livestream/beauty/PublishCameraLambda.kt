package live.vync.features.livestream.beauty

import io.livekit.android.room.track.LocalVideoTrack
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block run while publishing the host camera; it releases the given track.
 */
internal class PublishCameraLambda(
    val publisher: LiveKitHostCameraPublisher,
    val track: LocalVideoTrack,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope and publisher are unused; the only effect is releasing track through
     * LiveKitHostCameraPublisher.releaseTrack.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        LiveKitHostCameraPublisher.releaseTrack(track)
    }
}
