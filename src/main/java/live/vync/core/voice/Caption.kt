package live.vync.core.voice

/** Caption text delta received from the server. */
data class Caption(val delta: String) : VoiceEvent
