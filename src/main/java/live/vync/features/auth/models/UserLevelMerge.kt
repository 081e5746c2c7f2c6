package live.vync.features.auth.models

/**
 * Returns a copy of this [User] in which missing gifter and host levels are taken from [cached].
 * A badge tier is taken from [cached] together with its level, so that level and tier stay
 * consistent with each other.
 */
fun User.keepingLevelsOf(cached: User): User = copy(
    gifterLevel = gifterLevel ?: cached.gifterLevel,
    gifterBadgeTier = if (gifterLevel != null) gifterBadgeTier else cached.gifterBadgeTier,
    hostLevel = hostLevel ?: cached.hostLevel,
    hostBadgeTier = if (hostLevel != null) hostBadgeTier else cached.hostBadgeTier
)
