package live.vync.core.voice

/** Why a voice session ended; [value] is the server's end code (see [EndReasonLookup]). */
enum class SessionEndReason(val value: String) {
    USER_ENDED("user_ended"),
    ERROR("error"),
    BUDGET_EXHAUSTED("budget_exhausted"),
    CONSENT_REQUIRED("consent_required"),
}
