/*
 * Carries the comment and hand-raise toggles; JSON must supply both keys.
 */
package live.vync.features.cylara.models

import kotlinx.serialization.Serializable

@Serializable
data class SettingsChangedPayload(
    val isCommentsEnabled: Boolean,
    val isHandRaiseEnabled: Boolean,
)
