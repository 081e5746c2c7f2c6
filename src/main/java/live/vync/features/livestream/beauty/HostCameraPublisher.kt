package live.vync.features.livestream.beauty

import live.vync.core.media.beauty.BeautyVideoProcessor

/** Publishes the host's camera through a beauty [BeautyVideoProcessor]; true when the track went out. */
interface HostCameraPublisher {
    suspend fun publishCamera(processor: BeautyVideoProcessor): Boolean
}
