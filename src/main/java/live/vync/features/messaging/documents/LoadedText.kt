/*
 * Holds loaded text together with a flag marking it as truncated.
 */
package live.vync.features.messaging.documents

data class LoadedText(val text: String, val truncated: Boolean)
