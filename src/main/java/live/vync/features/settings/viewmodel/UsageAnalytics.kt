/*
 * Bundles usage totals, the session count and daily, hourly and weekly stat lists. Every field
 * defaults to zero or an empty list, so an instance can be built before any data arrives.
 */
package live.vync.features.settings.viewmodel

import live.vync.features.settings.database.DailyUsageStats
import live.vync.features.settings.database.HourlyUsageStats
import live.vync.features.settings.database.WeeklyUsageStats

data class UsageAnalytics(
    val todayUsage: Long = 0,
    val todaySessions: Int = 0,
    val weeklyUsage: Long = 0,
    val monthlyUsage: Long = 0,
    val avgDailyUsage: Long = 0,
    val dailyStats: List<DailyUsageStats> = emptyList(),
    val monthlyDailyStats: List<DailyUsageStats> = emptyList(),
    val hourlyStats: List<HourlyUsageStats> = emptyList(),
    val weeklyPatternStats: List<WeeklyUsageStats> = emptyList()
)
