/*
 * Wraps a LocalDate as one kind of ChatSearchItem.
 */
package app.chat.model

import java.time.LocalDate

data class Day(val day: LocalDate) : ChatSearchItem
