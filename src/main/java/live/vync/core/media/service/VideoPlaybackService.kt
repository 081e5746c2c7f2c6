/*
 * Runs an ExoPlayer inside a foreground service, exposes its state as a flow, and takes play,
 * pause and stop commands from bound clients, a media session and notification buttons. onCreate
 * creates the notification channel and goes foreground with a placeholder notification before
 * initializeDefault builds the player, its listener and the media session. The listener keeps the
 * state flow current and swaps the notification between Play and Pause. Notification buttons
 * return as intents to onStartCommand, which maps their actions onto the same control methods.
 * onDestroy cancels the coroutine scope, then releases the player and the session.
 */
package live.vync.core.media.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.annotation.OptIn
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat as MediaNotificationCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.social.MainActivity
import live.social.R
import live.vync.core.media.DataSaverManager
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager
import renderers.RenderersFactoryProvider

@AndroidEntryPoint
class VideoPlaybackService : Hilt_VideoPlaybackService() {


    /**
     * Plain intent with no action, so when it starts the service, onStartCommand matches no
     * branch.
     */
    companion object {
        fun createIntent(context: Context): Intent = Intent(context, VideoPlaybackService::class.java)
    }

    @Inject
    lateinit var livestreamMiniPlayerManager: LivestreamMiniPlayerManager

    @Inject
    lateinit var dataSaverManager: DataSaverManager
    private var exoPlayer: ExoPlayer? = null
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Created once per service instance; onBind hands this same object to every client.
     */
    private val binder = LocalBinder(this)

    /**
     * Owns the position loop, setVideo's work and the scope handed to dataSaverManager; onDestroy
     * cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val _playbackState = MutableStateFlow(PlaybackState())
    val playbackState: StateFlow<PlaybackState> = _playbackState.asStateFlow()

    private var positionJob: Job? = null

    /**
     * Lets an in-process client reach this service object directly rather than through IPC.
     */
    inner class LocalBinder(private val service: VideoPlaybackService) : Binder() {
        fun getService(): VideoPlaybackService = service
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Reads live values from the player and keeps the other fields, doing nothing while there is
     * no player. Duration is clamped because ExoPlayer reports an unknown duration as a negative
     * constant, so a source with no known length shows 0.
     */
    private fun updatePlaybackState() {
        exoPlayer?.let { p ->
            _playbackState.value = _playbackState.value.copy(
                isPlaying = p.isPlaying,
                currentPosition = p.currentPosition,
                duration = p.duration.coerceAtLeast(0L),
                isLoading = p.playbackState == Player.STATE_BUFFERING,
                hasRenderedFirstFrame = _playbackState.value.hasRenderedFirstFrame
            )
        }
    }

    // Refreshes the playback position every 500 ms
    private fun startPositionUpdates() {
        // Cancelling first keeps at most one loop running when playback restarts.
        positionJob?.cancel()
        positionJob = scope.launch {
            // Runs until onIsPlayingChanged(false) or scope.cancel stops it; a clip playing for
            // ten seconds gets about twenty updates.
            while (true) {
                updatePlaybackState()
                delay(500)
            }
        }
    }

    fun setVideo() {
        scope.launch {
            // Duration is read when the coroutine runs, falling back to 0 when there is no player.
            val metadata = MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Lumora Video")
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, exoPlayer?.duration ?: 0L)
                .build()

            mediaSession?.setMetadata(metadata)
        }
    }

    @UnstableApi
    private fun initializeDefault() {
        // Renderers factory for ExoPlayer
        val renderersFactory = RenderersFactoryProvider.create(this)

        // Set audio attributes so ExoPlayer handles audio focus
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)  // Media playback, not communication
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()

        // With handleAudioFocus set to true, ExoPlayer manages audio focus itself. Repeat-one mode
        // restarts the clip instead of leaving it in STATE_ENDED.
        exoPlayer = ExoPlayer.Builder(this)
            .setRenderersFactory(renderersFactory)
            .setAudioAttributes(audioAttributes, true)  // true = handleAudioFocus
            .build()
            .apply {
                repeatMode = Player.REPEAT_MODE_ONE
            }

