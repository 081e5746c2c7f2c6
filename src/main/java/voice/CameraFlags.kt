/*
 * Routes audio by proximity. A near reading switches the audio manager to communication mode with
 * the speakerphone off, and a far reading returns it to normal mode. The public fields `enabled`,
 * `ownerTag` and `wakeLock` are set from outside. `stop` tears down only for the tag that owns the
 * session: it unregisters this listener, releases the wake lock and restores normal routing.
 * System service calls are wrapped in `runCatching`, so their failures are swallowed rather than
 * thrown. The companion holds a shared instance.
 */
package voice

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.PowerManager

class CameraFlags(context: Context) : SensorEventListener {

    private val sensorManager = context.applicationContext
        .getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val audioManager = context.applicationContext
        .getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val powerManager = context.applicationContext
        .getSystemService(Context.POWER_SERVICE) as PowerManager
    /**
     * This is null on devices without a proximity sensor. In that case the range check below
     * compares against `Float.MAX_VALUE` and only the 5 limit applies.
     */
    private val proximitySensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)

    var enabled = false
    var ownerTag: String? = null
    var wakeLock: PowerManager.WakeLock? = null
    var inCallMode = false

    // A nearby object (e.g. the ear) moves playback to the earpiece; otherwise back to the speaker.
    override fun onSensorChanged(event: SensorEvent) {
        val distance = event.values.firstOrNull()
        val maxRange = proximitySensor?.maximumRange ?: Float.MAX_VALUE
        // A reading counts as near only when it is below both the sensor's maximum range and 5. On
        // a sensor with a maximum of 5, a reading of 0 is near and a reading of 5 is not.
        val near = distance != null && distance < maxRange && distance < 5f
        // While `enabled` is false, every reading routes to the speaker.
        applyRoute(if (near && enabled) AIMessageActionsKt.EARPIECE else AIMessageActionsKt.SPEAKER)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    /**
     * `inCallMode` records whether EARPIECE changed the mode. SPEAKER resets the mode only in that
     * case, and repeated calls with the same route leave the audio manager untouched. EARPIECE
     * does nothing while a headset, Bluetooth or USB output is present, so audio stays on that
     * device.
     */
    fun applyRoute(route: AIMessageActionsKt) {
        runCatching {
            when (route) {
                AIMessageActionsKt.SPEAKER -> {
                    if (inCallMode) {
                        audioManager.mode = AudioManager.MODE_NORMAL
                        audioManager.isSpeakerphoneOn = false
                        inCallMode = false
                    }
                }
                AIMessageActionsKt.EARPIECE -> {
                    if (!hasExternalAudioDevice()) {
                        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                        audioManager.isSpeakerphoneOn = false
                        inCallMode = true
                    }
                }
            }
        }
    }

    fun stop(tag: String) {
        // The call is a no-op unless this session is active and owned by the same tag. Stopping
        // twice, or stopping with another owner's tag, changes nothing.
        if (!enabled || ownerTag != tag) return
        enabled = false
        ownerTag = null
        // Each teardown step has its own `runCatching`, so a failed unregister does not skip the
        // wake lock release or the route reset.
        runCatching { sensorManager.unregisterListener(this) }
        runCatching {
            wakeLock?.let { if (it.isHeld) it.release() }
        }
        wakeLock = null
        applyRoute(AIMessageActionsKt.SPEAKER)
    }

    /**
     * Returns true if any output device is a Bluetooth, wired or USB type. It returns false when
     * the device query throws.
     */
    fun hasExternalAudioDevice(): Boolean = runCatching {
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
            it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                it.type == AudioDeviceInfo.TYPE_USB_HEADSET ||
                it.type == AudioDeviceInfo.TYPE_USB_DEVICE
        }
    }.getOrDefault(false)

    companion object {
        // `@Volatile` makes an assignment to this instance on one thread visible to reads on other
        // threads.
        @Volatile
        var instance: CameraFlags? = null
    }
}
