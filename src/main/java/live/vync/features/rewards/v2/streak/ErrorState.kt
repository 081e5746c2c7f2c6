/*
 * Streak state when the repository returned an API error for `month`.
 */
package live.vync.features.rewards.v2.streak

import java.time.YearMonth

data class ErrorState(val month: YearMonth) : StreakState {
    override fun toString(): String = "Error(month=$month)"
}