        // Attach DataSaverManager to the player
        exoPlayer?.let {
            dataSaverManager.attachToPlayer(it, scope)
        }

        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // At STATE_READY the raw player duration is stored, then updatePlaybackState
                // overwrites it with the clamped value, so an unknown duration ends up as 0.
                _playbackState.value = _playbackState.value.copy(
                    isLoading = playbackState == Player.STATE_BUFFERING,
                    isEnded = playbackState == Player.STATE_ENDED,
                    duration = if (playbackState == Player.STATE_READY) {
                        exoPlayer?.duration ?: 0L
                    } else _playbackState.value.duration
                )
                updatePlaybackState()
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                _playbackState.value = _playbackState.value.copy(isPlaying = isPlaying)
                updatePlaybackState()
                // The loop runs only while playing; on pause it is cancelled, and the position
                // stays as updatePlaybackState last read it.
                if (isPlaying) startPositionUpdates() else positionJob?.cancel()
                // Each play/pause change rebuilds and reposts the notification so its button
                // matches.
                updateNotification()
            }

            override fun onRenderedFirstFrame() {
                // Set only here and cleared by stopPlayer's reset; updatePlaybackState carries it
                // over.
                _playbackState.value = _playbackState.value.copy(hasRenderedFirstFrame = true)
            }
        })

        // Routes outside transport commands to the same methods, and each callback refreshes state
        // right away rather than waiting for the listener.
        mediaSession = MediaSessionCompat(applicationContext, "LumoraVideoPlayer").apply {
            setCallback(object : MediaSessionCompat.Callback() {
                override fun onPlay() {
                    play()
                    updatePlaybackState()
                }

                override fun onPause() {
                    exoPlayer?.pause()
                    updatePlaybackState()
                }

                override fun onStop() {
                    stopPlayer()
                    updatePlaybackState()
                }

                override fun onSeekTo(pos: Long) {
                    exoPlayer?.seekTo(pos)
                    updatePlaybackState()
                }
            }, null)

            setActive(true)
        }
    }


    /** The player the service plays, while it has one. */
    val player: ExoPlayer?
        get() = exoPlayer

    fun play() {
        exoPlayer?.play()
    }

    fun pause() {
        exoPlayer?.pause()
    }

    fun stopPlayer() {
        exoPlayer?.stop()
        // Replaces the whole state with defaults, which also clears hasRenderedFirstFrame and the
        // position.
        _playbackState.value = PlaybackState()
    }

    private fun updateNotification() {
        // The button follows the state flow, which onIsPlayingChanged updates before calling here.
        val isPlaying =_playbackState.value.isPlaying

        val playPauseAction = if (isPlaying) {
            val pauseIntent = Intent(this, VideoPlaybackService::class.java).apply {
                action = "live.vync.action.PAUSE"
            }
            // The play and pause intents differ in action, so each gets its own PendingIntent even
            // though both use request code 0.
            val pauseCommand = PendingIntent.getService(
                this, 0, pauseIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            NotificationCompat.Action(R.drawable.ic_pause, "Pause", pauseCommand)
        } else {
            val playIntent = Intent(this, VideoPlaybackService::class.java).apply {
                action = "live.vync.action.PLAY"
            }
            val playCommand = PendingIntent.getService(
                this, 0, playIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            NotificationCompat.Action(R.drawable.ic_play, "Play", playCommand)
        }

        val stopIntent = Intent(this, VideoPlaybackService::class.java).apply {
            action = "live.vync.action.STOP"
        }
        val stopCommand = PendingIntent.getService(
            this, 1, stopIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val stopAction = NotificationCompat.Action(R.drawable.ic_close, "Stop", stopCommand)

        val activityIntent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val pendingIntent = PendingIntent.getActivity(
            this, 0, activityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Play/pause is added first, so compact-view index 0 shows it; the session token links
        // this notification to the media session.
        val notification = NotificationCompat.Builder(this, "vync_video_playback")
            .setContentTitle("Lumora Video")
            .setContentText(if (isPlaying) "Playing" else "Paused")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(pendingIntent)
            .addAction(playPauseAction)
            .addAction(stopAction)
            .setStyle(
                MediaNotificationCompat.MediaStyle()
                    .setMediaSession(mediaSession?.sessionToken)
                    .setShowActionsInCompactView(0)
            )
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()

        // Uses the same id 101 as onCreate, so this replaces the Preparing notification instead of
        // adding a second one.
        startForeground(101, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Under START_STICKY a restart after the process is killed delivers a null intent, which
        // matches no branch.
        when (intent?.action) {
            "live.vync.action.PLAY" -> play()
            "live.vync.action.PAUSE" -> exoPlayer?.pause()
            "live.vync.action.STOP" -> {
                stopPlayer()
                // stopSelf ends the started state; the service is destroyed once no clients remain
                // bound.
                stopSelf()
            }
        }

        return START_STICKY
    }

    @OptIn(UnstableApi::class)
    override fun onCreate() {
        super.onCreate()

        // The channel must exist before startForeground posts to its id; creating an existing
        // channel id again only updates it.
        val channel = NotificationChannel(
            "vync_video_playback",
            "Video Playback",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Video playback controls"
            setShowBadge(false)
        }

        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)

        val activityIntent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val pendingIntent = PendingIntent.getActivity(
            this, 0, activityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(this, "vync_video_playback")
            .setContentTitle("Lumora Video")
            .setContentText("Preparing...")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()

        // Goes foreground before the player is built, so the startForeground call comes early in
        // the service's life.
        startForeground(101, notification)

        initializeDefault()
    }

    override fun onDestroy() {
        // Cancelling first stops the position loop from reading a player that is about to be
        // released.
        scope.cancel()

        exoPlayer?.run {
            clearVideoSurface()
            stop()
            release()
        }
        exoPlayer = null

        mediaSession?.apply {
            isActive = false
            // The callback is cleared before release, so late session commands no longer reach
            // this service.
            setCallback(null, null)
            release()
        }
        mediaSession = null

        super.onDestroy()
    }
}
