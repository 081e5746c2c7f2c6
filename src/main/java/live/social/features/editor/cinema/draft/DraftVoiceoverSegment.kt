package live.social.features.editor.cinema.draft

import kotlinx.serialization.Serializable

/** A recorded voiceover as stored in a draft: its file and where it sits on the timeline (ms). */
@Serializable
data class DraftVoiceoverSegment(
    val id: String,
    val filePath: String,
    val startMs: Long,
    val durationMs: Long,
)
