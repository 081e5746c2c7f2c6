package live.vync.core.translation

/**
 * Translation state keyed by message id.
 *
 * Holds two independent facts per message id:
 * - [translations]: the messages currently showing their translation, keyed by
 *   message id → [MessageTranslation]. A key is absent while the message shows
 *   its original text.
 * - [inFlight]: message ids with an in-flight translate request.
 *
 * Keeping both facts in one immutable snapshot lets the screen render
 * translate/show-original affordances and loading states reactively.
 */
data class MessageTranslations(
    /** Message id → its current translation. Absence means "showing original". */
    val translations: Map<String, MessageTranslation> = emptyMap(),
    /** Message ids with an in-flight translate request. */
    val inFlight: Set<String> = emptySet(),
)
