/*
 * Serializable account-deletion body: reason is required, and password defaults to null.
 */
package live.vync.features.settings.api

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountRequest(
    val reason: String,
    val password: String? = null
)
