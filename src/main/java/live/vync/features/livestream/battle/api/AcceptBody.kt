/*
 * Accept-request body whose optional length_s field defaults to null.
 */
package live.vync.features.livestream.battle.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AcceptBody(@SerialName("length_s") val lengthS: Int? = null)
