package live.vync.features.home.viewmodel

/** Where AI draft generation stands (AIComposeViewModel.resultFlow); an error carries a string resource name. */
sealed class DraftResult {
    data object Idle : DraftResult()
    data object Loading : DraftResult()
    data class Results(val drafts: List<String>) : DraftResult()
    data class Error(val message: String) : DraftResult()
}
