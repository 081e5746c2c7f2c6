/*
 * Holds a shared feed post; sendShare sends its title and thumbnail as the message preview.
 */
package live.vync.features.messaging.share

data class Feed(
    val feedId: String,
    val title: String?,
    val thumbnailUrl: String? = null,
) : ShareTarget
