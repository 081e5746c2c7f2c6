package live.vync.features.settings.viewmodel

/**
 * All fields default to zero or empty lists, so UsageAnalytics() is a valid no-data value.
 */
data class UsageAnalytics(
    val todayUsage: Long = 0,
    val todaySessions: Int = 0,
    val weeklyUsage: Long = 0,
    val monthlyUsage: Long = 0,
    val avgDailyUsage: Long = 0,
    val dailyStats: List<DailyUsageStat> = emptyList(),
    val monthlyDailyStats: List<DailyUsageStat> = emptyList(),
    val hourlyStats: List<HourlyStat> = emptyList(),
    val weeklyPatternStats: List<WeeklyStat> = emptyList()
)
