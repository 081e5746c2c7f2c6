package live.social.features.cylara

/** The outcome of accepting a speaker invite: [AcceptedResult], [InvalidInviteResult], [FailedResult] or [Refused]. */
sealed interface CylaRaEvent : CylaRaEvent2

data object AcceptedResult : CylaRaEvent

/** The invite is no longer valid. */
data object InvalidInviteResult : CylaRaEvent

data class FailedResult(val message: String?) : CylaRaEvent
