package live.vync.features.chat.viewmodel

/** One-off chat screen events ([ShowError], [ShareVibeCheck], [DraftPosted], ...). */
sealed interface ChatEvent

/** The same event type under the name the event classes use. */
typealias UiEvent = ChatEvent
