package live.vync.core.media

import android.content.Context
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.vync.core.network.NetworkMonitor
import live.vync.core.settings.NetworkQualityMonitor
import live.vync.core.storage.StorageManager
import live.vync.features.home.video.VideoQualities

/**
 * Manages data-saver behavior across the media pipeline.
 *
 * Applies adaptive bitrate limits, caption visibility, and quality caps based on
 * network conditions and user preferences. Attaches to an [ExoPlayer] instance via
 * [attachToPlayer] and continuously adjusts track selection parameters in response
 * to network changes and settings updates.
 */
@Singleton
class DataSaverManager @Inject constructor(
    @ApplicationContext private val context: Context,
    networkMonitor: NetworkMonitor,
    storageManager: StorageManager
) {

    /**
     * Emits a (max video bitrate, captions enabled) pair whenever the network state or any of the
     * stored settings changes. Metered networks read the mobile preference and others the wifi
     * one. "saver" caps the bitrate at 1 Mbps, "high" leaves it uncapped, and any other value caps
     * metered networks at 2.5 Mbps.
     */
    val settingsFlow = combine(
        combine(
            networkMonitor.networkState,
            storageManager.getString("video_quality_mobile"),
            storageManager.getString("video_quality_wifi")
        ) { network, mobileCap, wifiCap ->
            val networkCap = if (network.isMetered) mobileCap else wifiCap
            when {
                networkCap == "saver" -> MAX_QUALITY_SAVER_BPS
                networkCap == "high" -> Int.MAX_VALUE
                network.isMetered -> MAX_QUALITY_METERED_BPS
                else -> Int.MAX_VALUE
            }
        },
        storageManager.getString("captions_enabled").map { it == "true" }
    ) { maxVideoBitrate, captionsEnabled ->
        maxVideoBitrate to captionsEnabled
    }

    private val attachedJob = AtomicReference<Job?>(null)

    /** Cancels any previous collection job and starts applying settings to [player] within [scope]. */
    fun attachToPlayer(player: ExoPlayer, scope: CoroutineScope) {
        // Cancelling the earlier job first stops a previously attached player or scope from
        // receiving further updates.
        attachedJob.getAndSet(null)?.cancel()
        val job = scope.launch {
            settingsFlow.collect { (maxVideoBitrate, captionsEnabled) ->
                withContext(Dispatchers.Main) {
                    applyTrackSelection(player, maxVideoBitrate, captionsEnabled)
                }
            }
        }
        attachedJob.set(job)
    }

    /**
     * Starts from the player's current parameters, so selections set elsewhere are kept.
     */
    private fun applyTrackSelection(player: ExoPlayer, maxVideoBitrate: Int, captionsEnabled: Boolean) {
        val maxHeight = NetworkQualityMonitor.INSTANCE.resolveMaxHeight(context)
        val params = player.trackSelectionParameters.buildUpon()
            .setMaxVideoBitrate(maxVideoBitrate)
        // A height of zero or less applies no size cap, leaving only the bitrate limit.
        if (maxHeight > 0) {
            // The same bound is used for both width and height
            val maxSize = VideoQualities.widthForHeight(maxHeight)
            params.setMaxVideoSize(maxSize, maxSize)
        }
        // With captions off, text tracks are disabled outright rather than only given a lower
        // preference.
        params
            .setPreferredTextRoleFlags(if (captionsEnabled) C.ROLE_FLAG_SUBTITLE or C.ROLE_FLAG_CAPTION else 0)
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !captionsEnabled)

        val trackSelectionParameters = params.build()
        player.trackSelectionParameters = trackSelectionParameters
    }

    private companion object {
        const val MAX_QUALITY_SAVER_BPS = 1_000_000
        const val MAX_QUALITY_METERED_BPS = 2_500_000
    }
}
