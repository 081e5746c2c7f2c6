package live.vync.features.settings.database

/**
 * Data class for hourly usage statistics
 */
data class HourlyUsageStats(
    val hour: Int,
    val totalDuration: Long,          // Total time in this hour
    val sessionCount: Int             // Number of sessions
)
