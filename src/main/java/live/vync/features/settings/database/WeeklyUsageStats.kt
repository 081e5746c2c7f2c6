/*
 * Carries one weekday's usage figures: total duration and session count.
 */
package live.vync.features.settings.database

data class WeeklyUsageStats(
    val dayOfWeek: Int,
    val totalDuration: Long,
    val sessionCount: Int,
)
