/*
 * Immutable screen state that starts loading, with no switches and media disallowed.
 */
package live.vync.features.messaging.viewmodel

data class AllowedContentState(
    val isLoading: Boolean = true,
    val switches: Map<String, Boolean> = emptyMap(),
    val membersCanSendMedia: Boolean = false,
    val errorMessage: String? = null,
)
