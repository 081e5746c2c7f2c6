package live.features.cylara.video

/** How a stage-join offer came: the host invited the user, or already promoted them. */
enum class InviteStatus {
    INVITE,
    PROMOTED,
}
