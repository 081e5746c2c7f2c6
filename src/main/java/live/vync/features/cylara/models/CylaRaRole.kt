/*
 * Participant roles, with lenient parsing of backend role strings.
 */
package live.vync.features.cylara.models

enum class CylaRaRole {
    HOST,
    COHOST,
    SPEAKER,
    AUDIENCE;

    companion object {
        fun fromBackend(value: String?): CylaRaRole {
            // Trims and uppercases first, so " co_host " maps to COHOST; null or unrecognised
            // values fall back to AUDIENCE.
            return when (value?.trim()?.uppercase()) {
                "HOST" -> HOST
                "CO_HOST", "COHOST" -> COHOST
                "SPEAKER" -> SPEAKER
                else -> AUDIENCE
            }
        }
    }
}
