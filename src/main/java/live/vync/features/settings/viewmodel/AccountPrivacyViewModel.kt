package live.vync.features.settings.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.account.AccountRosterStore
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkSuccess
import live.vync.core.security.AppLockStore
import live.vync.core.security.BiometricResult
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.settings.api.PrivacySettings
import live.vync.features.settings.models.PrivacyField
import live.vync.features.settings.models.PrivacySaveError
import live.vync.features.settings.models.choice
import live.vync.features.settings.models.flag
import live.vync.features.settings.models.withChoice
import live.vync.features.settings.models.withFlag
import live.vync.features.settings.repository.PrivacyOwnerChanged
import live.vync.features.settings.repository.PrivacySavedUnconfirmed
import live.vync.features.settings.repository.SettingsRepository
import live.vync.features.settings.repository.SettingsRepository.PrivacyOwner

/** Privacy choices and flags of the active account, with optimistic saves. */
@HiltViewModel
class AccountPrivacyViewModel
    @Inject
    constructor(
        private val settingsRepository: SettingsRepository,
        private val appLockStore: AppLockStore,
        private val accountRosterStore: AccountRosterStore,
        private val profileRepository: ProfileRepository,
        @Named("ApplicationScope")
        private val applicationScope: CoroutineScope,
    ) : ViewModel() {
        // Last settings received from the server; null while loading and after an account switch.
        private var privacySettings: PrivacySettings? = null
        private var loadGeneration: Int = 0

        /**
         * Owner the settings were loaded for; saves go to this owner only.
         */
        private var privacyOwner: PrivacyOwner = settingsRepository.privacyOwner()

        private val uiState = MutableStateFlow<PrivacyUiState>(PrivacyLoadStatus.LOADING)

        val uiStateFlow: StateFlow<PrivacyUiState> = uiState.asStateFlow()

        // Up to 4 events are buffered for a slow collector before emit suspends the save
        // coroutine.
        private val events = MutableSharedFlow<Resource>(extraBufferCapacity = 4)
        val eventFlow: SharedFlow<Resource> = events.asSharedFlow()

        /**
         * Optimistically-chosen-but-unconfirmed values, keyed by the field that was saved. Cleared when fresh server
         * settings arrive.
         */
        private val unconfirmedChoices = linkedMapOf<PrivacyField, PrivacySettings>()

        /** Pending request count per field. */
        private val inFlightSaves = linkedMapOf<PrivacyField, Int>()

        val accountFlow = appLockStore.enabledFlow
        val lockFlow = appLockStore.biometricStatusFlow
        val securityFlow = appLockStore.promptingFlow

        init {
            loadPrivacy()
            // Reload when the active account changes.
            viewModelScope.launch {
                // Seeded with the current id so the first collected value, which is the same id,
                // does not start a second load on top of the one in init.
                var activeId = accountRosterStore.activeId.value
                accountRosterStore.activeId.collect { id ->
                    if (id != activeId) {
                        activeId = id
                        loadPrivacy()
                    }
                }
            }
        }

        private fun loadPrivacy(retryCount: Int = 0) {
            // Every load bumps the generation; loads, re-reads and saves started under an older
            // generation drop their results, so a slow reply for a previous account never lands in
            // this state.
            val generation = ++loadGeneration
            val owner = settingsRepository.privacyOwner()
            privacyOwner = owner
            privacySettings = null
            unconfirmedChoices.clear()
            inFlightSaves.clear()
            uiState.value = PrivacyLoadStatus.LOADING
            // No active account: stay in the loading state.
            if (owner.userId == "!no-active-account") return
            viewModelScope.launch {
                val result = settingsRepository.getPrivacySettings(owner)
                // A newer load or account switch started while this request ran; its result is
                // stale.
                if (generation != loadGeneration) return@launch
                when (result) {
                    is NetworkError ->
                        if (result.cause is PrivacyOwnerChanged && retryCount < 10) {
                            // The active account changed while loading: wait briefly and load again for the current one.
                            delay(400)
                            // Only the load that is still newest retries. At most 10 retries 400
                            // ms apart (about 4 s in all) before showing Failed.
                            if (generation == loadGeneration) {
                                loadPrivacy(retryCount + 1)
                            }
                            return@launch
                        } else {
                            // Reached on any other error or once the owner-change retries run out.
                            uiState.value = PrivacyLoadStatus.FAILED
                        }

                    is NetworkSuccess -> {
                        privacySettings = result.value
                        uiState.value = PrivacyLoadedState(result.value, saving = emptySet())
                    }

                    else -> uiState.value = PrivacyLoadStatus.FAILED
                }
            }
        }

        /** Loads the settings again after a failed load. */
        fun retry() = loadPrivacy()

        /** Turns the app lock on or off; the lock asks for the device credential first. True when it took effect. */
        suspend fun updateAccountPrivacy(
            activity: FragmentActivity,
            enabled: Boolean,
        ): Boolean = appLockStore.setEnabled(enabled, activity) == BiometricResult.Success

        /** Re-reads the server settings; only while settings are shown. */
        fun reread() {
            when (uiState.value) {
                is PrivacyLoadedState -> {
                    // Generation and owner are taken now so a reply arriving after an account
                    // switch is discarded and never read for the new owner.
                    val generation = loadGeneration
                    val owner = privacyOwner
                    viewModelScope.launch {
                        val result = settingsRepository.getPrivacySettings(owner)
                        if (generation != loadGeneration) return@launch
                        when (result) {
                            is NetworkError -> return@launch
                            // The server copy wins: drop every unconfirmed choice, then render it. A failed re-read changes
                            // nothing.
                            is NetworkSuccess -> {
                                result.value.let { fresh ->
                                    privacySettings = fresh
                                    unconfirmedChoices.clear()
                                    val current = uiState.value
                                    if (current is PrivacyLoadedState) {
                                        uiState.value = render(current, fresh)
                                    }
                                }
                            }

                            else -> Unit
                        }
                    }
                }

                else -> Unit
            }
        }

        /** Server settings, with values of running and unconfirmed saves still shown over them. */
        private fun render(
            current: PrivacyLoadedState,
            server: PrivacySettings,
        ): PrivacyLoadedState {
            var shown = server
            // Order matters: unconfirmed values cover the server copy, then fields with running
            // saves keep what is currently displayed, so an older reply cannot undo a newer tap.
            for ((field, pending) in unconfirmedChoices) shown = copyValue(pending, shown, field)
            for (field in inFlightSaves.keys) shown = copyValue(current.settings, shown, field)
            return PrivacyLoadedState(shown, saving = inFlightSaves.keys.toSet())
        }

        private fun copyValue(
            from: PrivacySettings,
            to: PrivacySettings,
            field: PrivacyField,
        ): PrivacySettings {
            // A field is copied as a choice if it has one, otherwise as a flag; a field with
            // neither leaves the target unchanged.
            choice(from, field)?.let { return withChoice(to, field, it) }
            flag(from, field)?.let { return withFlag(to, field, it) }
            return to
        }

        /**
         * Shows [optimistic] at once and marks [field] as saving, then runs [update]. A save the server may have applied
         * without confirming keeps the value shown as unconfirmed and is announced as such.
         */
        private fun save(
            field: PrivacyField,
            optimistic: PrivacySettings,
            update: suspend () -> BaseResult<PrivacySettings>,
        ) {
            // Counted per field: tapping the same toggle twice gives 2, and the field stays marked
            // saving until both replies are back (2 → 1 → removed).
            inFlightSaves[field] = (inFlightSaves[field] ?: 0) + 1
            (uiState.value as? PrivacyLoadedState)?.let { current ->
                uiState.value = PrivacyLoadedState(optimistic, saving = current.saving + field)
            }
            val generation = loadGeneration
            val background =
                if (field in PROFILE_RELOAD_FIELDS) {
                    // Run in the application scope so the save and the profile refresh still
                    // finish if this ViewModel is cleared; the ViewModel coroutine below awaits
                    // the same Deferred and does not call update a second time.
                    val call = applicationScope.async { update() }
                    applicationScope.launch {
                        val outcome = call.await()
                        val toReload =
                            outcome is NetworkSuccess ||
                                (outcome is NetworkError && outcome.cause is PrivacySavedUnconfirmed)
                        // Cancellation is rethrown so the coroutine still stops; any other profile
                        // failure is swallowed.
                        try {
                            if (toReload) profileRepository.getCurrentUserProfile(forceRefresh = true).collect {}
                        } catch (e: CancellationException) {
                            throw e
                        } catch (_: Throwable) {
                            // A failed profile reload does not affect the save.
                        }
                    }
                    call
                } else {
                    null
                }
            viewModelScope.launch {
                val result = background?.await() ?: update()
                if (generation != loadGeneration) return@launch
                // The counters are not touched here because the reload clears them together with
                // everything else.
                if (result is NetworkError && result.cause is PrivacyOwnerChanged) {
                    loadPrivacy()
                    return@launch
                }
                // A missing entry counts as 1, so remaining becomes 0 and the field is removed
                // rather than going negative.
                val remaining = (inFlightSaves[field] ?: 1) - 1
                if (remaining > 0) {
                    inFlightSaves[field] = remaining
                } else {
                    inFlightSaves.remove(field)
                }
                // A confirmed save gives a fresh server copy, which settles every unconfirmed
                // field, not just this one.
                if (result is NetworkSuccess) {
                    privacySettings = result.value
                    unconfirmedChoices.clear()
                }
                val unconfirmed = result is NetworkError && result.cause is PrivacySavedUnconfirmed

                // A save the server may have applied stays shown until a read-back decides.
                if (unconfirmed) unconfirmedChoices[field] = optimistic
                val server = privacySettings
                if (server != null) {
                    (uiState.value as? PrivacyLoadedState)?.let { current ->
                        uiState.value = render(current, server)
                    }
                }

                // The save failed while an unconfirmed value is still shown for this field: read the server copy again.
                if (!unconfirmed && result is NetworkError && field in unconfirmedChoices) reread()

                if (unconfirmed) {
                    events.emit(MessageResource(R.string.account_privacy_save_unconfirmed))
                } else if (result is NetworkError) {
                    events.emit(
                        PrivacySaveError.sentenceFor(result, field)?.let { TextState(it) }
                            ?: MessageResource(R.string.account_privacy_save_failed),
                    )
                }
            }
        }

        fun setChoice(
            field: PrivacyField,
            newChoice: String,
        ) {
            val owner = validateSaveOwner() ?: return
            val loaded = uiState.value as? PrivacyLoadedState ?: return
            val current = loaded.settings
            // Fields without a choice, or settings not yet loaded, make this a no-op; an unchanged
            // value sends no request.
            val currentChoice = choice(current, field) ?: return
            if (currentChoice == newChoice) return
            save(field, withChoice(current, field, newChoice)) {
                settingsRepository.updatePrivacyChoice(field, newChoice, owner)
            }
        }

        fun setFlag(
            field: PrivacyField,
            enabled: Boolean,
        ) {
            val owner = validateSaveOwner() ?: return
            val loaded = uiState.value as? PrivacyLoadedState ?: return
            val current = loaded.settings
            val currentFlag = flag(current, field) ?: return
            if (currentFlag == enabled) return
            save(field, withFlag(current, field, enabled)) {
                settingsRepository.updatePrivacyFlag(field, enabled, owner)
            }
        }

        /**
         * Returns the owner the settings were loaded for while it is still the current one; otherwise reloads and
         * returns null, so nothing is saved against another account.
         */
        private fun validateSaveOwner(): PrivacyOwner? {
            val currentOwner = settingsRepository.privacyOwner()
            if (privacyOwner != currentOwner) {
                loadPrivacy()
                return null
            }
            return privacyOwner
        }

        private companion object {
            /** Fields whose save also refreshes the current user's profile. */
            val PROFILE_RELOAD_FIELDS = setOf(PrivacyField.SHOW_GIFTER_LEVEL, PrivacyField.SHOW_HOST_LEVEL)
        }
    }
