/*
 * Realtime hand raise event; the parser emits it only when userId and handRaiseId are both
 * present.
 */
package live.vync.features.cylara.realtime

data class HandRaiseAddedEvent(
  override val seq: Int,
  val userId: String,
  val username: String?,
  val handRaiseId: String,
) : RealtimeEvent() {
  override fun toString(): String =
    "HandRaiseAdded(seq=$seq, userId=$userId, username=$username, handRaiseId=$handRaiseId)"
}
