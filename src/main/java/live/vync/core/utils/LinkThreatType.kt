package live.vync.core.utils

/** What a link-check warning found ([SecurityWarning.type]). */
enum class LinkThreatType {
    PROTOCOL,
    SUSPICIOUS,
    DOMAIN,
    TYPOSQUATTING,
    IP_ADDRESS,
}
