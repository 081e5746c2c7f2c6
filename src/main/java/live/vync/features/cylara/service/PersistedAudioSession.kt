/*
 * Holds a room id, an optional room name and a host flag.
 */
package live.vync.features.cylara.service

internal data class PersistedAudioSession(val roomId: String, val roomName: String?, val isHost: Boolean)
