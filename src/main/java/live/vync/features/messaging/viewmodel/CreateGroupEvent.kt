package live.vync.features.messaging.viewmodel

/**
 * One-off events of group creation: a message to show, or the group that was created.
 */
sealed class CreateGroupEvent
