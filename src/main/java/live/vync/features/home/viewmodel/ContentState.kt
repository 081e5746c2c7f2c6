/*
 * Holds every input of a post being composed in one value: text, title, type, chosen community,
 * media, an optional parent feed, poll question, options and expiry, and a publishing flag.
 */
package live.vync.features.home.viewmodel

import app.support.AppUtils
import live.social.features.home.models.Feed

/**
 * Unified state for feed settings configuration (content, community, media)
 */
internal data class ContentState(
    val step: SettingsStep,
    val content: String,
    val title: String,
    val type: String,
    val selectedCommunity: CommunitySelection?,
    val media: List<Any?>,
    val parentFeed: Feed?,
    val isPublishing: Boolean,
    val pollQuestion: String,
    val pollOptions: ArrayList<String>,
    val pollExpiresAt: String?
) : AppUtils() {

    /**
     * Prints each field in declaration order under the label Content, replacing the generated
     * data-class text.
     */
    override fun toString(): String =
        "Content(step=$step, content=$content, title=$title, type=$type, selectedCommunity=$selectedCommunity, " +
            "media=$media, parentFeed=$parentFeed, isPublishing=$isPublishing, pollQuestion=$pollQuestion, " +
            "pollOptions=$pollOptions, pollExpiresAt=$pollExpiresAt)"
}
