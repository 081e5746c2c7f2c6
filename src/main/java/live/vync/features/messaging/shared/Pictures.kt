/*
 * Event carrying a list of picture URLs and a position index within it.
 */
package live.vync.features.messaging.shared

internal data class Pictures(val urls: ArrayList<String>, val index: Int) : SharedContentEvent
