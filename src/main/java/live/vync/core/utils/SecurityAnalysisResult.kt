/*
 * Bundles one link's analysis: risk, warnings, host, protocol, trust flag and recommendation
 * strings.
 */
package live.vync.core.utils

data class SecurityAnalysisResult(
    val isSecure: Boolean,
    val riskLevel: RiskLevel,
    val warnings: List<SecurityWarning>,
    val domain: String,
    val protocol: String,
    val isTrustedDomain: Boolean,
    val recommendations: List<String>
)
