/*
 * Immutable snapshot of a feed's editable text and flags.
 */
package live.vync.features.home.edit

data class FeedEditDraft(
    val content: String,
    val title: String,
    val allowComments: Boolean,
    val nsfw: Boolean,
    val isUserAnonymous: Boolean
) {
    companion object {

    }
}
