/*
 * Immutable value holding one Feed, with equality and copy from the data class.
 */
package live.vync.features.home.service

import live.social.features.home.models.Feed

data class FeedEdited(val feed: Feed)
