/*
 * Holds immutable form text plus loading and error flags; the defaults describe an empty, idle
 * form with no error.
 */
package live.vync.features.communities.viewmodel

data class CreateCommunityUiState(
    val name: String = "",
    val description: String = "",
    val website: String = "",
    val email: String = "",
    val purpose: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val errorMessageRes: Int? = null,
    val isNetworkError: Boolean = false,
)
