/*
 * Holds one profile media grid cell: a feed's id, its media, image URLs, video flag and key.
 */
package live.vync.features.profile.components

import live.social.features.home.models.FeedMedia

data class ProfileMediaCell(
	val feedId: String,
	val media: FeedMedia,
	val count: Int,
	val imageUrls: List<String>,
	val hasVideo: Boolean,
	val key: String,
)
