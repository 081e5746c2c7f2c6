package app.chat.model

import java.time.Instant

/** What a member may post in a conversation, as ContentRules.restrictionFor reads it from the send policy. */
sealed interface MessageFilter

/** Posting allowed for the listed content types only. */
data class TypeFilter(val types: Set<String>) : MessageFilter

/** Muted until [until] (null when the server gave no end). */
data class MutedPolicy(val until: Instant?) : MessageFilter

/** Only admins post; [isRestricted] is whether the member's role says so. */
data class AdminsOnlyPolicy(val isRestricted: Boolean?) : MessageFilter
