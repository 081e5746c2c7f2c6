/*
 * Carries a feed id, a saved flag and the save count as one value.
 */
package live.vync.features.home.service

data class FeedSaveUpdate(
    val feedId: String,
    val isSaved: Boolean,
    val savesCount: Int,
)
