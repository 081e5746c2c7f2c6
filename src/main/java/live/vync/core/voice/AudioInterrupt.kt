package live.vync.core.voice

/** The reply was interrupted; playback drops what is queued. */
data object AudioInterrupt : AudioPayload
