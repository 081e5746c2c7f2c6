package app.rewards.model

/**
 * A mission made of post-or-video, comment and share actions.
 */
data class Mission(
    val postOrVideo: MissionAction,
    val comment: MissionAction,
    val share: MissionAction,
    val completed: Boolean,
    val resetsAt: String,
)
