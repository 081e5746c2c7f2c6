package live.vync.features.messaging.events

/** The title is over 200 UTF-8 bytes once trimmed. */
class TitleTooLong private constructor() : ValidationResult {
    override fun toString() = "TitleTooLong"
    companion object { @JvmField val instance = TitleTooLong() }
}

/** The description is over 2000 UTF-8 bytes once trimmed. */
class DescriptionTooLong private constructor() : ValidationResult {
    override fun toString() = "DescriptionTooLong"
    companion object { @JvmField val instance = DescriptionTooLong() }
}

/** No start time was picked. */
class MissingStartTime private constructor() : ValidationResult {
    override fun toString() = "MissingStartTime"
    companion object { @JvmField val instance = MissingStartTime() }
}

/** The start time lies further in the past than [EventsValidation.staleThreshold]. */
class StaleStart private constructor() : ValidationResult {
    override fun toString() = "StaleStart"
    companion object { @JvmField val instance = StaleStart() }
}

/** Every field passed. */
class NoEvent private constructor() : ValidationResult {
    override fun toString() = "NoEvent"
    companion object { @JvmField val instance = NoEvent() }
}
