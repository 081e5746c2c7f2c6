package live.social.features.cylara.game.model

import app.core.LobbyEventType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wire key type lands in typeRaw as a plain Int. eventType is recomputed on each read, not
 * stored or serialized.
 */
@Serializable
data class LobbyEvent(
  val seq: Long,
  @SerialName("type")
  val typeRaw: Int,
  val roomId: String,
  val userId: String? = null,
  val reason: String? = null,
  val deadlineMs: Long? = null,
  val roster: LobbyRoster,
) {
  // Maps the raw type code to its enum entry, UNKNOWN when no entry matches.
  val eventType: LobbyEventType
    get() = LobbyEventType.all.firstOrNull { it.code == typeRaw } ?: LobbyEventType.UNKNOWN
}
