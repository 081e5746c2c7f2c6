package live.vync.features.settings.database

/**
 * Data class for daily usage statistics
 */
data class DailyUsageStats(
    val date: String,
    val totalDuration: Long,          // Total time in app
    val sessionCount: Int             // Number of sessions
)
