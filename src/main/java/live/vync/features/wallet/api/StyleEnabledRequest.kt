/*
 * Serializable request body carrying a single flag under the JSON key style_enabled.
 */
package live.vync.features.wallet.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StyleEnabledRequest(@SerialName("style_enabled") val styleEnabled: Boolean)
