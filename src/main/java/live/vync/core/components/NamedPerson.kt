package live.vync.core.components

import live.vync.features.auth.models.VerificationBadge

/**
 * A person's display name with optional badges and gifter level/tier.
 */
data class NamedPerson(
    val name: String,
    val badges: List<VerificationBadge>?,
    val gifterLevel: Int? = null,
    val gifterTier: Int? = null,
)
