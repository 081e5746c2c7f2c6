package live.vync.features.messaging.moderation

/**
 * One step taken from a conversation's queue of permission changes.
 */
internal sealed interface DrainStep
