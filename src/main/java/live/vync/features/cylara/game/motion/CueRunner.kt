/*
 * Plays each cue of a timeline as its own coroutine: it waits the cue's delay in seconds, applies
 * its action, waits its duration, then finishes it. Applying an action either updates
 * Compose-observable overlay state or calls the sound player. Finishing removes the cue from the
 * shared list and undoes that action. Every running cue's job is kept in a map until it ends.
 */
package live.vync.features.cylara.game.motion

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.math.roundToLong

/**
 * Runs [Timeline]s cue by cue and holds the live overlay state.
 */
class CueRunner(
    private val scope: CoroutineScope,
    private val sink: GameSoundPlayer
) {
    /**
     * Unfinished cues from all enqueued timelines, in enqueue order.
     */
    var cues by mutableStateOf<List<Cue>>(emptyList()); private set
    var idle by mutableStateOf(true); private set

    var primaryChannel by mutableStateOf<Int?>(null); private set
    var secondaryChannel by mutableStateOf<Int?>(null); private set
    var isMuted by mutableStateOf(false); private set
    /**
     * Seat to the last dealt card's index plus one; for example, a DealCardEffect with seat 2 and
     * index 4 stores 2 to 5. It is cleared only when no cues remain.
     */
    private var cardCounts by mutableStateOf<Map<Int, Int>>(emptyMap())

    private val jobs = mutableMapOf<UUID, Job>()

    /** Appends a timeline and schedules each of its cues. */
    fun enqueue(timeline: Timeline) {
        // An empty timeline returns early, because otherwise idle would turn false with no cue
        // left to set it back.
        if (timeline.cues.isEmpty()) return
        cues = cues + timeline.cues
        idle = false

        timeline.cues.forEach { cue ->
            val id = UUID.randomUUID()
            // Starting lazily and only after the job is stored in jobs means the finally block's
            // remove always finds its id.
            val job = scope.launch(start = CoroutineStart.LAZY) {
                try {
                    // Converts seconds to milliseconds, so 0.25 becomes 250; negative values clamp
                    // to 0.
                    delay((cue.delay * 1000).roundToLong().coerceAtLeast(0))
                    applyAction(cue.action)
                    delay((cue.duration * 1000).roundToLong().coerceAtLeast(0))
                } finally {
                    // The finally block also runs on cancellation, so a cancelled cue is still
                    // removed and undone.
                    finishCue(cue)
                    jobs.remove(id)
                }
            }
            jobs[id] = job
            job.start()
        }
    }

    /** Route a cue's action to the sound player and the animation channels. */
    private fun applyAction(action: GameMotionEffect) {
        when (action) {
            is PulseGlowEffect -> primaryChannel = action.seat
            is CelebrateEffect -> secondaryChannel = action.seat
            is HapticEffect -> sink.vibrate(action.tap)
            is SoundEffect -> sink.play(action.sound)
            is RiffleDeckEffect -> isMuted = true
            is DealToSeatEffect -> {}
            is DealCardEffect -> cardCounts = cardCounts + (action.seat to action.index + 1)
            is MoveCardToDiscardEffect -> {}
        }
    }

    /** Clear a cue's action on completion and reset idle once empty. */
    private fun finishCue(cue: Cue) {
        // indexOf relies on data-class equality, so equal cues each remove one matching entry.
        val idx = cues.indexOf(cue)
        if (idx >= 0) cues = cues.toMutableList().apply { removeAt(idx) }

        // Channels are cleared only if they still show this cue's seat, so a newer cue's value
        // survives.
        when (val action = cue.action) {
            is PulseGlowEffect -> if (primaryChannel == action.seat) primaryChannel = null
            is CelebrateEffect -> if (secondaryChannel == action.seat) secondaryChannel = null
            is RiffleDeckEffect -> isMuted = false
            is DealCardEffect -> {}
            is MoveCardToDiscardEffect -> {}
            is DealToSeatEffect -> {}
            is HapticEffect -> {}
            is SoundEffect -> {}
        }

        if (cues.isEmpty()) idle = true
        if (cues.isEmpty()) cardCounts = emptyMap()
    }
}
