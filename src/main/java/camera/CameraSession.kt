package camera

import androidx.camera.core.Camera
import androidx.camera.core.TorchState
import androidx.lifecycle.LifecycleOwner

/** A camera bound by the QR scanner: reports whether it has a torch and whether the torch is on. */
class CameraSession(val camera: Camera) {
    /** Calls [onTorchState] with (has a torch, torch on) now and on every torch change. */
    fun observeTorch(owner: LifecycleOwner, onTorchState: (Boolean, Boolean) -> Unit) {
        val info = camera.cameraInfo
        info.torchState.observe(owner) { state -> onTorchState(info.hasFlashUnit(), state == TorchState.ON) }
    }

    fun removeTorchObservers(owner: LifecycleOwner) {
        camera.cameraInfo.torchState.removeObservers(owner)
    }
}
