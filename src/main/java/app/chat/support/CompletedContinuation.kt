package app.chat.support

import kotlin.coroutines.CoroutineContext

/**
 * Result of a continuation together with its cancellation handler, cancellation callback
 * and cancellation cause.
 */
data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: BubbleEffect? = null,
    @JvmField val onCancellation: ((cause: Throwable, value: Any?, context: CoroutineContext) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
