/*
 * Contract for any realtime message: it exposes only its type string.
 */
package live.vync.features.cylara.models

interface CylaRaRealtimeMessage {
    val type: String
}
