package live.vync.core.utils

/** The units a [ShortDuration] is counted in, smallest first (WhenMappings reads the order). */
enum class DurationUnit { SECOND, MINUTE, HOUR, DAY, WEEK }
