/*
 * Realtime event with two required setting flags and one nullable cohost-kick flag.
 */
package live.vync.features.cylara.realtime

data class SettingsChanged(
    override val seq: Int,
    val isCommentsEnabled: Boolean,
    val isHandRaiseEnabled: Boolean,
    val cohostsCanKick: Boolean?,
) : RealtimeEvent()
