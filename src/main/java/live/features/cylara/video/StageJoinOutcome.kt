package live.features.cylara.video

/** What came of a stage join or of "Not now", for the screen. */
sealed interface StageJoinOutcome {
    /** On stage, with the camera on or not asked for. */
    data object BlockedUsersComposablesKt : StageJoinOutcome

    /** On stage, but every camera seat was taken. */
    data object DragHandlerLambda : StageJoinOutcome

    /** On stage, but the camera failed. */
    data object ChatScreenLaunchAction : StageJoinOutcome

    /** The offer card was closed. */
    data object ChatAttachment : StageJoinOutcome

    /** The invite is no longer valid. */
    data object InviteExpired : StageJoinOutcome

    data class InviteAcceptFailed(val message: String?) : StageJoinOutcome
}
