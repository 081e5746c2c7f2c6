/*
 * Pairs a local date-time with a day bucket; the companion is empty.
 */
package live.vync.features.home.components

import java.time.LocalDateTime

internal data class RepostTime(
    val local: LocalDateTime,
    val day: DateBucket
) {
    companion object
}
