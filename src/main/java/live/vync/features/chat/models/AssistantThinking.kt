package live.vync.features.chat.models

import androidx.compose.runtime.Immutable
import kotlin.math.roundToInt

/**
 * Reasoning block for one assistant reply. While [endedAtMillis] is null the reasoning is still in progress;
 * [endedAt] marks it as finished.
 */
@Immutable
data class AssistantThinking(
    val messageId: String,
    /** Aggregated reasoning text, extended by [append]. */
    val text: String = "",
    /** Reasoning steps parsed from [text]. */
    val steps: List<ThoughtStep> = emptyList(),
    /** Millis at which the reasoning started. */
    val startedAtMillis: Long,
    /** Millis at which the reasoning ended. Null while still thinking. */
    val endedAtMillis: Long? = null,
) {
    val isThinking: Boolean get() = endedAtMillis == null
    val durationSeconds: Int? get() =
        endedAtMillis?.let { end -> ((end - startedAtMillis).coerceAtLeast(0) / 1_000.0).roundToInt().coerceAtLeast(1) }

    fun append(delta: String): AssistantThinking = copy(text = text + delta, steps = parseThoughtSteps(text + delta))

    fun endedAt(millis: Long): AssistantThinking = if (endedAtMillis == null) copy(endedAtMillis = millis)
    else this
}
