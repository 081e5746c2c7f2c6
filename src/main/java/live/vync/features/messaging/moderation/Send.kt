/*
 * One permission change a drain sends to the server: key and new enabled value.
 */
package live.vync.features.messaging.moderation

internal data class Send(val key: String, val on: Boolean) : DrainStep
