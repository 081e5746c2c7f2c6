/*
 * Settings-step publish UI state with the current step, visibility, feed settings and publishing
 * flag; toString labels it Settings.
 */
package live.vync.features.home.viewmodel

import live.social.features.home.models.FeedSettings
import publish.PublishUiState

data class PublishSettingsState(
    val step: SettingsStep,
    val visibility: String,
    val settings: FeedSettings,
    val isPublishing: Boolean
) : PublishUiState() {
    override fun toString(): String =
        "Settings(step=$step, visibility=$visibility, settings=$settings, isPublishing=$isPublishing)"
}
