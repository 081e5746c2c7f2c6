package live.vync.features.cylara.chat

import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state, so every instance behaves the same way.
 */
internal class ClearMessagesAction {

	// Has no body of its own; every call throws.
	suspend operator fun invoke(scope: CoroutineScope): Nothing = throw NullPointerException()
}
