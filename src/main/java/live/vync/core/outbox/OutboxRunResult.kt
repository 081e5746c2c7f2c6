package live.vync.core.outbox

/** What one round of [OutboxRepository.runOne] did. */
sealed class OutboxRunResult {
    /** Nothing was waiting to run for the signed-in owner. */
    object Skipped : OutboxRunResult()

    /** The send went out and its row and staged files are gone. */
    data class Posted(val sendId: String) : OutboxRunResult()

    /** The send failed; [retryDelayMillis] is null once its attempts are used up. */
    data class Failed(val sendId: String, val retryDelayMillis: Long?) : OutboxRunResult()
}
