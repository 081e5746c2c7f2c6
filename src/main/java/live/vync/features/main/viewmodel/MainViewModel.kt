/*
 * At creation this ViewModel starts two independent coroutines. One registers the device for push
 * delivery, or refreshes its push token, once a stored access token exists. The other reports an
 * app open to the rewards service at most once per successful calendar day. The public methods are
 * prefetch hooks for the UI. Explore, news, community discovery and the first short each run at
 * most once per instance behind a flag, while the video feed prefetch runs on every call. All work
 * runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and failures are
 * logged or swallowed rather than reported to callers.
 */
package live.vync.features.main.viewmodel

import timber.log.Timber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import live.vync.core.network.NetworkSuccess
import live.vync.core.storage.StorageManager
import live.vync.features.auth.repository.DeviceRepository
import live.vync.features.communities.repository.CommunitiesRepository
import live.vync.features.explore.repository.ExploreRepository
import live.vync.features.explore.repository.NewsRepository
import live.vync.features.home.video.VideoPlayerFactory
import live.vync.features.rewards.repository.RewardsRepository
import live.vync.features.shorts.repository.ShortsFeedRepository
import live.vync.features.video.repository.VideoFeedRepository
import androidx.media3.common.MediaItem
/** Main ViewModel handling device registration, the daily app-open reward and feed prefetching */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val videoFeedRepository: VideoFeedRepository,
    private val communitiesRepository: CommunitiesRepository,
    private val exploreRepository: ExploreRepository,
    private val newsRepository: NewsRepository,
    private val deviceRepository: DeviceRepository,
    private val rewardsRepository: RewardsRepository,
    private val storageManager: StorageManager,
    private val shortsFeedRepository: ShortsFeedRepository,
    private val videoPlayerFactory: VideoPlayerFactory,
) : ViewModel() {

    companion object {
        private const val TAG = "MainViewModel"
        /**
         * Holds the LocalDate.toString form (ISO yyyy-MM-dd) of the last app open that the server
         * accepted.
         */
        private const val KEY_LAST_APP_OPEN_REWARD_DATE = "last_app_open_reward_date"
    }

    /**
     * Each flag is set before its prefetch is launched, so a repeat call returns at once even
     * while the first is still running, and a failed prefetch is never retried within this
     * instance.
     */
    private var explorePrefetched = false
    private var newsPrefetched = false
    private var communityDiscoveryPrefetched = false

    init {
        // Register/update device for push notifications on ViewModel creation
        viewModelScope.launch {
            checkAndRegisterDevice()
        }

        // Track daily app-open reward on launch
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher alongside the registration coroutine and does not wait for
            // it.
            checkAndTrackDailyReward()
        }
    }

    /**
     * Track daily app-open reward if not already done today.
     */
    private suspend fun checkAndTrackDailyReward() {
        try {
            // LocalDate.now() uses the system default time zone, so the day boundary follows the
            // device clock and zone.
            val today = LocalDate.now().toString()
            val lastRewardDate = storageManager.getPlainString(KEY_LAST_APP_OPEN_REWARD_DATE)

            // This is an exact string match, so a missing value or any other stored date falls
            // through and reports again.
            if (lastRewardDate == today) {
                return
            }

            val result = rewardsRepository.trackAppOpen()
            // The date is stored only after a NetworkSuccess, so a failed report is tried again
            // the next time the ViewModel is created that day.
            if (result is NetworkSuccess) {
                storageManager.saveString(KEY_LAST_APP_OPEN_REWARD_DATE, today)
            }
        } catch (e: Exception) {
            Timber.tag(TAG).w("Error tracking daily app-open reward")
        }
    }

    /**
     * Check if device is registered and register if necessary
     */
    private suspend fun checkAndRegisterDevice() {
        try {
            // Short delay before reading the stored credentials
            delay(500)

            // Check if we have a valid auth token first
            val accessToken = storageManager.getEncryptedString("access_token")
            // Without a stored access token the device is neither registered nor refreshed, and
            // this class does not check again until the ViewModel is created again.
            if (accessToken.isNullOrBlank()) {
                return
            }

            val isDeviceRegistered = deviceRepository.isDeviceRegistered()

            if (!isDeviceRegistered) {
                // New device, get token and register
                Timber.tag(TAG).i("Device not registered, registering now...")
                // A failed token fetch becomes null and registration still proceeds with a null
                // token instead of aborting.
                val token = try {
                    FirebaseMessaging.getInstance().token.await()
                } catch (e: Exception) {
                    Timber.tag(TAG).w("Failed to get push token: ${e.message}")
                    null
                }
                // Logs only the first 20 characters of the token; a null token is logged as the
                // text null.
                Timber.tag(TAG).i("POST deviceToken=${token?.take(20)}...")
                // Both outcomes are only logged, so a failed registration stays unregistered until
                // a later ViewModel runs this check again.
                deviceRepository.registerDevice(token).fold(
                    onSuccess = { response ->
                        Timber.tag(TAG).i("Device registered successfully: id=${response.id}")
                    },
                    onFailure = { error ->
                        Timber.tag(TAG).w("Device registration failed: ${error.message}")
                    },
                )
            } else {
                // Existing device, just refresh the token if needed
                Timber.tag(TAG).i("Device already registered, refreshing token...")
                updateToken()
            }
        } catch (e: Exception) {
            Timber.tag(TAG).w("Error in device registration: ${e.message}")
        }
    }

    /**
     * Fetch the current push token and update it on the server.
     * If the server reports the device as unknown, clear the device id and re-register it.
     */
    private suspend fun updateToken() {
        try {
            // Unlike the registration path, a failure to fetch the token is not mapped to null. It
            // jumps to the outer catch and no update is sent.
            val pushDeviceToken = FirebaseMessaging.getInstance().token.await()
            Timber.tag(TAG).i("PUT deviceToken=${pushDeviceToken.take(20)}...")
            val result = deviceRepository.updateDeviceToken(pushDeviceToken)
            // A null exceptionOrNull marks success; any failure carries its message into the
            // checks below.
            val error = result.exceptionOrNull()
            if (error == null) {
                Timber.tag(TAG).i("Device token updated successfully")
            } else {
                val errorMsg = error.message ?: ""
                // The device is judged unknown by substring match on the error text. A message
                // containing 404 or server error triggers re-registration, while any other failure
                // is only logged, so this depends on how the repository words its errors.
                val isDeviceNotFound = errorMsg.contains("404") ||
                    errorMsg.contains("No Device matches") ||
                    errorMsg.contains("server error") ||
                    errorMsg.contains("unexpected error occurred")

                if (isDeviceNotFound) {
                    // This runs before registerDevice, so if re-registration fails no device id
                    // remains stored.
                    deviceRepository.clearDeviceId()

                    // Re-register with the same token
                    deviceRepository.registerDevice(pushDeviceToken).fold(
                        onSuccess = { response ->
                            Timber.tag(TAG).i("Device re-registered successfully: id=${response.id}")
                        },
                        onFailure = { registerError ->
                            Timber.tag(TAG).w("Device re-registration failed: ${registerError.message}")
                        },
                    )
                } else {
                    Timber.tag(TAG).w("Device update failed: ${error.message}")
                }
            }
        } catch (e: Exception) {
            Timber.tag(TAG).w("Device update exception: ${e.message}")
        }
    }

    fun prefetchExplore() {
        // The guard and the flag run synchronously on the caller's thread before the coroutine
        // starts.
        if (explorePrefetched) return
        explorePrefetched = true
        viewModelScope.launch {
            try {
                exploreRepository.prefetchExplore()
            } catch (e: Exception) {
                // Prefetch failures are ignored
            }
        }
    }

    private var firstShortPrefetched = false

    /**
     * Prefetch the shorts feed in the background and warmup the ExoPlayer
     * by preparing and pausing the first video.
     */
    fun prefetchFirstShort() {
        if (firstShortPrefetched) return
        firstShortPrefetched = true

        // The network request runs on IO. The player is created, used and released only inside the
        // Main block, because an ExoPlayer must be accessed from the thread it is bound to.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Asks for three items, though only the first is used below.
                val result = shortsFeedRepository.getShortsFeed(limit = 3)
                if (result !is NetworkSuccess) return@launch

                val firstVideo = result.value.items.firstOrNull() ?: return@launch
                // The first media entry typed video is used. A feed with no items, no media or no
                // video entry ends the prefetch without logging.
                val video = firstVideo.media?.firstOrNull { it.type == "video" } ?: return@launch
                // Prefers the HLS manifest and falls back to the plain URL.
                val videoUrl = video.hlsManifestUrl ?: video.url ?: return@launch

                Timber.tag(TAG).i("Pre-buffering first short video: ${videoUrl.take(80)}...")

                // Create a temporary player, prepare the first video, then release
                withContext(Dispatchers.Main) {
                    val player = videoPlayerFactory.createPlayer()
                    try {
                        player.volume = 0f  // Mute — no sound during pre-buffer
                        player.setMediaItem(MediaItem.fromUri(videoUrl))
                        // prepare() starts loading in the background, and the three-second delay
                        // keeps the muted player alive so media can be fetched before release.
                        player.prepare()

                        // Let it buffer for 3 seconds then release
                        kotlinx.coroutines.delay(3000)
                    } finally {
                        // The finally block runs on errors and when the coroutine is cancelled
                        // during the delay, so the temporary player is stopped and released in
                        // each case.
                        player.stop()
                        player.release()
                    }
                }

                Timber.tag(TAG).i("First short video pre-buffered and released")
            } catch (e: Exception) {
                Timber.tag(TAG).w("Shorts prefetch failed: ${e.message}")
            }
        }
    }

    fun prefetchNews() {
        if (newsPrefetched) return
        newsPrefetched = true
        viewModelScope.launch {
            try {
                newsRepository.prefetchNews()
            } catch (e: Exception) {
                // Prefetch failures are ignored
            }
        }
    }

    /**
     * Prefetches the first page of video feeds to cache.
     */
    fun prefetchVideoFeed() {
        // This method has no once-only flag, so each call issues a fresh request and caches the
        // result again.
        viewModelScope.launch {
            try {
                val result = videoFeedRepository.getVideoFeed()
                if (result is NetworkSuccess) {
                    // Only the videos of a successful first page are cached. On failure the cache
                    // call is skipped.
                    videoFeedRepository.saveVideoFeedsToCache(result.value.videos)
                }
            } catch (e: Exception) {
                // Prefetch failures are ignored
            }
        }
    }

    fun prefetchCommunityDiscovery() {
        if (communityDiscoveryPrefetched) return
        // Follows the same once-per-instance flag pattern as prefetchExplore.
        communityDiscoveryPrefetched = true
        viewModelScope.launch {
            try {
                communitiesRepository.prefetchCommunityDiscovery()
            } catch (e: Exception) {
                // Prefetch failures are ignored
            }
        }
    }
}
