package live.vync.core.config

import timber.log.Timber
import reporting.ErrorReporter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * One instance holds every flag flow, so all collectors observe the same values. Each flow starts
 * at its default so it has a value before any fetch.
 */
@Singleton
class RemoteConfigService @Inject constructor() {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    private val _liveVoiceState = MutableStateFlow(false)
    /** Emits the current value of `live_voice_enabled` and updates on changes. */
    val liveVoiceFlow: StateFlow<Boolean> = _liveVoiceState.asStateFlow()

    private val _rewardsRedemptionState = MutableStateFlow(false)
    /** Emits the current value of `rewards_redemption_enabled` and updates on changes. */
    val rewardsRedemptionFlow: StateFlow<Boolean> = _rewardsRedemptionState.asStateFlow()

    private val _rewardsV2State = MutableStateFlow(false)
    /** Emits the current value of `rewards_v2_enabled` and updates on changes. */
    val rewardsV2Flow: StateFlow<Boolean> = _rewardsV2State.asStateFlow()

    private val _vyncCardsState = MutableStateFlow(false)
    /** Emits the current value of `vync_cards_enabled` and updates on changes. */
    val vyncCardsFlow: StateFlow<Boolean> = _vyncCardsState.asStateFlow()

    private val _vyncLudoState = MutableStateFlow(false)
    /** Emits the current value of `vync_ludo_enabled` and updates on changes. */
    val vyncLudoFlow: StateFlow<Boolean> = _vyncLudoState.asStateFlow()

    /**
     * Starts true to match the `livestream_host_beautify` default. If one changes without the
     * other, the first value emitted disagrees with the cached read.
     */
    private val _liveStreamHostBeautifyState = MutableStateFlow(true)
    /** Emits the current value of `livestream_host_beautify` (on by default). */
    val liveStreamHostBeautifyFlow: StateFlow<Boolean> = _liveStreamHostBeautifyState.asStateFlow()

    private val _walletState = MutableStateFlow(false)
    /** Emits the current value of `wallet_enabled`. */
    val walletFlow: StateFlow<Boolean> = _walletState.asStateFlow()

    private val _battlesState = MutableStateFlow(false)
    /** Emits the current value of `battles_enabled`. */
    val battlesFlow: StateFlow<Boolean> = _battlesState.asStateFlow()

    private val _crossRoomBattlesState = MutableStateFlow(false)
    /** Emits the current value of `cross_room_battles_enabled`. */
    val crossRoomBattlesFlow: StateFlow<Boolean> = _crossRoomBattlesState.asStateFlow()

    private val _comboGiftsState = MutableStateFlow(false)
    /** Emits the current value of `combo_gifts_enabled`. */
    val comboGiftsFlow: StateFlow<Boolean> = _comboGiftsState.asStateFlow()

    private val _stageGiftingState = MutableStateFlow(false)
    /** Emits the current value of `stage_gifting_enabled`. */
    val stageGiftingFlow: StateFlow<Boolean> = _stageGiftingState.asStateFlow()

    companion object {
        // Keys must match the strings read in syncFlagsFromCache. A key missing here makes
        // getBoolean return Remote Config's built-in false.
        private val DEFAULTS = mapOf(
            "live_voice_enabled" to false,
            "rewards_redemption_enabled" to false,
            "rewards_v2_enabled" to false,
            "vync_cards_enabled" to false,
            "vync_ludo_enabled" to false,
            "livestream_host_beautify" to true,
            "wallet_enabled" to false,
            "battles_enabled" to false,
            "cross_room_battles_enabled" to false,
            "combo_gifts_enabled" to false,
            "stage_gifting_enabled" to false
        )
    }

    init {
        try {
            // Defaults are registered before the first sync, so keys never fetched read from
            // DEFAULTS.
            remoteConfig.setDefaultsAsync(DEFAULTS).addOnCompleteListener {
                // Publishes cached or default values once the defaults are in, so flows don't wait
                // on the network. The fetch that follows overwrites them on success.
                syncFlagsFromCache()
                fetchRemoteValues()
            }
            // 60L * 60 = 3600 seconds. A fetch within an hour of the last one is served from the
            // cache instead of the network.
            remoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(60L * 60)
                    .build()
            )
        } catch (e: Throwable) {
            Timber.tag("RemoteConfig")
            ErrorReporter.report()
        }
    }

    /** Pull latest cached values from Remote Config and push to state flows. */
    fun syncFlagsFromCache() {
        // A StateFlow ignores an assignment equal to its current value, so collectors only see
        // real changes.
        _liveVoiceState.value = remoteConfig.getBoolean("live_voice_enabled")
        _rewardsRedemptionState.value = remoteConfig.getBoolean("rewards_redemption_enabled")
        _rewardsV2State.value = remoteConfig.getBoolean("rewards_v2_enabled")
        _vyncCardsState.value = remoteConfig.getBoolean("vync_cards_enabled")
        _vyncLudoState.value = remoteConfig.getBoolean("vync_ludo_enabled")
        _liveStreamHostBeautifyState.value = remoteConfig.getBoolean("livestream_host_beautify")
        _walletState.value = remoteConfig.getBoolean("wallet_enabled")
        _battlesState.value = remoteConfig.getBoolean("battles_enabled")
        _crossRoomBattlesState.value = remoteConfig.getBoolean("cross_room_battles_enabled")
        _comboGiftsState.value = remoteConfig.getBoolean("combo_gifts_enabled")
        _stageGiftingState.value = remoteConfig.getBoolean("stage_gifting_enabled")
    }

    fun fetchRemoteValues() {
        try {
            // On success the newly activated values are pushed to the flows. On failure the flows
            // keep their previous values.
            remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    syncFlagsFromCache()
                } else {
                    ErrorReporter.report()
                }
            }
        } catch (e: Throwable) {
            Timber.tag("RemoteConfig")
            ErrorReporter.report()
        }
    }
}
