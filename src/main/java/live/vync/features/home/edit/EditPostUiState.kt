/*
 * Holds the edit screen's flags, the loaded and edited drafts, and the current error message.
 */
package live.vync.features.home.edit

data class EditPostUiState(
    val loading: Boolean = true,
    val saving: Boolean = false,
    val original: FeedEditDraft? = null,
    val draft: FeedEditDraft? = null,
    val hasMedia: Boolean = false,
    val offersAnonymous: Boolean = false,
    val error: String? = null,
    val saved: Boolean = false
)
