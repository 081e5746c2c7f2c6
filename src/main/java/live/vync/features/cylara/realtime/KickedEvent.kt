package live.vync.features.cylara.realtime

/**
 * Built only for frames with a userId; reason may be null.
 */
data class KickedEvent(
  override val seq: Int,
  val userId: String,
  val reason: String?,
  /** Server-formatted penalty display string, or null when none was sent. */
  val penaltyDisplay: String? = null,
) : RealtimeEvent() {
  override fun toString(): String =
    "Kicked(seq=$seq, userId=$userId, reason=$reason, penaltyDisplay=$penaltyDisplay)"
}
