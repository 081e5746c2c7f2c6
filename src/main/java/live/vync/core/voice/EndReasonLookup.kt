package live.vync.core.voice

/** Resolves a server end code to its [SessionEndReason], falling back to [SessionEndReason.USER_ENDED]. */
object EndReasonLookup {
    /**
     * Null or unmatched codes resolve to USER_ENDED; the first declared match wins.
     */
    fun fromValue(value: String?): SessionEndReason =
        SessionEndReason.entries.firstOrNull { it.value == value }
            ?: SessionEndReason.USER_ENDED
}
