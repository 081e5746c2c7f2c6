/*
 * Models a decoded mute reply holding one integer field.
 */
package live.social.features.cylara.api

import kotlinx.serialization.Serializable

/**
 * A missing muted field decodes as zero.
 */
@Serializable
data class MuteResponse(
    val muted: Int = 0,
)
