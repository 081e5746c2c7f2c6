package live.vync.features.livestream.beauty

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt entry point installed in the singleton component: the host's beauty-filtered camera.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface LivestreamBeautyEntryPoint {
    fun livestreamHostCamera(): LivestreamHostCamera
}
