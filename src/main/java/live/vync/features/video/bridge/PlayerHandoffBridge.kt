package live.vync.features.video.bridge

import player.VideoItem
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Carries a specific [VideoItem] selected in the Video feature over to the Player feature.
 */
@Singleton
class PlayerHandoffBridge @Inject constructor() {
    private val pending = AtomicReference<VideoItem?>(null)

    fun store(item: VideoItem?) = pending.set(item)

    /**
     * Atomically empties the slot, so each stored item is handed to at most one caller.
     */
    fun take(): VideoItem? = pending.getAndSet(null)

    fun clear() = pending.set(null)
}
