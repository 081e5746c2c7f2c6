package app.voice

import java.io.File

/** A finished voice recording: the audio file and how long it ran. */
data class RecordedVoice(val file: File, val durationMillis: Long)
