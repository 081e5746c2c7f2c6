/*
 * Runs an endless 500 ms polling loop that picks one speaking, non-audience participant to
 * spotlight and publishes the result into Compose state. The tracker holds the current candidate
 * (title), when that candidate started (startTime), when a lone speaker was last seen (endTime)
 * and the spotlighted sid (description). The loop ends only when its coroutine is cancelled, which
 * the delay call observes.
 */
package live.vync.features.cylara.components.molecules

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import live.social.features.cylara.SpeakerSpotlightTracker
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole

internal class CylaRaStageSpotlight(
    private val participants: State<Iterable<AudioParticipantInfo>>,
    private val tracker: SpeakerSpotlightTracker,
    private val spotlight: MutableState<String?>,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val s = tracker
        while (true) {
            val speakers = participants.value.filter { it.isSpeaking && (it.role != CylaRaRole.AUDIENCE) }.map { it.sid }.toSet()
            val time = SystemClock.elapsedRealtime()
            when {
                // Overlapping speech drops the candidate but keeps the spotlight, so a speaker's
                // timer restarts once they are alone again.
                speakers.size > 1 -> {
                    s.apply {
                        title = null
                    }
                }

                speakers.size == 1 -> {
                    val sid = speakers.first()
                    if (sid != s.title) {
                        s.apply {
                            title = sid
                            startTime = time
                        }
                    }
                    s.apply {
                        endTime = time
                    }
                    // A lone speaker first seen at 10,000 ms is spotlighted at the first poll at
                    // or after 14,000 ms.
                    if (time - s.startTime >= 4_000) {
                        s.description = sid
                    } else {
                        // Clear a different spotlighted speaker once the new one has spoken for a second.
                        val desc = s.description
                        if (desc != null && desc != sid && time - s.startTime >= 1_000) {
                            s.description = null
                        }
                    }
                }

                else -> {
                    // Silence counts from the last poll that saw a single speaker, so time spent
                    // with overlapping speech also counts toward the 2.5 s.
                    if (time - s.endTime >= 2_500) {
                        s.description = null
                        s.title = null
                    }
                }
            }
            spotlight.value = s.description
            delay(500L)
        }
    }
}
