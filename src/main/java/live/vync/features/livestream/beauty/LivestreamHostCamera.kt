package live.vync.features.livestream.beauty

import timber.log.Timber
import reporting.ErrorReporter
import io.livekit.android.room.track.Track
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import live.vync.core.config.RemoteConfigService
import live.vync.core.device.DeviceCapabilities
import live.vync.core.media.beauty.BeautySettings
import live.vync.core.media.beauty.BeautySettingsStore
import live.vync.core.media.beauty.BeautyTier
import live.vync.core.media.beauty.BeautyVideoProcessor
import live.vync.core.media.beauty.FloatClampUtils
import live.vync.core.device.DeviceTier
/**
 * Provides the beauty-filtered camera track for the livestream host.
 *
 * The effective settings are the stored user settings, gated by the remote-config
 * flag and overlaid with a transient intensity override.
 */
@Singleton
class LivestreamHostCamera @Inject internal constructor(private val settings: BeautySettingsStore, remoteConfig: RemoteConfigService, capabilities: DeviceCapabilities) {
    // Remote-config gate for the livestream camera beauty filter, read at call time.
    private val beautifyEnabledState: StateFlow<Boolean> = remoteConfig.liveStreamHostBeautifyFlow
    /**
     * The tier is fixed at construction; later tier changes do not affect new processors.
     */
    private val deviceTier: BeautyTier = if (capabilities.tier.value == DeviceTier.LOW) BeautyTier.LOW else BeautyTier.STANDARD

    // Swallows failures of launched jobs so they don't take the app down.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, _ -> })

    private val processorFactory: (BeautyTier) -> BeautyVideoProcessor = { tier -> BeautyVideoProcessor(tier) }

    private val cameraMutex = Mutex()

    // Processor feeding the published camera track, if any.
    @Volatile
    private var trackRef: WeakReference<BeautyVideoProcessor> = WeakReference(null)

    // ── Intensity override layered over the stored settings ──────────────────

    private val _intensityState = MutableStateFlow<Float?>(null)

    // ── Camera enabled state ──────────────────────────────────────────────────

    private val _cameraEnabledState = MutableStateFlow(false)

    /**
     * Eager sharing keeps value current for resolveBeautyState; BeautySettings() is used until the
     * store's first emission.
     */
    private val settingsFlow = settings.settings.stateIn(scope, SharingStarted.Eagerly, BeautySettings())

    // Read-only view of whether the beauty-filtered camera is published.
    val cameraEnabledFlow: StateFlow<Boolean> = _cameraEnabledState.asStateFlow()

    /**
     * Persists the clamped intensity via [BeautySettingsStore], waits until
     * [settingsFlow] matches the store's persisted intensity, then clears the intensity override if it
     * still holds this value.
     */
    fun commitIntensity(value: Float) {
        val coerced = FloatClampUtils.clamp01(value)
        scope.launch {
            settings.setIntensity(coerced)
            // Waits until settingsFlow has caught up with the store's latest persisted intensity
            // before dropping the override, so the processor never falls back to the old stored
            // intensity in between. compareAndSet leaves a newer override in place.
            settingsFlow.first { it.intensity == settings.settings.first().intensity }
            _intensityState.compareAndSet(coerced, null)
        }
    }

    /** Resolves the effective settings frame: user settings overlaid with transient intensity. */
    fun resolveBeautyState(): BeautySettings {
        val stored = settingsFlow.value
        val beautifyEnabled = beautifyEnabledState.value
        val transientIntensity = _intensityState.value
        return resolveSettings(stored, beautifyEnabled, transientIntensity)
    }

    fun setBeautifyEnabled(enabled: Boolean) {
        scope.launch { settings.setEnabled(enabled) }
    }

    /**
     * The mutex serializes toggles so two concurrent calls cannot both publish a processor.
     */
    suspend fun setCameraEnabled(publisher: LiveKitHostCameraPublisher, enabled: Boolean): Boolean = cameraMutex.withLock {
        // Camera is already live — toggle publication without touching the processor.
        if (publisher.room.localParticipant.getTrackPublication(Track.Source.CAMERA) != null) {
            // A live track with no processor behind it is not beauty-filtered, so the flag is
            // reported false.
            if (trackRef.get() == null) _cameraEnabledState.value = false
            return@withLock publisher.room.localParticipant.setCameraEnabled(enabled)
        }
        // Any pending intensity override is dropped before a fresh publish.
        _intensityState.value = null
        if (enabled && beautifyEnabledState.value) {
            val processor = processorFactory(deviceTier)
            processor.settings = resolveBeautyState()
            // Set before publishing so the init collector pushes setting changes to this processor
            // while publishCamera suspends.
            trackRef = WeakReference(processor)
            val published = try {
                publisher.publishCamera(processor)
            } catch (e: CancellationException) {
                // Cancellation resets the state and is rethrown so the caller is cancelled and
                // withLock releases the mutex.
                trackRef = WeakReference(null); _cameraEnabledState.value = false; throw e
            } catch (e: Exception) {
                Timber.tag("LivestreamHostCamera"); ErrorReporter.report()
                // Any other publish failure falls through to the plain camera path below.
                false
            }
            if (published) {
                // Re-resolved after publishing to pick up any change the collector delivered
                // before trackRef pointed at this processor.
                processor.settings = resolveBeautyState()
                _cameraEnabledState.value = true
                return@withLock true
            }
        }
        trackRef = WeakReference(null); _cameraEnabledState.value = false
        return@withLock publisher.room.localParticipant.setCameraEnabled(enabled)
    }

    init {
        scope.launch {
            combine(settingsFlow, beautifyEnabledState, _intensityState) { stored, beautifyEnabled, transientIntensity ->
                resolveSettings(stored, beautifyEnabled, transientIntensity)
            }.collect { resolved -> trackRef.get()?.settings = resolved }
        }
    }

    private companion object {
        fun resolveSettings(stored: BeautySettings, beautifyEnabled: Boolean, transientIntensity: Float?): BeautySettings {
            // User toggle ANDed with the remote-config gate.
            val enabled = stored.enabled && beautifyEnabled
            // The override wins when set: stored 0.4 with override 0.7 resolves to 0.7.
            val intensity = transientIntensity ?: stored.intensity
            return BeautySettings(intensity, enabled)
        }
    }
}
