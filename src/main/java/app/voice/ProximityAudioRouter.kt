package app.voice

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.PowerManager

/**
 * Routes a playing voice message to the earpiece while the phone is held to the ear, and back to
 * the speaker when it is taken away. One instance for the app; the bubble that plays registers it
 * with the proximity sensor and holds its wake lock, and [stop] undoes both.
 */
class ProximityAudioRouter(context: Context) : SensorEventListener {
    val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val proximitySensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    var listening = false
    var activeMessageId: String? = null
    var wakeLock: PowerManager.WakeLock? = null

    override fun onSensorChanged(event: SensorEvent) {
        val sensor = proximitySensor ?: return
        val near = event.values.isNotEmpty() && event.values[0] < sensor.maximumRange
        audioManager.mode = if (near) AudioManager.MODE_IN_COMMUNICATION else AudioManager.MODE_NORMAL
        @Suppress("DEPRECATION")
        audioManager.isSpeakerphoneOn = !near
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    /** Ends routing if [messageId] owns it: unregisters the sensor, frees the wake lock, restores the speaker. */
    fun stop(messageId: String) {
        if (!listening || activeMessageId != messageId) return
        runCatching { sensorManager.unregisterListener(this) }
        wakeLock?.let { lock -> runCatching { if (lock.isHeld) lock.release() } }
        wakeLock = null
        listening = false
        activeMessageId = null
        audioManager.mode = AudioManager.MODE_NORMAL
        @Suppress("DEPRECATION")
        audioManager.isSpeakerphoneOn = true
    }

    fun removeListener(messageId: String) = stop(messageId)

    companion object {
        @JvmField
        @Volatile
        var instance: ProximityAudioRouter? = null

        @JvmStatic
        fun getInstance(context: Context): ProximityAudioRouter =
            instance ?: synchronized(this) {
                instance ?: ProximityAudioRouter(context.applicationContext).also { instance = it }
            }
    }
}
