// Stand-in for LiveKit's renderer visibility (see io/livekit/android/LiveKit.kt): a view says whether it
// is on screen and how large, and notifies its observers when that changes.
package io.livekit.android.room.track.video

import io.livekit.android.room.track.Track
import java.util.Observable

abstract class VideoSinkVisibility : Observable() {
    abstract fun isVisible(): Boolean
    abstract fun size(): Track.Dimensions

    fun notifyChanged() {
        setChanged()
        notifyObservers()
    }
}
