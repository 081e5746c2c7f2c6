/*
 * Exposes AI assistant consent as a StateFlow and forwards grant and revoke requests to the
 * consent store, each in its own viewModelScope coroutine. Creation triggers a remote consent
 * load.
 */
package live.vync.features.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import live.vync.core.privacy.AIAssistantConsentStore

/**
 * ViewModel exposing the AI assistant consent state and granting or revoking it.
 */
@HiltViewModel
class PrivacyViewModel @Inject constructor(
    private val consentStore: AIAssistantConsentStore
) : ViewModel() {

    /**
     * Reads false until the store emits, and keeps collecting for 5 seconds after the last
     * subscriber leaves.
     */
    val aiConsentState = consentStore.consentFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = false
    )

    init {
        viewModelScope.launch {
            consentStore.loadRemoteConsentIfLoggedIn()
        }
    }

    fun grantAiConsent() {
        viewModelScope.launch {
            consentStore.grantConsent()
        }
    }

    fun revokeAiConsent() {
        viewModelScope.launch {
            consentStore.revokeConsent()
        }
    }
}
