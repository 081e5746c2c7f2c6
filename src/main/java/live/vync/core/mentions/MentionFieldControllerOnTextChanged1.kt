package live.vync.core.mentions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Debounces typing, then loads up to 8 suggestions for the current mention query.
private suspend fun CoroutineScope.onTextChangedFetch(
    controller: MentionFieldController,
    match: MentionMatch,
) {
    // delay is cancellable, so cancelling this job during the 200 ms pause skips the fetch.
    delay(200)
    controller.suggestionsState.value = controller.mentionsFeature.fetchMentions(match.query, limit = 8)
}
