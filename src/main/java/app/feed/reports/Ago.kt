/*
 * Wraps a ShortDuration, with data-class equality, hashing and copy.
 */
package app.feed.reports

import live.vync.core.utils.ShortDuration

data class Ago(val duration: ShortDuration) {
}
