/*
 * Holds one audio route's id, label, type and optional AudioDeviceInfo.
 */
package app.audio

import android.media.AudioDeviceInfo

data class AudioRoute(
    val id: String,
    val label: String,
    val type: AudioRouteType,
    val device: AudioDeviceInfo?
)
