/*
 * Overlay state that holds a feed's id, content and username for a conversation picker.
 */
package live.vync.features.home.screens

data class ConversationPicker(
        val feedId: String,
        val content: String,
        val username: String,
) : HomeScreenOverlay
