/*
 * Serializable rules that carry the mode as a raw integer under "mode".
 */
package live.vync.features.cylara.game.ludo.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LudoRules(@SerialName("mode") val modeRaw: Int)
