/*
 * Realtime event naming the muted user; frames without userId are dropped.
 */
package live.vync.features.cylara.realtime

data class MutedByHostEvent(
  override val seq: Int,
  val userId: String,
) : RealtimeEvent() {
  override fun toString(): String = "MutedByHost(seq=$seq, userId=$userId)"
}
