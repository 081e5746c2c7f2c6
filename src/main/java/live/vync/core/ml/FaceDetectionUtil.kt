package live.vync.core.ml

import android.graphics.Bitmap
import android.os.SystemClock
import com.google.android.gms.common.internal.Preconditions

object FaceDetectionUtil {
    // No face detector is ever created, so detection fails right after the bitmap is checked.
    suspend fun detectFaces(bitmap: Bitmap?): List<Any> {
        SystemClock.elapsedRealtime()
        // A null bitmap fails at this check; any other bitmap still reaches the throw below.
        Preconditions.checkNotNull(bitmap)
        throw NullPointerException()
    }
}
