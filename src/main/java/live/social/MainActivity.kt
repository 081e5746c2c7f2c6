package live.social

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import app.chat.merge.createRoomPipParams
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AddAccountCoordinator
import live.vync.core.appupdate.UpdatePromptController
import live.vync.core.appupdate.UpdatePrompt
import live.vync.core.database.OwnerScope
import live.vync.core.device.DeviceCapabilities
import live.vync.core.media.service.VideoPlaybackManager
import live.vync.core.reviews.ReviewPromptController
import live.vync.core.security.AppLockGateView
import live.vync.core.security.AppLockStore
import live.vync.core.session.UserSessionService
import live.vync.core.storage.StorageManager
import live.vync.core.theme.ThemeMode
import live.vync.core.theme.VyncTheme
import live.vync.features.account.AccountSwitchCoordinator
import live.vync.features.account.CylaRaLeaveAction
import live.vync.features.auth.apple.AppleAuthCallbacks
import live.vync.features.auth.navigation.AuthNavigator
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.home.video.VideoPlayerPool
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager
import live.vync.features.main.navigation.MainTabNavigator
import live.vync.features.main.viewmodel.MainViewModel
import live.vync.features.notifications.repository.NotificationsRepository
import live.vync.features.rewards.v2.share.ShareOpenReporter
import live.vync.features.splash.SplashScreen
import live.vync.features.splash.SplashViewModel
import live.vync.onCreateHomeSetup
import live.vync.onCreateCylaRaState
import live.vync.onCreatePipCollect
import live.vync.onCreateSplashRoute

