/*
 * A loaded streak month, with today's date in the calendar zone and whether a later month may be
 * opened.
 */
package live.vync.features.rewards.v2.streak

import app.rewards.model.StreakMonth
import java.time.LocalDate
import java.time.YearMonth

data class StreakReadyState(
    val month: YearMonth,
    val streak: StreakMonth,
    val today: LocalDate,
    val canGoNext: Boolean,
) : StreakState {
    override fun toString(): String =
        "Ready(month=$month, streak=$streak, today=$today, canGoNext=$canGoNext)"
}
