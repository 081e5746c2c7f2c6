/*
 * Holds host lists and regex patterns for judging links, turns analysis findings into
 * recommendation keys, and flags host names that are close to, but not equal to, well-known ones.
 * buildRecommendations only reads its arguments, while isLookalikeDomain scores each reference
 * name with an edit-distance similarity from calculateLevenshteinDistance.
 */
package live.vync.core.utils

internal object LinkSecurityUtils {

    /**
     * Exact host names, each listed both bare and with a www prefix, since set membership neither
     * strips prefixes nor ignores case.
     */
    internal val TRUSTED_DOMAINS = setOf(
        "social-app.example",
        "www.social-app.example",
        "google.com",
        "www.google.com",
        "youtube.com",
        "www.youtube.com",
        "facebook.com",
        "www.facebook.com",
        "instagram.com",
        "www.instagram.com",
        "twitter.com",
        "www.twitter.com",
        "x.com",
        "www.x.com",
        "linkedin.com",
        "www.linkedin.com",
        "github.com",
        "www.github.com",
        "stackoverflow.com",
        "www.stackoverflow.com",
        "reddit.com",
        "www.reddit.com",
        "medium.com",
        "www.medium.com",
        "amazon.com",
        "www.amazon.com",
        "apple.com",
        "www.apple.com",
        "microsoft.com",
        "www.microsoft.com"
    )

    /**
     * Unanchored and case-insensitive, so each pattern matches anywhere inside the string it is
     * tested against.
     */
    internal val SUSPICIOUS_SHORTENER_PATTERNS = listOf(
        Regex("bit\\.ly", RegexOption.IGNORE_CASE),
        Regex("tinyurl\\.com", RegexOption.IGNORE_CASE),
        Regex("t\\.co", RegexOption.IGNORE_CASE),
        Regex("goo\\.gl", RegexOption.IGNORE_CASE),
        Regex("short\\.link", RegexOption.IGNORE_CASE),
        Regex("is\\.gd", RegexOption.IGNORE_CASE),
        Regex("v\\.gd", RegexOption.IGNORE_CASE),
        Regex("ow\\.ly", RegexOption.IGNORE_CASE),
        Regex("buff\\.ly", RegexOption.IGNORE_CASE),
        Regex("rebrand\\.ly", RegexOption.IGNORE_CASE)
    )

    /**
     * Anchored with $, so only a trailing suffix counts: a name ending in .zip matches, one with
     * .zip in the middle does not.
     */
    internal val SUSPICIOUS_TLD_PATTERNS = listOf(
        Regex("\\.tk$", RegexOption.IGNORE_CASE),
        Regex("\\.ml$", RegexOption.IGNORE_CASE),
        Regex("\\.ga$", RegexOption.IGNORE_CASE),
        Regex("\\.cf$", RegexOption.IGNORE_CASE),
        Regex("\\.click$", RegexOption.IGNORE_CASE),
        Regex("\\.download$", RegexOption.IGNORE_CASE),
        Regex("\\.exe$", RegexOption.IGNORE_CASE),
        Regex("\\.zip$", RegexOption.IGNORE_CASE)
    )

    internal val LOOKALIKE_DOMAIN_PATTERNS = listOf(
        "google.com",
        "facebook.com",
        "amazon.com",
        "apple.com",
        "microsoft.com",
        "youtube.com",
        "instagram.com",
        "twitter.com",
        "linkedin.com",
        "github.com",
        "paypal.com",
        "netflix.com"
    )

    /**
     * Keys are appended in a fixed order, and the appears-safe key is added only when no other
     * rule fired; for example https, an untrusted host and no warnings give just the
     * verify-official key.
     */
    internal fun buildRecommendations(
        protocol: String,
        isTrustedDomain: Boolean,
        warnings: List<SecurityWarning>
    ): List<String> {
        val recommendations = mutableListOf<String>()

        // The comparison is exact, so only lowercase http adds the HTTPS key.
        if (protocol == "http") {
            recommendations.add("link_security_rec_use_https")
        }

        if (!isTrustedDomain) {
            recommendations.add("link_security_rec_verify_official")
        }

        if (warnings.any { it.type == LinkThreatType.SUSPICIOUS }) {
            recommendations.add("link_security_rec_caution_shortened")
        }

        if (warnings.any { it.severity == RiskLevel.CRITICAL }) {
            recommendations.add("link_security_rec_no_sensitive_info")
        }

        if (recommendations.isEmpty()) {
            recommendations.add("link_security_rec_appears_safe")
        }

        return recommendations
    }

    internal fun isLookalikeDomain(domain: String): Boolean {
        for (legitimateDomain in LOOKALIKE_DOMAIN_PATTERNS) {
            // Similarity = share of the longer name that needs no edit to match the other one
            val longer = if (domain.length > legitimateDomain.length) domain else legitimateDomain
            val shorter = if (domain.length > legitimateDomain.length) legitimateDomain else domain
            // Guards the division below against a zero length.
            val similarity = if (longer.isEmpty()) {
                1.0
            } else {
                val distance = calculateLevenshteinDistance(longer, shorter)
                (longer.length - distance).toDouble() / longer.length
            }
            // Strict threshold with exact matches excluded: gooogle.com against google.com scores
            // 10/11, about 0.91, and is flagged, while a name two edits from a 10-character
            // reference scores exactly 0.8 and is not.
            if (similarity > 0.8 && domain != legitimateDomain) {
                return true
            }
        }
        return false
    }

    /**
     * Dynamic programming where dp[i][j] is the edit distance between the first i characters of s1
     * and the first j of s2, kept in a full (len1+1) by (len2+1) table; characters compare
     * case-sensitively.
     */
    private fun calculateLevenshteinDistance(s1: String, s2: String): Int {
        val len1 = s1.length
        val len2 = s2.length
        val dp = Array(len1 + 1) { IntArray(len2 + 1) }

        for (i in 0..len1) dp[i][0] = i
        for (j in 0..len2) dp[0][j] = j

        for (i in 1..len1) {
            for (j in 1..len2) {
                val cost = if (s1[i - 1] == s2[j - 1]) 0 else 1
                // Cheapest of deleting from s1, inserting into s1, or substituting, which is free
                // when the characters match.
                dp[i][j] = minOf(
                    dp[i - 1][j] + 1,
                    dp[i][j - 1] + 1,
                    dp[i - 1][j - 1] + cost
                )
            }
        }

        return dp[len1][len2]
    }
}
