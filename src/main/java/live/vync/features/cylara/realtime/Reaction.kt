/*
 * Realtime event with an optional user id, an untyped reaction map and an integer total.
 */
package live.vync.features.cylara.realtime

data class Reaction(
    override val seq: Int,
    val userId: String?,
    val reactions: Map<String, Any?>,
    val total: Int,
) : RealtimeEvent()
