/*
 * Fetches up to 50 tracks, most used first, filtered by genre and search text, into tracks.
 * errorRes is cleared and isLoading set for the request; a failed response or thrown exception
 * sets an error string resource, and exceptions are also logged and reported.
 */
package live.vync.features.editor.cinema.panels

import timber.log.Timber
import reporting.ErrorReporter
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import live.social.R
import live.vync.features.editor.api.EditorAudioApi
import live.vync.features.editor.models.EditorAudioTrack
internal suspend fun loadMusicTracks(
    api: EditorAudioApi,
    query: MutableState<String>,
    isLoading: MutableState<Boolean>,
    errorRes: MutableState<Int?>,
    genre: MutableState<String?>,
    tracks: MutableState<List<EditorAudioTrack>>
) {
    // Debounce searches while the user is typing.
    if (query.value.isNotEmpty()) delay(300)
    isLoading.value = true
    errorRes.value = null
    try {
        // The "All" genre sends no filter; any other is lowercased, so "Rock" becomes "rock".
        val genreId = genre.value?.takeIf { it != "All" }?.lowercase()
        val response = api.getAudioTracks(
            genre = genreId,
            search = query.value.ifEmpty { null },
            ordering = "-usage_count",
            limit = 50
        )
        if (response.isSuccessful) {
            tracks.value = response.body()?.results ?: emptyList()
        } else {
            errorRes.value = R.string.editor_panel_load_tracks_failed
        }
    } catch (e: CancellationException) {
        // Rethrown so cancelling the caller's coroutine is not shown as a network error.
        throw e
    } catch (e: Exception) {
        errorRes.value = R.string.editor_panel_network_error
        Timber.tag("MusicPickerSheet").e(e, "Failed to load music tracks")
        ErrorReporter.warn()
    } finally {
        isLoading.value = false
    }
}
