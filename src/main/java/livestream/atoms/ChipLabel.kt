package livestream.atoms

/** The chip a room card shows over its header: live with its viewers, or a scheduled date. */
sealed interface ChipLabel

/** A live room; a null viewer count shows the live pill alone. */
data class LiveChip(val viewers: Int?) : ChipLabel
