/*
 * Data class wrapping a string id as a MediaPlaybackHook.
 */
package live.vync.core.media

data class Bucket(val id: String) : MediaPlaybackHook
