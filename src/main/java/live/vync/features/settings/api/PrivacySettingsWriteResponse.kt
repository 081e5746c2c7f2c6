/*
 * Settings write reply; message and settings each default to null when absent.
 */
package live.vync.features.settings.api

import kotlinx.serialization.Serializable

@Serializable
data class PrivacySettingsWriteResponse(
    val message: String? = null,
    val settings: PrivacySettings? = null,
)
