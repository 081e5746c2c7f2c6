/*
 * Tracks whether the app lock is on, whether a session exists and whether the lock is armed, and
 * combines them into flows that drive a lock gate and a background privacy shield. Construction
 * reads a stored hint first: if the hint says the lock is off, the real state loads later on a
 * background coroutine; otherwise it is read straight away. Session events from the session
 * service disarm or clear the lock, and refreshSignedInState re-arms it. The unlock paths reload
 * the session token, check that the lock is engaged and no prompt is open, then run a biometric
 * prompt that disarms on success or sets an error message on failure.
 */
package live.vync.core.security

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.social.R
import live.vync.core.session.UserSessionService
import live.vync.core.storage.StorageManager

@Singleton
class AppLockStore @Inject constructor(
    private val storage: StorageManager,
    private val userSessionService: UserSessionService,
    private val biometricAuth: BiometricAuthService
) {
    private val ioDispatcher = Dispatchers.IO
    /**
     * The SupervisorJob keeps a failure in one launched collector from cancelling the others, and
     * the Main.immediate dispatcher keeps state writes on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val enabledState: MutableStateFlow<Boolean>
    val enabledFlow: StateFlow<Boolean>

    private val armedState = MutableStateFlow(false)
    val armedFlow = armedState.asStateFlow()

    private val promptingState = MutableStateFlow(false)
    val promptingFlow = promptingState.asStateFlow()

    /**
     * Availability is read once here and read again only through refreshBiometricStatus.
     */
    private val biometricStatus = MutableStateFlow(biometricAuth.checkAvailability())
    val biometricStatusFlow = biometricStatus.asStateFlow()

    private val errorMessage = MutableStateFlow<String?>(null)
    val errorMessageFlow = errorMessage.asStateFlow()

    private val signedInState: MutableStateFlow<Boolean>
    private val foregroundState = MutableStateFlow(true)
    /**
     * Set whenever the lock becomes armed and consumed by promptOnResumeIfArmed, so a resume
     * prompts once for each arming; unlockIfNeeded clears it too.
     */
    private var pendingPrompt = false

    val shouldShowLockGate: StateFlow<Boolean>

    val shouldShowPrivacyShield: StateFlow<Boolean>

    init {
        // This is null when the key was never written, so a first launch takes the synchronous
        // path.
        val cachedEnabled = if (storage.sharedPreferences.contains(KEY_LOCK_ENABLED)) {
            storage.sharedPreferences.getBoolean(KEY_LOCK_ENABLED, false)
        } else {
            null
        }

        // A stored "off" hint skips the synchronous reads; the real state is then loaded in the background
        val cachedDisabled = cachedEnabled == false
        // For example, a stored false sets cachedDisabled, so enabled and signed-in both start
        // false without reading storage; a stored true or a missing key reads both now.
        enabledState = MutableStateFlow(!cachedDisabled && storage.isAppLockEnabled())
        enabledFlow = enabledState.asStateFlow()
        signedInState = MutableStateFlow(!cachedDisabled && hasSessionToken())

        // Eager sharing keeps value current before any collector subscribes; it starts at false
        // until combine emits.
        shouldShowLockGate = combine(enabledState, signedInState, armedState) { enabled, logged, armed ->
            enabled && logged && armed
        }.stateIn(scope, SharingStarted.Eagerly, false)

        // Unlike the gate, this ignores armed, so it still shows in the background after a
        // successful unlock.
        shouldShowPrivacyShield = combine(enabledState, signedInState, foregroundState) { enabled, logged, fg ->
            enabled && logged && !fg
        }.stateIn(scope, SharingStarted.Eagerly, false)

        if (!cachedDisabled) {
            // Arms at launch only when the lock is enabled and a session exists, queues a resume
            // prompt in that same case, and rewrites the hint with the real enabled value.
            armedState.value = enabledState.value && signedInState.value
            pendingPrompt = armedState.value
            storage.saveBoolean(KEY_LOCK_ENABLED, enabledState.value)
        } else {
            // This runs after init returns; until it finishes, both derived flows stay false.
            scope.launch {
                loadDeferredState()
            }
        }

        scope.launch {
            // Every event on this flow is a sign-out or session reset (the sign-in side re-arms
            // through refreshSignedInState).
            userSessionService.userEventsFlow.collect {
                signedInState.value = false
                armedState.value = false
                // Clearing the pending flag drops any resume prompt queued for the ended session.
                pendingPrompt = false
                promptingState.value = false
                errorMessage.value = null
            }
        }
        scope.launch {
            userSessionService.sessionInvalidations.collect {
                // This disarms but leaves pendingPrompt set. promptOnResumeIfArmed returns early
                // while isLockEngaged is false, and once refreshSignedInState re-arms, the next
                // resume prompts.
                if (enabledState.value) {
                    armedState.value = false
                    pendingPrompt = true
                    promptingState.value = false
                }
            }
        }
    }

    /**
     * This path only turns the lock on, because enabledState already starts false here; armed
     * follows whether a token exists.
     */
    private suspend fun loadDeferredState() {
        val (enabled, logged) = withContext(ioDispatcher) {
            storage.isAppLockEnabled() to hasSessionToken()
        }
        signedInState.value = logged
        if (enabled) {
            enabledState.value = true
            armedState.value = logged
            pendingPrompt = logged
        }
        // Once the stored value is true, the next launch takes the synchronous path.
        storage.saveBoolean(KEY_LOCK_ENABLED, enabled)
    }

    val lockGateFlow: StateFlow<Boolean> get() = shouldShowLockGate
    val privacyShieldFlow: StateFlow<Boolean> get() = shouldShowPrivacyShield

    /** The gate's unlock button: prompts whenever the lock is engaged. */
    suspend fun forcePromptToUnlock(activity: FragmentActivity) = unlockIfNeeded(activity)

    fun isLockEngaged(): Boolean {
        // Reads the source flows directly, so it reflects writes made just before the call rather
        // than the combined flows.
        return enabledState.value && signedInState.value && armedState.value
    }

    /**
     * A resume prompt is queued only on a change from disarmed to armed, so repeated calls while
     * armed add none; with no token, armed is left as it was.
     */
    fun refreshSignedInState() {
        signedInState.value = hasSessionToken()
        if (enabledState.value && signedInState.value) {
            if (!armedState.value) {
                pendingPrompt = true
            }
            armedState.value = true
            errorMessage.value = null
        }
    }

    fun setForeground(foreground: Boolean) {
        foregroundState.value = foreground
    }

    suspend fun promptOnResumeIfArmed(activity: FragmentActivity) {
        reloadSessionState()
        // The reload comes first so that a token removed from storage disengages the lock; the
        // promptingState check stops a second prompt while one is open.
        if (!pendingPrompt || !isLockEngaged() || promptingState.value) return
        pendingPrompt = false
        authenticateToUnlock(activity)
    }

    fun refreshBiometricStatus() {
        biometricStatus.value = biometricAuth.checkAvailability()
    }

    fun refreshSessionState() {
        scope.launch {
            reloadSessionState()
        }
    }

    private suspend fun reloadSessionState() {
        signedInState.value = withContext(ioDispatcher) { hasSessionToken() }
    }

    /**
     * Returns Success at once when nothing changes. Turning the lock on needs a successful prompt
     * before anything is stored, and armed stays false afterwards, so the gate does not appear
     * right after enabling.
     */
    suspend fun setEnabled(enabled: Boolean, activity: FragmentActivity): BiometricResult {
        reloadSessionState()
        refreshBiometricStatus()
        if (enabled == enabledState.value) {
            return BiometricResult.Success
        }

        if (!enabled) {
            // Turning the lock off needs no biometric check.
            storage.setAppLockEnabled(false)
            storage.saveBoolean(KEY_LOCK_ENABLED, false)
            enabledState.value = false
            armedState.value = false
            errorMessage.value = null
            return BiometricResult.Success
        }

        if (!biometricStatus.value.isAvailable) {
            return BiometricResult.Unavailable
        }

        val result = promptForBiometrics(activity)

        return when (result) {
            is BiometricAuthSuccess -> {
                // commit writes the hint synchronously before the lock is stored as on.
                storage.sharedPreferences.edit().putBoolean(KEY_LOCK_ENABLED, true).commit()
                storage.setAppLockEnabled(true)
                enabledState.value = true
                armedState.value = false
                errorMessage.value = null
                BiometricResult.Success
            }
            // Error ordinals: 0 unavailable, 1-2 cancelled, 3-5 failed
            is AuthFailure -> when (result.error.ordinal) {
                0 -> {
                    refreshBiometricStatus()
                    BiometricResult.Unavailable
                }
                1, 2 -> BiometricResult.Cancelled
                3, 4, 5 -> BiometricResult.Failed
                else -> throw NoWhenBranchMatchedException()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Unlike promptOnResumeIfArmed, this ignores pendingPrompt and prompts whenever the lock is
     * engaged, then clears the flag so a later resume does not prompt again.
     */
    suspend fun unlockIfNeeded(activity: FragmentActivity) {
        reloadSessionState()
        if (!isLockEngaged() || promptingState.value) return
        pendingPrompt = false
        authenticateToUnlock(activity)
    }

    /**
     * The finally block resets promptingState even if authenticate throws or the coroutine is
     * cancelled.
     */
    private suspend fun promptForBiometrics(activity: FragmentActivity) = try {
        promptingState.value = true
        biometricAuth.authenticate(
            activity,
            activity.getString(R.string.app_lock_auth_reason)
        )
    } finally {
        promptingState.value = false
    }

    private suspend fun authenticateToUnlock(activity: FragmentActivity) {
        // Clears the last error so none shows while the prompt is open.
        errorMessage.value = null
        val result = promptForBiometrics(activity)

        when (result) {
            is BiometricAuthSuccess -> {
                // Disarming hides the gate through shouldShowLockGate; callers have already
                // cleared pendingPrompt.
                armedState.value = false
                errorMessage.value = null
            }

            // Error ordinals: 0 unavailable, 1-2 cancelled, 3-5 failed
            is AuthFailure -> {
                when (result.error.ordinal) {
                    0 -> {
                        refreshBiometricStatus()
                        errorMessage.value = activity.getString(R.string.app_lock_unavailable)
                    }
                    // A cancelled prompt leaves the lock armed and shows no message.
                    1, 2 -> {
                    }
                    3, 4, 5 -> {
                        errorMessage.value = activity.getString(R.string.app_lock_enable_failed)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun hasSessionToken(): Boolean {
        // A null, empty or whitespace-only token counts as signed out.
        return !storage.getEncryptedString(ACCESS_TOKEN_KEY).isNullOrBlank()
    }

    private companion object {
        const val ACCESS_TOKEN_KEY = "access_token"
        /**
         * This plain preference is separate from storage.isAppLockEnabled and is read on the
         * constructing thread in init.
         */
        const val KEY_LOCK_ENABLED = "app_lock_enabled_hint"
    }
}
