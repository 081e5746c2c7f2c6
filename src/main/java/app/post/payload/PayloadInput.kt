/*
 * Carries what a new post needs: text, visibility and permission flags, optional community and
 * parent ids, and optional media, poll and location data.
 */
package app.post.payload

import kotlinx.serialization.json.a_2
import kotlinx.serialization.json.c_2

data class PayloadInput(
    val feedType: String,
    val visibility: String,
    val content: String,
    val title: String,
    val communityId: String?,
    val isAnonymous: Boolean,
    val allowComments: Boolean,
    val allowReposts: Boolean,
    val allowDownloads: Boolean,
    val nsfw: Boolean,
    val parentId: String?,
    val mediaData: a_2?,
    val pollData: c_2?,
    val locationData: c_2?
) {
}
