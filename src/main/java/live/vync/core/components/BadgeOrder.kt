package live.vync.core.components

import live.vync.features.auth.models.VerificationBadge

/**
 * Display rank of a verification badge type, lowest first, in the order of the icons that
 * [VerificationBadges] draws; an unknown or missing type ranks last.
 */
fun badgePriority(badgeType: String?): Int = when (badgeType?.lowercase()) {
    "verified" -> 0
    "company", "organization" -> 1
    "creator" -> 2
    "shield" -> 3
    "trophy" -> 4
    "safebox" -> 5
    "claim" -> 6
    else -> 7
}

/** The badge shown for a user: the best-ranked one, or null when there is none. */
fun firstBadge(badges: List<VerificationBadge>): VerificationBadge? = badges.minByOrNull { badgePriority(it.badge_type) }

/** The kind that picks a badge's icon: its type, else its name, else "verified". */
fun badgeKind(badge: VerificationBadge): String = badge.badge_type ?: badge.name ?: "verified"
