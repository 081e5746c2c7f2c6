package live.vync.features.rewards.viewmodel

/** Progress towards the invite-five-friends bonus: [progress] of [needed] friends, the bonus points and whether it was paid. */
data class InviteBonusProgress(
    val progress: Int,
    val needed: Int,
    val reward: Int?,
    val awarded: Boolean,
)
