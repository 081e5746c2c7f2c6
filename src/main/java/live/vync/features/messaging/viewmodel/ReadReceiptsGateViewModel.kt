/*
 * Provides a nullable readReceipts flag that starts as null when nothing is cached. At most one
 * fetch runs, started in init only when the cache is not fresh. Only a successful fetch replaces
 * the value, so a failure leaves the cached one or null.
 */
package live.vync.features.messaging.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkSuccess
import live.vync.features.settings.repository.SettingsRepository

/**
 * Exposes this user's own `readReceipts` privacy setting, seeded from the cache and
 * refreshed from the server when the cached settings are not fresh.
 */
@HiltViewModel
class ReadReceiptsGateViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository
) : ViewModel() {
        private val _readReceiptsFlow = MutableStateFlow(
            settingsRepository.cachedPrivacySettings()?.readReceipts
        )
        val readReceiptsFlow: StateFlow<Boolean?> = _readReceiptsFlow.asStateFlow()

        init {
            if (!settingsRepository.cachedPrivacyIsFresh()) {
                // The owner is read before launching, so the fetch targets the settings owner at
                // construction time.
                val owner = settingsRepository.privacyOwner()
                viewModelScope.launch {
                    val result = settingsRepository.getPrivacySettings(owner)
                    if (result is NetworkSuccess) {
                        _readReceiptsFlow.value = result.data.readReceipts
                    }
                }
            }
        }
    }
