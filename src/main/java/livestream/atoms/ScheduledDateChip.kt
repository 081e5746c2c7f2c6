/*
 * Holds a scheduled room's date chip and starts-in text.
 */
package livestream.atoms

data class ScheduledDateChip(
    val dateChip: String,
    val startsIn: String,
) : ChipLabel {
    override fun toString(): String = "Scheduled(dateChip=$dateChip, startsIn=$startsIn)"
}
