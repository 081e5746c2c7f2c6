/*
 * Serializable request body that carries one code to the confirm endpoint.
 */
package live.vync.features.settings.api

import kotlinx.serialization.Serializable

@Serializable
data class TwoFactorConfirmRequest(val code: String)
