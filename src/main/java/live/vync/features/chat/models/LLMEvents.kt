/*
 * Set of accepted event type strings, holding both assistant-prefixed names and bare ones.
 */
package live.vync.features.chat.models

val LLM_EVENT_TYPES = setOf(
    "assistant_delta",
    "assistant_final",
    "assistant_error",
    "assistant_title_updated",
    "assistant_suggestions",
    "assistant_thought",
    "delta",
    "final",
    "error"
)
