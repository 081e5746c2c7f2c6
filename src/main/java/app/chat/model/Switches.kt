package app.chat.model

/**
 * Each changed moderator permission with its new on/off value, in the order they were listed.
 */
internal data class Switches(val changes: List<Pair<String, Boolean>>) : ModerationNote
