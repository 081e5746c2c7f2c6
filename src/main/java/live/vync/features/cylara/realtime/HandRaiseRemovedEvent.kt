/*
 * Hand raise removal event, without a username; the parser requires userId and handRaiseId.
 */
package live.vync.features.cylara.realtime

data class HandRaiseRemovedEvent(
  override val seq: Int,
  val userId: String,
  val handRaiseId: String,
) : RealtimeEvent() {
  override fun toString(): String =
    "HandRaiseRemoved(seq=$seq, userId=$userId, handRaiseId=$handRaiseId)"
}
