/*
 * Runs a foreground service that keeps an ongoing call alive: an intent with ACTION_START posts an
 * ongoing-call notification, promotes the service to the foreground and holds a partial wake lock,
 * while any other intent tears it down. onCreate sets up the quiet notification channel that
 * startForegroundForCall posts into. On Q and later the foreground service type comes from
 * computeFlags, based on the microphone and camera permissions, with one retry without camera if a
 * camera type is rejected. Task removal and destruction both release the wake lock; onDestroy also
 * sets isRunning to false.
 */
package live.vync.features.calling.service

import timber.log.Timber
import reporting.ErrorReporter
import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import foreground.computeFlags
import live.social.R
import live.vync.features.calling.CallActivity
class CallService : Service() {

    /**
     * Created on the first start and reused afterwards; every stop path releases it if held and
     * sets it back to null.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Only started, never bound, so binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Vibration and sound are turned off and the badge is hidden; public visibility lets the
        // notification show on the lock screen.
        val channel = NotificationChannel(
            CHANNEL_ID,
            getString(R.string.messaging_ongoing_call),
            NotificationManager.IMPORTANCE_LOW // Low importance so it doesn't sound/pop up
        ).apply {
            setShowBadge(false)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            enableVibration(false)
            setSound(null, null)
        }
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Any intent without ACTION_START, including a null intent, is treated as a stop request.
        if (intent?.action == ACTION_START) {
            startForegroundForCall(intent)
        } else {
            wakeLock?.takeIf { it.isHeld }?.release()
            wakeLock = null
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            // Both paths return START_NOT_STICKY, so the system does not recreate the service
            // after killing it.
            return START_NOT_STICKY
        }
        return START_NOT_STICKY
    }

    /**
     * Swiping the app out of recents ends the service the same way a stop intent does.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        wakeLock?.takeIf { it.isHeld }?.release()
        wakeLock = null
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun onDestroy() {
        wakeLock?.takeIf { it.isHeld }?.release()
        wakeLock = null
        isRunning = false
        super.onDestroy()
    }

    private fun startForegroundForCall(intent: Intent?) {
        // Missing extras give an empty name and a non-video call.
        val contactName = intent?.getStringExtra(EXTRA_PEER_NAME) ?: ""
        val isVideo = intent?.getBooleanExtra(EXTRA_IS_VIDEO, false) ?: false

        // SINGLE_TOP and REORDER_TO_FRONT bring an existing CallActivity forward instead of
        // stacking a new one; NEW_TASK is needed to start an activity from a non-activity context.
        val activityIntent = Intent(this, CallActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        // The PendingIntent is immutable; UPDATE_CURRENT replaces the extras of any existing one
        // with request code 0.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val title = getString(R.string.messaging_ongoing_call)
        val notification = NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ic_notification)
            // With a name, the title is the name and the text is the ongoing-call string; with a
            // blank name, that string becomes the title and there is no text.
            setContentTitle(contactName.ifBlank { title })
            setContentText(if (contactName.isNotBlank()) title else null)
            setCategory(NotificationCompat.CATEGORY_CALL)
            setOngoing(true)
            setOnlyAlertOnce(true)
            // The chronometer shows elapsed time, so the notification acts as a call timer.
            setUsesChronometer(true)
            setContentIntent(pendingIntent)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }.build()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Before Q there is no foreground service type to pass.
            startForeground(NOTIFICATION_ID, notification)
        } else {
            // The type is computed from the SDK level, whether microphone permission is granted,
            // whether the call is video, and whether camera permission is granted (passed as
            // cameraOnlyReason).
            val serviceType = computeFlags(
                sdkInt = Build.VERSION.SDK_INT,
                micGranted = ContextCompat.checkSelfPermission(
                    this, Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED,
                isVideoCall = isVideo,
                cameraOnlyReason = ContextCompat.checkSelfPermission(
                    this, Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED,
            )
            var promoted = false
            try {
                startForeground(NOTIFICATION_ID, notification, serviceType)
                promoted = true
            } catch (e: Exception) {
                // If the camera type was requested, retry without it; otherwise give up.
                if (serviceType and ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA != 0) {
                    // The retry passes isVideoCall and cameraOnlyReason as false and keeps only
                    // the SDK level and microphone inputs.
                    val fallbackFlags = computeFlags(
                        sdkInt = Build.VERSION.SDK_INT,
                        micGranted = ContextCompat.checkSelfPermission(
                            this, Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED,
                        isVideoCall = false,
                        cameraOnlyReason = false,
                    )
                    try {
                        startForeground(NOTIFICATION_ID, notification, fallbackFlags)
                        promoted = true
                    } catch (e2: Exception) {
                        Timber.tag("CallService")
                        ErrorReporter.report()
                    }
                } else {
                    Timber.tag("CallService")
                    ErrorReporter.report()
                }
            }
            // If neither attempt succeeded, the service releases its wake lock, leaves the
            // foreground and stops itself.
            if (!promoted) {
                wakeLock?.takeIf { it.isHeld }?.release()
                wakeLock = null
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }

        // Keep the CPU running during the call.
        if (wakeLock == null) {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            // Not reference counted, so a single release frees the lock however many times acquire
            // ran.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Callapp:CallWakeLock").apply {
                setReferenceCounted(false)
            }
        }
        // Acquires only when not already held, so a repeated ACTION_START keeps the running
        // timeout; the timeout is 4 × 60 × 60 × 1000 = 14,400,000 ms.
        if (wakeLock?.isHeld == false) {
            // Acquire with a four-hour timeout instead of indefinitely.
            wakeLock?.acquire(4 * 60 * 60 * 1000L)
        }
    }

    companion object {
        /**
         * Volatile so other threads read the latest value; in this class only onDestroy writes it,
         * setting it to false.
         */
        @Volatile
        var isRunning = false

        /**
         * Only an intent with this action starts the call; any other action stops the service.
         */
        const val ACTION_START = "live.vync.calling.START"
        const val EXTRA_PEER_NAME = "peer_name"
        const val EXTRA_IS_VIDEO = "is_video"

        private const val CHANNEL_ID = "ongoing_call_channel"
        /**
         * Both startForeground attempts use this id, so the retry replaces the notification
         * instead of adding a second one.
         */
        private const val NOTIFICATION_ID = 1007
    }
}
