/*
 * Chat background variant identified by an image file name.
 */
package live.vync.features.messaging.background

data class Photo(val fileName: String) : ChatBackground
