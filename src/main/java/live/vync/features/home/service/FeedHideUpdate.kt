/*
 * Pairs a feed id with its new hidden flag in one value.
 */
package live.vync.features.home.service

data class FeedHideUpdate(
    val feedId: String,
    val isHidden: Boolean,
)