/**
 * The launcher activity. Hilt injects its members (see [MainActivityInjector]); its Compose
 * content shows the splash, then routes a signed-out user to the auth flow and a signed-in one to
 * the main tabs.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject lateinit var appleAuthCallbacks: AppleAuthCallbacks
    @Inject lateinit var shareOpenReporter: ShareOpenReporter
    @Inject lateinit var reviewPromptController: ReviewPromptController
    @Inject lateinit var updatePromptController: UpdatePromptController
    @Inject lateinit var videoPlaybackManager: VideoPlaybackManager
    @Inject lateinit var livestreamMiniPlayerManager: LivestreamMiniPlayerManager
    @Inject lateinit var cylaRaManager: CylaRaManager
    @Inject lateinit var storageManager: StorageManager
    @Inject lateinit var videoPlayerPool: VideoPlayerPool
    @Inject lateinit var appLockStore: AppLockStore
    @Inject lateinit var userSessionService: UserSessionService
    @Inject lateinit var deviceCapabilities: DeviceCapabilities
    @Inject lateinit var notificationsRepository: NotificationsRepository
    @Inject lateinit var accountRosterStore: AccountRosterStore
    @Inject lateinit var ownerScope: OwnerScope
    @Inject lateinit var accountSwitchCoordinator: AccountSwitchCoordinator
    @Inject lateinit var cylaRaLeaveAction: CylaRaLeaveAction
    @Inject lateinit var addAccountCoordinator: AddAccountCoordinator

    /** A tapped notification (push or in-app) waiting to be opened by the main tabs. */
    @JvmField internal val notificationTarget: MutableState<NotificationDeepLink?> = mutableStateOf(null)

    /** Shared content waiting to be opened by the main tabs. */
    @JvmField val shareTarget: MutableState<Any?> = mutableStateOf(null)

    /** A chat route waiting to be opened by the main tabs. */
    @JvmField val pendingChatRoute: MutableState<String?> = mutableStateOf(null)

    /** A quick action (app shortcut or widget) waiting to be run by the main tabs. */
    @JvmField val quickAction: MutableState<String?> = mutableStateOf(null)

    /** True while picture-in-picture of the playing video is enabled ("pip_enabled"). */
    @JvmField var videoMode: Boolean = false

    /** Whether the activity is shown in picture-in-picture. */
    val isInPipMode: MutableState<Boolean> = mutableStateOf(false)

    /** Set once the delayed notification-permission step has run (see onCreateHomeSetup). */
    @JvmField var pendingStateFlag: Boolean = false

    lateinit var permissionLauncher: ActivityResultLauncher<String>

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) readIntent(intent)
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
        lifecycleScope.launch { onCreatePipCollect(this, this@MainActivity) }
        lifecycleScope.launch { onCreateCylaRaState(this, this@MainActivity) }
        setContent { bridgeThemeLambda(this, savedInstanceState) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readIntent(intent)
    }

    /**
     * The Apple sign-in redirect (vync://…?state=…) goes to the sign-in flow waiting for it; a tapped push (the
     * extras NotificationIntentFactory wrote) becomes the target the main tabs open, as do a share and a quick action.
     */
    private fun readIntent(intent: Intent?) {
        intent?.data?.takeIf { it.scheme == "vync" && it.getQueryParameter("state") != null }
            ?.let { appleAuthCallbacks.onRedirect(it.encodedQuery) }
        // Text or media shared into the app (the manifest's SEND filter) waits for the main tabs to open the composer with it.
        if (intent?.action == Intent.ACTION_SEND || intent?.action == Intent.ACTION_SEND_MULTIPLE) {
            @Suppress("DEPRECATION")
            val streams = if (intent.action == Intent.ACTION_SEND) listOfNotNull(intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
            else intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM).orEmpty()
            shareTarget.value = ShareDeepLink(ShareDeepLinkType.FEED, intent.getStringExtra(Intent.EXTRA_TEXT), streams.map { it.toString() })
        }
        // A launcher shortcut or widget tile (QuickActions' OPEN_* intents) waits for the main tabs to open its screen; its use is recorded.
        intent?.takeIf { it.action?.startsWith("live.vync.action.OPEN_") == true }?.getStringExtra("home_quick_action_destination")?.let {
            quickAction.value = it
            lifecycleScope.launch { recordQuickActionUsage(this@MainActivity, it) }
        }
        val tap = intent?.takeIf { it.hasExtra("notification_verb") } ?: return
        notificationTarget.value = NotificationDeepLink(
            tap.getStringExtra("notification_verb"), tap.getStringExtra("feed_id"), tap.getStringExtra("user_id"),
            tap.getStringExtra("conversation_id"), tap.getStringExtra("community_id"), tap.getStringExtra("comment_id"),
            tap.getStringExtra("username"), tap.getStringExtra("room_id"), tap.getStringExtra("room_type"),
            tap.getStringExtra("push_recipient_id"),
        )
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch { awaitArmedThenRunPaused(this@MainActivity) }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { startUpdateSession(this@MainActivity) }
        lifecycleScope.launch { promptOnResumeIfArmed(this@MainActivity) }
        lifecycleScope.launch { recordSessionCount(this@MainActivity) }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: android.content.res.Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        isInPipMode.value = isInPictureInPictureMode
    }

    /** Work posted by [schedulePipUpdate], run while the activity is alive. */
    fun performDeferredWork() {
        updatePipParams()
    }

    /** Refreshes the picture-in-picture parameters after [delayMillis]. */
    fun schedulePipUpdate(delayMillis: Long) {
        handler.postDelayed(ActionRunnable(this, 0), delayMillis)
    }

    /** Until this time (elapsedRealtime) leaving the activity doesn't count as going to the background. */
    private var ignoreBackgroundingUntil = 0L

    /**
     * For [millis], leaving the activity (as for a system permission dialog) doesn't count as going to
     * the background, so it doesn't enter picture-in-picture; the parameters are refreshed after.
     */
    fun ignoreBackgroundingFor(millis: Long) {
        ignoreBackgroundingUntil = SystemClock.elapsedRealtime() + millis
        updatePipParams()
        schedulePipUpdate(millis)
    }

    /** Auto-enters picture-in-picture only while a room is open or PiP video is enabled. */
    fun updatePipParams() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val backgroundingIgnored = SystemClock.elapsedRealtime() < ignoreBackgroundingUntil
        val autoEnter = !backgroundingIgnored && (videoMode || cylaRaManager.state.value.room != null)
        val params: PictureInPictureParams = createRoomPipParams(this, emptyList(), autoEnter)
        runCatching { setPictureInPictureParams(params) }
    }

    /** Sends the task to the back when a room closed while the activity was in PiP. */
    fun moveToBackIfNeeded() {
        if (isInPipMode.value && cylaRaManager.state.value.room == null) {
            moveTaskToBack(false)
        }
    }

    companion object {
        /** Read by the merged callbacks of this activity. */
        @JvmField val CONSTANT_SET: Set<String> = emptySet()

        /** The themed content: follows the stored theme mode. */
        @Composable
        @JvmStatic
        fun bridgeThemeLambda(activity: MainActivity, bundle: Bundle?): Any {
            val themeManager = remember { (activity.application as VyncApplication).themeManager }
            val themeMode by themeManager.savedTheme.collectAsState(initial = themeManager.getThemeMode())
            VyncTheme(themeMode) { bridgeRootLambda(activity, bundle) }
            return Unit
        }

        /** The root content: the splash, then the destination the splash route chose. */
        @Composable
        @JvmStatic
        fun bridgeRootLambda(activity: MainActivity, bundle: Bundle?): Any {
            val destination = remember { mutableStateOf(Screen.Splash) }
            onCreateContent(LocalContext.current, activity, bundle, destination)
            return Unit
        }

        @Composable
        @JvmStatic
        fun onCreateContent(context: Context, activity: MainActivity, bundle: Bundle?, state: State<*>): Any {
            @Suppress("UNCHECKED_CAST")
            val destination = state as MutableState<Screen>
            val splashViewModel: SplashViewModel = hiltViewModel()
            val splashState = splashViewModel.state.collectAsState()
            val splashVisible = remember { mutableStateOf(true) }
            val loading = remember { mutableStateOf(true) }
            val sessionNotice = remember { mutableStateOf<String?>(null) }
            LaunchedEffect(splashVisible.value, splashState.value) {
                onCreateSplashRoute(splashVisible, splashState, destination, loading)
            }
            LaunchedEffect(Unit) { collectSessionInvalidations(activity, destination, sessionNotice) }
            val lockGate by activity.appLockStore.lockGateFlow.collectAsState()
            val privacyShield by activity.appLockStore.privacyShieldFlow.collectAsState()
            val prompting by activity.appLockStore.promptingFlow.collectAsState()
            val lockError by activity.appLockStore.errorMessageFlow.collectAsState()
            val scope = rememberCoroutineScope()
            Box(Modifier.fillMaxSize()) {
                if (splashVisible.value && destination.value == Screen.Splash) {
                    SplashScreen(onSplashFinished = { splashVisible.value = loading.value })
                } else {
                    onCreateInnerContent(context, activity, bundle, destination)
                }
                UpdatePrompt(activity.updatePromptController)
                // As in ChatActivity: the privacy shield, then the lock gate above it, both above the app.
                if (privacyShield) Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background))
                if (lockGate) {
                    AppLockGateView(
                        isPrompting = prompting,
                        errorMessage = lockError,
                        onUnlock = { scope.launch { activity.appLockStore.forcePromptToUnlock(activity) } },
                    )
                }
            }
            return Unit
        }

        @Composable
        @JvmStatic
        fun onCreateInnerContent(context: Context, activity: MainActivity, bundle: Bundle?, state: State<*>): Any {
            @Suppress("UNCHECKED_CAST")
            val destination = state as MutableState<Screen>
            when (destination.value) {
                Screen.Home -> {
                    val mainViewModel: MainViewModel = hiltViewModel()
                    LaunchedEffect(Unit) { onCreateHomeSetup(activity, mainViewModel, destination) }
                    MainTabNavigator(activity)
                }
                Screen.Login -> AuthNavigator(onDismiss = { destination.value = Screen.Home }, startInLogin = true)
                else -> AuthNavigator(onDismiss = { destination.value = Screen.Home })
            }
            return Unit
        }
    }
}
