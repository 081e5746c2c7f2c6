/*
 * Holds a media state with one flag, microphone enabled, which defaults to off.
 */
package live.vync.features.cylara.models

data class CylaRaMediaState(
    val isMicrophoneEnabled: Boolean = false
)
