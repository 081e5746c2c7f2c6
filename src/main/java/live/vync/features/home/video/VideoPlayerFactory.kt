package live.vync.features.home.video

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import live.vync.core.media.DataSaverManager
import live.vync.core.media.HlsRoutingDataSourceFactory
import live.vync.core.media.PlayerAudioController
import live.vync.core.settings.NetworkQualityMonitor
import renderers.RenderersFactoryProvider

/**
 * Factory for creating ExoPlayer instances configured for feed playback.
 */
@Singleton
class VideoPlayerFactory @Inject constructor(
  @param:ApplicationContext private val context: Context,
  private val dataSourceFactory: HlsRoutingDataSourceFactory,
  private val dataSaverManager: DataSaverManager,
  @param:Named("ApplicationScope") private val applicationScope: CoroutineScope
) {

  /**
   * One meter is shared by every player this factory builds, so a bandwidth estimate carries over
   * between them. It restarts when the network type changes.
   */
  private val bandwidthMeter = DefaultBandwidthMeter.Builder(context)
    .setResetOnNetworkTypeChange(true)
    .build()

  /**
   * Creates an ExoPlayer registered with [PlayerAudioController].
   * Settings tuned for fast startup and smooth feed scrolling.
   */
  fun createPlayer(): ExoPlayer {
    // Use the stored quality preference; Auto (0) resolves the max height from the network.
    val prefs = context.getSharedPreferences("video_quality_prefs", Context.MODE_PRIVATE)
    val storedQuality = prefs.getInt("video_quality_max_height", 0)
    val networkHeight = NetworkQualityMonitor.INSTANCE.resolveMaxHeight(context)
    // Same rule as the shared feed player: 0 or less means Auto and resolves the height from the
    // network.
    val qualityHeight = if (storedQuality <= 0) networkHeight else storedQuality
    val trackSelector = DefaultTrackSelector(context).apply {
      parameters = buildUponParameters()
        .apply {
          VideoQualities.applyVideoConstraints(this, qualityHeight, 720, 3_000_000)
        }
        .setForceLowestBitrate(false)
        .setAllowVideoMixedMimeTypeAdaptiveness(true)
        .build()
    }

    // Aggressive LoadControl for fast playback start with minimal memory usage
    val loadControl = DefaultLoadControl.Builder()
      .setBufferDurationsMs(
        1000,    // min buffer (1 second - minimal for fast start)
        15_000,  // max buffer
        150,     // buffer for playback - start playing ASAP
        500      // buffer for rebuffer - minimal
      )
      .setPrioritizeTimeOverSizeThresholds(true)
      .build()

    val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
    return ExoPlayer.Builder(context)
      .setRenderersFactory(RenderersFactoryProvider.create(context))
      .setMediaSourceFactory(mediaSourceFactory)
      .setTrackSelector(trackSelector)
      .setBandwidthMeter(bandwidthMeter)
      .setLoadControl(loadControl)
      .build()
      .apply {
        // Unlike SingleFeedPlayer, which starts at volume 0, these players start at full volume.
        volume = 1f
        // Each player is registered with PlayerAudioController and gets its audio attributes. The
        // caller owns the returned player and its release.
        PlayerAudioController.trackedPlayers.add(this)
        PlayerAudioController.applyAudioAttributes(this)
        // Loops the current item, matching the shared feed player.
        repeatMode = Player.REPEAT_MODE_ONE
        dataSaverManager.attachToPlayer(this, applicationScope)
      }
  }

}
