package live.social.features.messaging.models

/**
 * Fixed mute-duration values, kept as string constants.
 */
object MuteDuration {
    const val ONE_HOUR = "1h"
    /**
     * One day is spelled "24h", not "1d".
     */
    const val ONE_DAY = "24h"
    const val SEVEN_DAYS = "7d"
    /**
     * The only value without a number and unit.
     */
    const val FOREVER = "forever"
}
