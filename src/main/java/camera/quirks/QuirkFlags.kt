/*
 * Holds two flags, previewQuirk and pendingFlash, that start false or are seeded from camera
 * quirks by mode, and are then changed through synchronized methods. enable sets previewQuirk.
 * onCaptureEvent turns an IdleState event into a pending flash only while previewQuirk is set.
 * consumePendingFlash clears both flags and reports whether a flash was pending, and
 * shouldApplyFlash reads previewQuirk to decide whether flash applies.
 */
package camera.quirks

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.core.impl.Quirks
import live.features.cylara.video.CameraOutcome
import live.features.cylara.video.CameraOutcome.IdleState

class QuirkFlags {
    var previewQuirk: Boolean = false
    var pendingFlash: Boolean = false

    @Synchronized
    fun shouldApplyFlash(hasAeModeRequest: Boolean, hasFlashRequest: Boolean, isFrontCamera: Boolean): Boolean {
        // A flash request is required; then a front camera alone is enough, otherwise both
        // hasAeModeRequest and previewQuirk are needed. Example: flash request, back camera, AE
        // request and previewQuirk false gives false.
        return hasFlashRequest && (isFrontCamera || (hasAeModeRequest && previewQuirk))
    }

    @Synchronized
    fun isPreviewQuirk(): Boolean = previewQuirk

    @Synchronized
    fun enable() {
        previewQuirk = true
    }

    @Synchronized
    fun consumePendingFlash(): Boolean {
        // Clearing previewQuirk too means later IdleState events leave pendingFlash alone until
        // enable is called again.
        previewQuirk = false
        val wasPending = pendingFlash
        pendingFlash = false
        return wasPending
    }

    @Synchronized
    fun onCaptureEvent(event: CameraOutcome) {
        // Other events are ignored, and an IdleState with previewQuirk false leaves pendingFlash
        // as it was.
        if (event == IdleState ) {
            if (previewQuirk) {
                pendingFlash = true
            }
        }
    }

    /**
     * Leaves both flags false.
     */
    constructor()

    // Mode 1 reads the preview-intent and video-snapshot quirks; any other mode reads the auto-flash quirks.
    constructor(quirks: Quirks, mode: Int) {
        when(mode) {
            1-> {
                val previewIntentQuirks: List<CaptureIntentPreviewQuirk> = quirks.getAll(CaptureIntentPreviewQuirk::class.java)
                var tempPreviewQuirk = false
                // previewQuirk becomes true if any listed quirk reports
                // workaroundByCaptureIntentPreview; the loop stops at the first such quirk, and an
                // empty list leaves it false.
                for (quirk in previewIntentQuirks) {
                    if (quirk.workaroundByCaptureIntentPreview()) {
                        tempPreviewQuirk = true
                        break
                    }
                }
                this.previewQuirk = tempPreviewQuirk
                this.pendingFlash = quirks.contains(ImageCaptureFailedForVideoSnapshotQuirk::class.java)
            }

            else -> {
                this.previewQuirk = quirks.contains(ImageCaptureFailWithAutoFlashQuirk::class.java)
                // This flag is read from the global DeviceQuirks, not from the quirks passed in.
                this.pendingFlash = DeviceQuirks.get(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk::class.java) != null
            }
        }
    }
}
