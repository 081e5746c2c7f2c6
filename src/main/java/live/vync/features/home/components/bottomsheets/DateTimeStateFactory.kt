/*
 * Wraps a zoned timestamp's local date (kind 0) or local time (any other kind) in a new mutable
 * Compose state.
 */
package live.vync.features.home.components.bottomsheets

import androidx.compose.runtime.mutableStateOf
import java.time.ZonedDateTime

class DateTimeStateFactory(
    @JvmField val time: ZonedDateTime,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> mutableStateOf(time.toLocalDate())
        else -> mutableStateOf(time.toLocalTime())
    }
}
