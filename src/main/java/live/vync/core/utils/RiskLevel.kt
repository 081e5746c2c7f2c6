package live.vync.core.utils

/** How dangerous a checked link is, from least to most; a check only ever raises it. */
enum class RiskLevel {
    LOW,
    MEDIUM,
    HIGH,
    CRITICAL,
}
