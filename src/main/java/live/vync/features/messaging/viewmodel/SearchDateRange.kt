/*
 * Start and end dates that bound a message search by day.
 */
package live.vync.features.messaging.viewmodel

import java.time.LocalDate

data class SearchDateRange(val start: LocalDate, val end: LocalDate)
