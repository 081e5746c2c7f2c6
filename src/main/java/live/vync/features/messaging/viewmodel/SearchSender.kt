/*
 * Sender choice for search, pairing an id with a display name.
 */
package live.vync.features.messaging.viewmodel

data class SearchSender(val id: String, val name: String)
