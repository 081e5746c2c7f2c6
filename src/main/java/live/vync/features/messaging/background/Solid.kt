/*
 * Chat background variant identified by a single string id.
 */
package live.vync.features.messaging.background

data class Solid(val id: String) : ChatBackground
