/*
 * UiState carrying an error message; toString labels it Error.
 */
package live.vync.features.communities.viewmodel

data class CommunityError(val message: String) : UiState() {
    override fun toString(): String = "Error(message=$message)"
}
