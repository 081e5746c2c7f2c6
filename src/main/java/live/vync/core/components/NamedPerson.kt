package live.vync.core.components

/**
 * A person's display name with optional badges and gifter level/tier.
 */
data class NamedPerson(
    val name: String,
    val badges: List<Badge>?,
    val gifterLevel: Int? = null,
    val gifterTier: Int? = null,
)
