/*
 * Serializable shop error body; a missing code key decodes as null.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable
data class ShopErrorDto(
    val code: String? = null,
)
