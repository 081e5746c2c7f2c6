package live.vync.features.cylara.game.ludo.motion

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import live.vync.features.cylara.game.motion.GameSoundPlayer

/**
 * Runs [LudoTimeline]s strictly one after another. Each timeline plays on a
 * simulated clock built from its cues' delays and durations; the published
 * state is observable Compose state.
 */
class LudoCueRunner(
    private val scope: CoroutineScope,
    private val sink: GameSoundPlayer,
) {
    /** Token of the latest step. */
    val activeCue = mutableStateOf<TokenKey?>(null)

    /** Value of each stepping token's latest step; cleared when its timeline ends. */
    var activeCounts by mutableStateOf<Map<TokenKey, Int>>(emptyMap())
        private set

    /** Currently rolling die seat. */
    val selectedIndex = mutableStateOf<Int?>(null)

    /** Lifetime die roll count. */
    val eventCount = mutableIntStateOf(0)

    /** Die roll count per seat. */
    val countsByIndex = mutableStateOf<Map<Int, Int>>(emptyMap())

    /** Single drain job; null when no batch is draining. */
    private var enqueueJob: Job? = null
    private val queue = ArrayDeque<LudoTimeline>()

    fun enqueue(timeline: LudoTimeline) {
        // Empty timelines are dropped and never start a drain.
        if (timeline.cues.isEmpty()) return
        queue.addLast(timeline)
        // Single drain task: batch N+1 starts only after batch N has fully
        // played. A new batch arriving mid-drain just joins the queue.
        if (enqueueJob == null) {
            enqueueJob = scope.launch {
                try {
                    while (isActive) {
                        // An empty queue ends this job, and the next enqueue launches a fresh one.
                        val next = queue.removeFirstOrNull() ?: break
                        play(next)
                    }
                } finally {
                    // Cleared only on normal exit. A cancelled drain keeps its reference, so later
                    // enqueue calls only add to the queue.
                    if (isActive) enqueueJob = null
                }
            }
        }
    }

    /** Runs one timeline on the simulated clock; mutates published state directly. */
    private suspend fun play(timeline: LudoTimeline) {
        // Expand cues into a flat begin/retire schedule: each cue begins at its
        // delay and retires after its duration. Retires at equal times sort
        // before begins, except a zero-duration cue's retire, which follows
        // the begins; cue order breaks the remaining ties.
        val beats = timeline.cues.flatMapIndexed { i, c ->
            listOf(
                i to Beat(c.delay, c.action, false),
                i to Beat(c.delay + c.duration, c.action, true),
            )
        }.sortedWith(
            compareBy<Pair<Int, Beat>>(
                { it.second.time },
                { if (it.second.isRetire) (if (timeline.cues[it.first].duration <= 0) 2 else 0) else 1 },
                { it.first },
            )
        ).map { it.second }

        // Counts for stepped tokens are kept until the whole timeline has played, not removed at
        // each step's retire.
        val retiringTokens = mutableSetOf<TokenKey>()
        var simClock = 0.0
        for (beat in beats) {
            // Times are seconds. For beats at 0.0, 0.25 and 0.25, this waits 250 ms once, and the
            // tied beat runs with no wait.
            val dt = beat.time - simClock
            if (dt > 0) {
                delay((dt * 1000.0).roundToLong().coerceAtLeast(0L))
                simClock = beat.time
            }
            val action = beat.action
            if (beat.isRetire) {
                // On retire only the die seat is reset. Other cues leave their state until the
                // timeline ends.
                when (action) {
                    is RollDie -> selectedIndex.value = null
                    is StepToken, is CaptureToken, is TokenHome, is HighlightSeat, is Haptic, is Sound -> Unit
                }
            } else {
                (action as? StepToken)?.let { retiringTokens.add(TokenKey(it.seat, it.token)) }
                when (action) {
                    is RollDie -> {
                        selectedIndex.value = action.seat
                        eventCount.intValue += 1
                        // A seat's first roll counts as 1.
                        val bumpedCount = (countsByIndex.value[action.seat] ?: 0) + 1
                        countsByIndex.value = countsByIndex.value + (action.seat to bumpedCount)
                    }
                    is StepToken -> {
                        val key = TokenKey(action.seat, action.token)
                        activeCue.value = key
                        // A later step of the same token replaces its earlier count.
                        activeCounts = activeCounts + (key to action.steps)
                    }
                    is CaptureToken, is TokenHome, is HighlightSeat -> {
                        // Visual-only cues; nothing to track here.
                    }
                    is Haptic -> sink.vibrate(action.tap)
                    is Sound -> sink.play(action.sound)
                }
            }
        }

        if (retiringTokens.isNotEmpty()) {
            activeCounts = activeCounts - retiringTokens
            // Reset only when the latest step's token was stepped in this timeline.
            if (activeCue.value in retiringTokens) activeCue.value = null
        }
    }
}
