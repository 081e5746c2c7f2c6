package live.vync.features.messaging.events

import androidx.lifecycle.viewModelScope
import java.time.Instant
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Handles an event-create request.
 *
 * Does nothing while a creation is running. Stores the validation
 * rejection in the view model state when the input is rejected;
 * otherwise, when a start time is given, marks the state as creating
 * and launches [createEvent] in the view model's scope.
 */
internal class CreateEventHandler(
    private val viewModel: EventsViewModel,
    private val conversationId: String,
) : (paymentAmount: String?, description: String?, startsAt: Instant?) -> Unit {

    override operator fun invoke(
        paymentAmount: String?,
        description: String?,
        startsAt: Instant?,
    ) {
        // Taken once so validation compares the start time against a single instant.
        val now = Instant.now()
        val s = viewModel.stateFlow
        // Ignores repeated submits while a creation is in flight.
        if (s.value.isCreating) return

        val rejection = EventsValidation.validate(
            paymentAmount = paymentAmount,
            description = description,
            startsAt = startsAt,
            now = now,
        )
        // A rejection leaves isCreating unchanged and launches nothing.
        if (rejection != NoRejection) {
            s.update { it.copy(draftRejection = rejection) }
            return
        }
        // Valid input without a start time returns without touching state.
        if (startsAt == null) return

        // Clears any earlier result, failure and rejection so stale values are not shown during
        // the new attempt.
        s.update { it.copy(isCreating = true, createdEventId = null, failure = null, draftRejection = null) }
        viewModel.viewModelScope.launch {
            createEvent(
                viewModel = viewModel,
                conversationId = conversationId,
                paymentAmount = paymentAmount,
                description = description,
                startsAt = startsAt,
            )
        }
    }
}
