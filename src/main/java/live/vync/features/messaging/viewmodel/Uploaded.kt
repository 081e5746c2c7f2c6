/*
 * Pairs a key with its CDN URL as a single value.
 */
package live.vync.features.messaging.viewmodel

data class Uploaded(
    val key: String,
    val cdnUrl: String,
)
