package live.vync.features.messaging.polls;

/**
 * Outcome of validating a new poll's question and options.
 */
public interface PollValidationError {
}
