package live.vync.features.livestream.beauty

import live.vync.core.media.beauty.BeautyVideoProcessor

/** Publishes the host's camera through a beauty processor; false when nothing was published. */
interface HostCameraPublisher {
    suspend fun publishCamera(processor: BeautyVideoProcessor): Boolean
}
