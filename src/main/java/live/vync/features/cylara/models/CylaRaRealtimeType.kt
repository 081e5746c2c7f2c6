/*
 * Enumerates known realtime message types, each carrying its exact wire string.
 */
package live.vync.features.cylara.models

enum class CylaRaRealtimeType(val value: String) {
    HAND_RAISE("HAND_RAISE"),
    SETTINGS_CHANGED("SETTINGS_CHANGED"),
    ROOM_CLOSED("ROOM_CLOSED"),
    ROLE_CHANGED("ROLE_CHANGED"),
    PARTICIPANT_KICKED("PARTICIPANT_KICKED"),
    SPEAKER_INVITE("SPEAKER_INVITE");

    companion object {
        /**
         * Matches the wire string exactly and case-sensitively; an unknown type yields null
         * instead of throwing.
         */
        fun fromRaw(type: String): CylaRaRealtimeType? {
            return entries.firstOrNull { it.value == type }
        }
    }
}
