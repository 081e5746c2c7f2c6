package live.vync.features.rewards.v2.streak

// One bonus threshold: the streak days it needs, the points it pays, and its status.
data class BonusRow(val days: Int, val points: Int, val status: BonusStatus)
