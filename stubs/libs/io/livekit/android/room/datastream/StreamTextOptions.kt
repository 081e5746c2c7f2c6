// Stand-in for LiveKit's text streams (see io/livekit/android/LiveKit.kt): the options of a text sent to
// the room, and a text stream received from another participant, read whole.
package io.livekit.android.room.datastream

data class StreamTextOptions(val topic: String = "")
