/*
 * Polls the turn deadline and the current seat every 200 ms. run returns once the deadline is
 * gone, has passed, or belongs to a seat other than the current one.
 */
package live.vync.features.cylara.game.ludo.screens

import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import game.store.TurnDeadline
import live.vync.features.cylara.game.motion.GameSoundPlayer
import live.vync.features.cylara.game.motion.HapticType
import live.vync.features.cylara.game.motion.SfxCue

internal class LudoTurnCountdown(
    private val soundPlayer: GameSoundPlayer,
    private val timerState: State<TurnDeadline?>,
    private val seatState: State<Int?>,
) {
    // Plays a cue once per second during the last five seconds of the current seat's turn.
    suspend fun run() {
        // Remembers the last cued second so that each whole-second value fires only once across
        // the repeated polls.
        var lastShownSeconds: Int? = null
        while (true) {
            val now = System.currentTimeMillis()
            val pendingTimer = timerState.value ?: return
            val expiresAtEpochMs = pendingTimer.expiresAtEpochMs
            val seat = pendingTimer.seat
            val currentSeat = seatState.value
            if (currentSeat == null || seat != currentSeat || now >= expiresAtEpochMs) return
            var secondsLeft: Int? = null
            if (seatState.value == seat) {
                val remainingMs = expiresAtEpochMs - now
                if (remainingMs > 0L) {
                    // The count rounds up: 4300 ms gives 5 and triggers a cue, while 5001 ms gives
                    // 6 and stays silent.
                    val seconds = ((remainingMs + 999) / 1000).toInt()
                    secondsLeft = if (seconds > 5) null else seconds
                }
            }
            if (secondsLeft != null && secondsLeft != lastShownSeconds) {
                soundPlayer.play(SfxCue.TOKEN_STEP)
                soundPlayer.vibrate(HapticType.TURN_STARTED)
                lastShownSeconds = secondsLeft
            }
            // A 200 ms poll catches each second boundary within a fifth of a second.
            delay(200L)
        }
    }
}
