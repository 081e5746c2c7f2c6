// Stand-in for LiveKit's audio routing (see io/livekit/android/LiveKit.kt): no audio is played here,
// so a handler routes nothing.
package io.livekit.android.audio

interface AudioHandler

/** Leaves the platform's audio routing to the app. */
class NoAudioHandler : AudioHandler
