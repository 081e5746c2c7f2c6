package formatting

import java.time.format.DateTimeFormatter
import live.social.features.cylara.CylaRaDraft
import live.social.features.cylara.CylaRaSchedule
import live.social.features.cylara.api.ScheduleRoomRequest

/** Builds the schedule requests of a new live room from its draft. */
object SpeedFormatter {

    /** Schedules [roomId] to start at [schedule]'s time, weekly on that weekday when it repeats. */
    fun buildScheduleRoomRequest(draft: CylaRaDraft, schedule: CylaRaSchedule, roomId: String): ScheduleRoomRequest {
        val start = schedule.startAt
        val end = start.plusMinutes(schedule.durationMinutes.toLong())
        return ScheduleRoomRequest(
            startImmediately = false,
            description = draft.description.orEmpty(),
            format = draft.format,
            isAnonymous = draft.isAnonymous,
            roomId = roomId,
            scheduledStartTime = start.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            scheduledEndTime = end.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            timezoneName = start.zone.id,
            isRecurring = schedule.repeatWeekly,
            recurrenceType = if (schedule.repeatWeekly) "WEEKLY" else null,
            recurrencePattern = if (schedule.repeatWeekly) mapOf("day_of_week" to start.dayOfWeek.value) else null,
        )
    }

    /** Starts [roomId] at once. */
    fun buildStartRoomRequest(draft: CylaRaDraft, roomId: String): ScheduleRoomRequest =
        ScheduleRoomRequest(
            startImmediately = true,
            description = draft.description.orEmpty(),
            format = draft.format,
            isAnonymous = draft.isAnonymous,
            roomId = roomId,
        )

    /** A clip speed as the editor shows it, to two decimals without trailing zeros: x0.25, x1, x1.5. */
    fun format(speed: Float): String =
        "x" + java.math.BigDecimal.valueOf(speed.toDouble()).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
