package live.vync.features.home.video

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.Player
import coil.ImageLoader
import coil.request.ImageRequest
import live.social.features.home.models.Feed
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import live.vync.core.media.DataSaverManager
import live.vync.core.media.HlsRoutingDataSourceFactory
import live.vync.core.media.PlayerAudioController

/**
 * A small pool of ExoPlayers that feed cards borrow by video id. A card maps its video to a player
 * in [activePlayers]; when the pool is full, the least recently used player that isn't playing
 * the focused video at high priority is handed to the next card. Callers lock on the pool.
 */
@Singleton
class VideoPlayerPool @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val cacheDataSourceFactory: CacheDataSource.Factory,
    private val mediaDataSourceFactory: HlsRoutingDataSourceFactory,
    private val dataSaverManager: DataSaverManager,
    @param:Named("ApplicationScope") private val applicationScope: CoroutineScope,
) {
    internal val pooledPlayers = mutableListOf<PooledPlayer>()

    /** Video id to the player currently showing it. */
    val activePlayers = HashMap<String, ExoPlayer>()

    /** The video that last took focus; the others are paused when it changes. */
    @Volatile
    var currentVideoId: String? = null

    /** True while a focused video plays on a pooled player. */
    val borrowedState = MutableStateFlow(false)

    /** Resolution tiers of the playing video, and the tier it plays at (VideoPlayerListener). */
    @JvmField
    val availableQualities = MutableStateFlow<Set<Int>>(emptySet())

    @JvmField
    val currentQuality = MutableStateFlow<Int?>(null)

    val mainHandler = Handler(Looper.getMainLooper())

    private val trackSelectors = HashMap<ExoPlayer, DefaultTrackSelector>()
    private var maxVideoHeight = 0

    /** A free player, a new one while the pool has room, or the least recently used one that may be recycled. */
    @Synchronized
    internal fun acquirePlayer(): PooledPlayer? {
        pooledPlayers.firstOrNull { it.videoId == null }?.let { return it }
        if (pooledPlayers.size < MAX_PLAYERS) {
            return PooledPlayer(createPlayer(), lastUsed = System.currentTimeMillis()).also { pooledPlayers.add(it) }
        }
        val candidate = pooledPlayers
            .filter { it.priority != PlaybackPriority.HIGH && it.videoId != currentVideoId }
            .minWithOrNull(compareBy<PooledPlayer> { it.priority }.thenBy { it.lastUsed })
            ?: return null
        candidate.player.pause()
        return candidate
    }

    /** Pauses every mapped player but the one showing [videoId]. */
    @Synchronized
    fun pauseOthers(videoId: String) {
        activePlayers.forEach { (id, player) -> if (id != videoId) player.pause() }
    }

    @Synchronized
    fun setPlayerPriority(videoId: String, priority: PlaybackPriority) {
        pooledPlayers.filter { it.videoId == videoId }.forEach {
            it.priority = priority
            it.lastUsed = System.currentTimeMillis()
        }
    }

    /**
     * Warms the image cache for the posts just above and below [currentFeedId] (the top of the list
     * when nothing plays): their images and video posters, at the list's width.
     */
    fun preloadAround(
        feeds: List<Feed>,
        currentFeedId: String?,
        imageLoader: ImageLoader,
        context: Context,
        targetWidthPx: Int,
    ) {
        val index = feeds.indexOfFirst { it.id == currentFeedId }.coerceAtLeast(0)
        val from = (index - PRELOAD_BEHIND).coerceAtLeast(0)
        val to = (index + PRELOAD_AHEAD).coerceAtMost(feeds.lastIndex)
        for (i in from..to) {
            if (i == index && currentFeedId != null) continue
            feeds[i].media.orEmpty().forEach { media ->
                val url = if (media.type == "video") media.thumbnailUrl else media.smallUrl ?: media.url
                if (!url.isNullOrBlank()) {
                    imageLoader.enqueue(ImageRequest.Builder(context).data(url).size(targetWidthPx).build())
                }
            }
        }
    }

    /** Caps the resolution of every pooled player, and of the ones made later (0 or less: the default cap). */
    @Synchronized
    fun setMaxVideoHeight(maxHeightPx: Int) {
        maxVideoHeight = maxHeightPx
        trackSelectors.values.forEach { selector ->
            val builder = selector.buildUponParameters()
            VideoQualities.applyDefaultConstraints(builder, maxHeightPx)
            selector.setParameters(builder.build())
        }
    }

    /**
     * A player outside the pool's rotation, built like the pooled ones (cache, HLS routing, the
     * quality cap); [forgetPlayer] once it is released.
     */
    @Synchronized
    fun newPlayer(): ExoPlayer = createPlayer()

    @Synchronized
    fun forgetPlayer(player: ExoPlayer) {
        trackSelectors.remove(player)
        PlayerAudioController.trackedPlayers.remove(player)
    }

    private fun createPlayer(): ExoPlayer {
        val trackSelector = DefaultTrackSelector(context).apply {
            val builder = buildUponParameters()
            VideoQualities.applyDefaultConstraints(builder, maxVideoHeight)
            setParameters(builder.build())
        }
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(1_000, 15_000, 250, 500)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
        return ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(mediaDataSourceFactory))
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .build()
            .apply {
                repeatMode = Player.REPEAT_MODE_ONE
                trackSelectors[this] = trackSelector
                addListener(VideoPlayerListener(this@VideoPlayerPool, this))
                PlayerAudioController.trackedPlayers.add(this)
                PlayerAudioController.applyAudioAttributes(this)
                dataSaverManager.attachToPlayer(this, applicationScope)
            }
    }

    private companion object {
        const val MAX_PLAYERS = 3
        const val PRELOAD_BEHIND = 1
        const val PRELOAD_AHEAD = 2
    }
}
