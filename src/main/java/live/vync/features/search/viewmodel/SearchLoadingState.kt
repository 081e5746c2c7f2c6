package live.vync.features.search.viewmodel

/** A search is running (SearchViewModel.results); the trending list's own loading state is LoadingSearchState. */
data object SearchLoadingState : SearchUiState()
