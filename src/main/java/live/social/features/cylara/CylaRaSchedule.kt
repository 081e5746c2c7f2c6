package live.social.features.cylara

import java.time.ZonedDateTime

/**
 * Schedule configuration for audio room
 */
data class CylaRaSchedule(
    val startAt: ZonedDateTime,
    val durationMinutes: Int,
    val repeatWeekly: Boolean
)
