/*
 * Event carrying a single video URL.
 */
package live.vync.features.messaging.shared

internal data class Video(val url: String) : SharedContentEvent
