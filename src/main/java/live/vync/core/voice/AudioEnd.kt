package live.vync.core.voice

/** End of one reply's audio; playback drains what is queued and then listens again. */
data object AudioEnd : AudioPayload
