package live.vync.features.home.video

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.PlayerView
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import live.vync.core.media.BackgroundPauseRegistry
import live.vync.core.media.DataSaverManager
import live.vync.core.media.HlsRoutingDataSourceFactory
import live.vync.core.media.PauseProvider
import live.vync.core.settings.NetworkQualityMonitor
import player.VideoItem
import renderers.RenderersFactoryProvider

/**
 * Single ExoPlayer instance shared across all VideoCards.
 * Uses attach/detach pattern: each card lends its PlayerView when visible.
 */
@Singleton
class SingleFeedPlayer @Inject constructor(
  @ApplicationContext private val context: Context,
  private val dataSourceFactory: HlsRoutingDataSourceFactory,
  private val dataSaverManager: DataSaverManager,
  @param:Named("ApplicationScope") private val applicationScope: CoroutineScope
) {
  companion object

  @JvmField internal var player: ExoPlayer? = null
  internal var currentKey: String? = null
  internal var playerView: PlayerView? = null
  /**
   * True while the player is lent out through snapshotFor. prepareAndPlay and pauseAndDetach do
   * nothing while it is set, and resume clears it.
   */
  @Volatile
  @JvmField internal var suspended = false
  internal var trackSelector: DefaultTrackSelector? = null

  private val _playbackState = MutableStateFlow(PlayerState())
  val playbackState: StateFlow<PlayerState> = _playbackState.asStateFlow()

  private val bandwidthMeter = DefaultBandwidthMeter.Builder(context)
    .setResetOnNetworkTypeChange(true)
    .build()
  private val handler = Handler(Looper.getMainLooper())
  private val updateRunnable = object : Runnable {
    override fun run() {
      player?.let { p ->
        val currentPos = p.currentPosition
        val totalDur = p.duration.coerceAtLeast(0L)
        // A negative duration is clamped to 0 and gives progress 0. Otherwise, for example, 3000
        // ms into a 12000 ms video gives 0.25.
        val progress = if (totalDur > 0) currentPos.toFloat() / totalDur else 0f

        val prev = _playbackState.value
        _playbackState.value = prev.copy(
          currentPosition = currentPos,
          duration = totalDur,
          progress = progress,
          isPlaying = p.isPlaying,
          isLoading = p.playbackState == Player.STATE_BUFFERING
        )
      }
      // Reschedules itself on the main looper, so once posted it refreshes the state every 200 ms.
      handler.postDelayed(this, 200)
    }
  }

  init {
    // Register as an app-wide pause source so playback stops when the app goes to the background.
    BackgroundPauseRegistry.addPauseSource(
      object : PauseProvider {
        override fun createPauseAction(): Function0<Unit>? {
          // Only a playing player is paused, so the state is rewritten only when playback really
          // stops; the returned action resumes it when the app comes back.
          if (suspended || player?.isPlaying != true) return null
          player?.pause()
          _playbackState.value = _playbackState.value.copy(isPlaying = false)
          android.util.Log.d("SingleFeedPlayer", "Paused for background")
          return { if (!suspended && currentKey != null && playerView != null) player?.play() }
        }
      }
    )
  }

  /**
   * Load the video for [key] from [url] and attach the player to [view].
   * If the key is already loaded, only the view and the play/pause state are updated.
   */
  fun prepareAndPlay(key: String, url: String, view: PlayerView, playWhenReady: Boolean) {
    synchronized(this) {
      if (suspended) return
      // The player is created lazily on the first prepare.
      val p = player ?: run {
        createPlayer()
        player ?: return
      }
      val sameVideo = currentKey == key

      val oldView = this.playerView

      if (sameVideo) {
        // The old view is unbound before the new one is bound, so only one PlayerView renders the
        // shared player.
        if (oldView != view) {
          oldView?.player = null
          view.player = p
          playerView = view
        }
        // Sync state even when the video is already loaded: the player listener only fires on
        // state transitions, so a card re-initializing with the same key would otherwise see stale values.
        if (_playbackState.value.videoId != key || !_playbackState.value.hasRenderedFirstFrame) {
          _playbackState.update {
            PlayerState(
              videoId = key,
              isPlaying = p.isPlaying,
              isLoading = p.playbackState == Player.STATE_BUFFERING,
              currentPosition = p.currentPosition,
              duration = p.duration,
              isMuted = it.isMuted
            )
          }
        }
        // After a playback error the player sits idle with its media item kept; prepare reloads it.
        if (p.playerError != null) {
          p.prepare()
        }
        // play or pause is only called when the current state differs from the requested one.
        if (playWhenReady && !p.isPlaying) {
          p.play()
        } else if (!playWhenReady && p.isPlaying) {
          p.pause()
        }
      } else {
        oldView?.player = null

        // Stop any current playback before switching
        p.stop()
        // Clearing the items keeps the previous video from being replayed if prepare runs before
        // setMediaItem.
        p.clearMediaItems()

        // Update state before preparing so consumers see the loading state immediately
        _playbackState.update {
          PlayerState(
            videoId = key,
            isPlaying = false,
            isLoading = true,
            currentPosition = 0L,
            duration = 0L,
            isMuted = it.isMuted
          )
        }

        // Bind view and track state synchronously
        view.player = p
        // Set before the deferred prepare so the posted runnable can tell that a later call
        // switched to another key.
        currentKey = key
        playerView = view

        // Defer player preparation to the next main-looper cycle so the composition isn't blocked.
        val mediaItem = MediaItem.fromUri(url)
        handler.post(object : Runnable {
          override fun run() {
            // Locks the SingleFeedPlayer instance. A plain `this` here would be the Runnable.
            synchronized(this@SingleFeedPlayer) {
              val currentPlayer = player
              // Guard: player may have been released while we were posted in the queue
              if (currentPlayer == null || currentKey != key) return
              currentPlayer.setMediaItem(mediaItem)
              currentPlayer.playWhenReady = playWhenReady
              currentPlayer.prepare()
            }
          }
        })
      }
    }
  }

  /**
   * Lends the player out only if the loaded key starts with the prefix plus "_", e.g. prefix "p7"
   * matches "p7_0". Any earlier loan is ended first, and the player stays suspended until resume.
   */
  fun snapshotFor(keyPrefix: String): VideoItem? {
    synchronized(this) {
      if (suspended) {
        resume()
      }
      val currentPlayer = player ?: return null
      val key = currentKey ?: return null
      if (!key.startsWith("${keyPrefix}_")) {
        return null
      }
      // Also true while buffering with playWhenReady set, so a video that was about to start still
      // resumes.
      val shouldResumePlaying = currentPlayer.isPlaying || currentPlayer.playWhenReady
      suspended = true
      _playbackState.update { it.copy(isBorrowed = true) }
      return VideoItem(
        exoPlayer = currentPlayer,
        videoId = key,
        positionMs = currentPlayer.currentPosition,
        shouldResumePlaying = shouldResumePlaying,
        repeatMode = currentPlayer.repeatMode
      )
    }
  }

  private fun createTrackSelector(): DefaultTrackSelector {
    val selector = DefaultTrackSelector(context)

    // Use the stored quality preference; Auto (0) resolves the max height from the network.
    val prefs = context.getSharedPreferences("video_quality_prefs", Context.MODE_PRIVATE)
    // A value of 0 or less means Auto and uses the network-derived height. A stored 480 is used as
    // is, whatever the network.
    val storedQuality = prefs.getInt("video_quality_max_height", 0)
    val networkHeight = NetworkQualityMonitor.INSTANCE.resolveMaxHeight(context)
    val qualityHeight = if (storedQuality <= 0) networkHeight else storedQuality

    selector.parameters = selector.buildUponParameters()
      .apply {
        VideoQualities.applyVideoConstraints(this, qualityHeight, 720, 3_000_000)
      }
      .setForceLowestBitrate(false)
      .setAllowVideoMixedMimeTypeAdaptiveness(true) // Allow adaptation across video MIME types
      .build()
    return selector
  }

  fun pauseAndDetach() {
    synchronized(this) {
      if (suspended) {
        return
      }
      player?.pause()
      playerView?.player = null
      playerView = null

      // currentKey is kept, so a later prepareAndPlay with the same key rebinds without reloading.
      // Only the mute flag survives in the state.
      _playbackState.update { PlayerState(isMuted = it.isMuted) }
    }
  }

  private fun createPlayer() {
    synchronized(this) {
      // Calling this again after the player exists does nothing.
      if (player != null) {
        return
      }
      trackSelector = createTrackSelector()

      val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

      player = ExoPlayer.Builder(context)
        .setMediaSourceFactory(mediaSourceFactory)
        .setTrackSelector(trackSelector!!)
        .setRenderersFactory(RenderersFactoryProvider.create(context))
        .setBandwidthMeter(bandwidthMeter)
        .setLoadControl(
          DefaultLoadControl.Builder()
            .setBufferDurationsMs(
              1_500,   // min buffer (ms)
              15_000,  // max buffer (ms)
              300,     // buffer for playback start (ms)
              800      // buffer after rebuffer (ms)
            )
            .setPrioritizeTimeOverSizeThresholds(true) // Time-based limits take priority over byte limits
            .build()
        )
        .build()
      player?.repeatMode = Player.REPEAT_MODE_ONE
      // Starts silent. setMuted(false) raises the volume to 1.
      player?.volume = 0f

      // Attach data saver handling for the player
      player?.let { p ->
        dataSaverManager.attachToPlayer(p, applicationScope)
      }

      player?.addListener(object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
          val prev = _playbackState.value
          _playbackState.value = prev.copy(
            isLoading = state == Player.STATE_BUFFERING || state == Player.STATE_IDLE,
            isPlaying = player?.isPlaying ?: false,
            duration = player?.duration?.coerceAtLeast(0L) ?: 0L,
            hasRenderedFirstFrame = prev.hasRenderedFirstFrame || state == Player.STATE_READY
          )
          // Rewinds to the start when playback ends, which can only happen if the repeat mode is
          // not REPEAT_MODE_ONE.
          if (state == Player.STATE_ENDED) {
            player?.seekTo(0)
          }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
          val prev = _playbackState.value
          _playbackState.value = prev.copy(isPlaying = isPlaying)
          // If we started playing, the load error is over — reset the flag
          if (isPlaying) {
            // Built from prev, so it replaces the write above and also clears the error once
            // playback starts.
            _playbackState.value = prev.copy(isPlaying = true, isLoadError = false)
          }
        }

        override fun onPlayerError(error: PlaybackException) {
          // Mark the error so prepareAndPlay can recover on next visibility event
          _playbackState.value = _playbackState.value.copy(
            isLoadError = true,
            isLoading = false,
            isPlaying = false
          )
        }
      })
    }
  }

  /**
   * Return the player to feed use after it was lent out via [snapshotFor].
   * Does NOT start playback.
   */
  fun resume(feedRepeatMode: Int? = null) {
    synchronized(this) {
      // A null feedRepeatMode leaves the repeat mode as the borrower set it.
      suspended = false
      feedRepeatMode?.let { player?.repeatMode = it }
      _playbackState.update { it.copy(isBorrowed = false) }
    }
  }

  fun setMuted(muted: Boolean) {
    // Not synchronized. The volume is either 0 or 1.
    player?.volume = if (muted) 0f else 1f
    _playbackState.update { it.copy(isMuted = muted) }
  }
}
