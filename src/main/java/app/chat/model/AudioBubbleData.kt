/*
 * A plain value holder for an audio bubble: its url, duration in seconds and waveform values.
 */
package app.chat.model

data class AudioBubbleData(val url: String, val durationSeconds: Int, val waveform: List<Float>)
