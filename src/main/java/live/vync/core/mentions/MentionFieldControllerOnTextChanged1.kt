package live.vync.core.mentions

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Debounces typing, then loads up to 8 suggestions for the current mention query.
private suspend fun CoroutineScope.onTextChangedFetch(
    controller: MentionFieldController,
    match: MentionMatch,
) {
    // delay is cancellable, so cancelling this job during the 200 ms pause skips the fetch.
    delay(200)
    controller.suggestionsState.value = controller.mentionsFeature.fetchMentions(match.query, 8)
}

/** The job body that MentionFieldController.onTextChanged launches for one match. */
@Suppress("ClassName")
class `MentionFieldController$onTextChanged$1`(
    private val controller: MentionFieldController,
    private val match: MentionMatch,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.onTextChangedFetch(controller, match)
}
