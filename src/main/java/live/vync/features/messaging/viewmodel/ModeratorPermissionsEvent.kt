package live.vync.features.messaging.viewmodel

/** One-shot feedback of the moderator permissions screen. */
sealed interface ModeratorPermissionsEvent {
    /** A permission change the server refused. */
    data object Error : ModeratorPermissionsEvent
}
