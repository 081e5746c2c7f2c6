package foreground

import android.content.pm.ServiceInfo

/**
 * Foreground service type for a call or room: microphone when the record permission is granted,
 * camera when video is on and the camera permission is granted. Before Android 11 (R) there are
 * no such types, and none is asked for.
 */
fun computeFlags(sdkInt: Int, micGranted: Boolean, isVideoCall: Boolean, cameraOnlyReason: Boolean): Int {
    if (sdkInt < 30) return 0
    var flags = 0
    if (micGranted) flags = flags or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
    if (isVideoCall && cameraOnlyReason) flags = flags or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
    return flags
}
