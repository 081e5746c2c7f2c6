/*
 * SettingsAction success holding one Feed, printed as Success(feed=...).
 */
package live.vync.features.home.viewmodel

import live.social.features.home.models.Feed

data class FeedSuccessState(val feed: Feed) : SettingsAction() {
    override fun toString(): String = "Success(feed=$feed)"
}
