/*
 * Pairs loaded privacy settings with a set of PrivacyField values; because it is a set, a field
 * can appear at most once.
 */
package live.vync.features.settings.viewmodel

import live.vync.features.settings.api.PrivacySettings
import live.vync.features.settings.models.PrivacyField

data class PrivacyLoadedState(val settings: PrivacySettings, val saving: Set<PrivacyField>) : PrivacyUiState {
    override fun toString(): String = "Loaded(settings=$settings, saving=$saving)"
}
