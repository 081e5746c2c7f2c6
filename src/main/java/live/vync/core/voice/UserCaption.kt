package live.vync.core.voice

/** Caption text delta for the user's own speech. */
data class UserCaption(val delta: String) : VoiceEvent
