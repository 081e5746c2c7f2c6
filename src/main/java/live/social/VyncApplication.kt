/*
 * Sets up process-wide state at launch and defers the rest of the start work. onCreate applies the
 * stored theme mode, creates notification channels and registers the app with RealtimeGate. It
 * then attaches a process-lifecycle observer and a main-thread idle handler that do work later.
 * runWhenStarted reads the injected fields, so it only works after injection has run. Four
 * dependencies are wrapped in dagger Lazy, so each is built on its first get() and not when the
 * application is injected.
 */
package live.social

import android.os.Looper
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AddAccountCoordinator
import live.vync.core.config.RemoteConfigService
import live.vync.core.database.LegacyOwnerRehomer
import live.vync.core.device.DeviceCapabilities
import live.vync.core.install.InstallReferrerReader
import live.vync.core.links.LinkPreviewResolver
import live.vync.core.settings.DeviceSettingsStore
import live.vync.core.storage.StorageManager
import live.vync.core.theme.AppFontManager
import live.vync.core.theme.AppTextSizeManager
import live.vync.core.theme.ThemeManager
import live.vync.features.notifications.NotificationChannelManager
import live.vync.features.rewards.v2.activity.ActiveMinuteReporter
import live.vync.features.settings.utils.AppUsageTracker
import live.vync.features.wallet.billing.BillingManager
import live.vync.features.wallet.data.WalletRepository
import realtime.RealtimeGate

/**
 * The application: Hilt injects its members in [Hilt_VyncApplication.onCreate]; it hands
 * WorkManager the Hilt worker factory and Coil its caches, and runs the start work once the
 * process reaches STARTED.
 */
@HiltAndroidApp
class VyncApplication : Hilt_VyncApplication(), Configuration.Provider, ImageLoaderFactory {
    @Inject lateinit var workerFactory: HiltWorkerFactory
    @Inject lateinit var appUsageTracker: AppUsageTracker
    @Inject lateinit var themeManager: ThemeManager
    @Inject lateinit var appFontManager: AppFontManager
    @Inject lateinit var appTextSizeManager: AppTextSizeManager
    @Inject lateinit var deviceSettingsStore: DeviceSettingsStore
    @Inject lateinit var deviceCapabilities: DeviceCapabilities
    @Inject lateinit var accountRegistrar: AccountRegistrar
    @Inject lateinit var notificationChannels: NotificationChannelManager
    @Inject lateinit var storageManager: StorageManager
    @Inject lateinit var legacyOwnerRehomer: LegacyOwnerRehomer
    @Inject lateinit var addAccountCoordinator: AddAccountCoordinator
    @Inject lateinit var linkPreviewResolver: LinkPreviewResolver
    @Inject lateinit var installReferrerReader: InstallReferrerReader
    /**
     * Each Lazy returns the same instance on every get(), so the two get() calls in runWhenStarted
     * act on one RemoteConfigService.
     */
    @Inject lateinit var remoteConfigService: Lazy<RemoteConfigService>
    @Inject lateinit var walletRepository: Lazy<WalletRepository>
    @Inject lateinit var billingManager: Lazy<BillingManager>
    @Inject lateinit var activeMinuteReporter: Lazy<ActiveMinuteReporter>

    /** Application-wide scope; work launched here is tied to no screen. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The getter builds a new Configuration on each read, and it throws
     * UninitializedPropertyAccessException if it is read before workerFactory is injected.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        // super.onCreate() must come first because injection happens there. Touching themeManager
        // before it would throw on the unset lateinit field.
        super.onCreate()
        ThemeManager.applyThemeMode(themeManager.getThemeMode())
        notificationChannels.createChannels()
        RealtimeGate.register(this)
        // The observer is given the same lifecycle it is added to, so it can remove itself from
        // that lifecycle.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(AppStartObserver(lifecycle, this))
        // onCreate runs on the main thread, so this handler is called only when the main queue has
        // no pending messages. The warm-up therefore waits behind any startup messages already
        // queued.
        Looper.myQueue().addIdleHandler(WebViewWarmupIdleHandler(this))
    }

    /**
     * Coil's builder takes these lambdas as cache initializers. The second CacheFactory argument
     * selects the cache, and the cast throws ClassCastException if the factory returns the wrong
     * type.
     */
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this)
            .memoryCache { CacheFactory(this, 0).invoke() as MemoryCache }
            .diskCache { CacheFactory(this, 1).invoke() as DiskCache }
            .build()

    companion object {
        /** The start work, run once the process first reaches STARTED (see [AppStartObserver]). */
        @JvmStatic
        fun runWhenStarted(application: VyncApplication) {
            // These five calls run one after another on the caller's thread. If any of them
            // throws, the later calls and the launch below are skipped.
            application.appUsageTracker.cleanupOldData()
            application.remoteConfigService.get().syncFlagsFromCache()
            application.remoteConfigService.get().fetchRemoteValues()
            application.activeMinuteReporter.get().startObserving()
            application.linkPreviewResolver.warm()
            // The three calls run in this order inside one coroutine on Dispatchers.Default. An
            // exception in one skips the rest, and because of SupervisorJob it does not cancel the
            // scope's other coroutines.
            application.scope.launch {
                application.installReferrerReader.fetchOnce()
                application.addAccountCoordinator.recoverOnLaunch()
                application.billingManager.get().recover()
            }
        }
    }
}
