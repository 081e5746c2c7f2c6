/*
 * Serializable gifter level; decodes to 0 when the field is missing.
 */
package live.vync.features.postgifts

import kotlinx.serialization.Serializable

@Serializable
data class GifterStanding(val level: Int = 0)
