package live.vync.features.messaging.events

import java.util.Locale

/** Finds the [EventType] whose key equals [key] in lower case; [EventType.None] if none does. */
fun eventTypeFromKey(key: String?): EventType =
    EventType.entries.firstOrNull { it.key == key?.lowercase(Locale.ROOT) } ?: EventType.None
