/*
 * Locates one person's name in a sentence, along with their badge data.
 */
package live.vync.core.components

import live.vync.features.auth.models.VerificationBadge

data class Anchor(val start: Int, val end: Int, val badges: List<VerificationBadge>, val gifterLevel: Int, val gifterTier: Int)
