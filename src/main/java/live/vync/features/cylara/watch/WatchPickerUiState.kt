package live.vync.features.cylara.watch

/**
 * UI state of the watch picker: the search [query], whether a search is
 * [searching], its [result], and the [link] input.
 */
data class WatchPickerUiState(
    val query: String,
    val searching: Boolean,
    val result: WatchMarker?,
    val link: String,
    val linkTouched: Boolean,
)
