package live.social.features.cylara

/** What Leave does in the host's exit sheet. */
enum class CylaRaAction {
    COHOST_ONLY,
    HANDOVER_ONLY,
    UNAVAILABLE
}
