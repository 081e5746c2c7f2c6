/*
 * Pairs a feed with optional positions in the discover and following lists.
 */
package live.vync.features.home.viewmodel

import live.social.features.home.models.Feed

data class NotInterestedResult(val feed: Feed, val discoverIndex: Int?, val followingIndex: Int?)
