/*
 * Holds a flagged link threat's type, its risk level and its message and description keys.
 */
package live.vync.core.utils

data class SecurityWarning(val type: LinkThreatType, val severity: RiskLevel, val messageKey: String, val descriptionKey: String)
