// Stand-in for LiveKit's screen capture parameters (see io/livekit/android/LiveKit.kt): the media
// projection grant the app hands over; no screen is captured here.
package io.livekit.android.room.track.screencapture

import android.content.Intent

data class ScreenCaptureParams(val mediaProjectionPermissionResultData: Intent)
