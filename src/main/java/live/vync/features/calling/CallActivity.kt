/*
 * Runs a call in an activity that can appear over the lock screen and wake the display. It reads
 * the call details from launch intent extras and hands them to CallScreen. The companion's
 * currentCallId records which call is on screen. Cancellation travels as a package-scoped
 * live.vync.ACTION_CALL_CANCELED broadcast carrying call_id. The activity sends this broadcast
 * through onCancelNotification and also listens for it, finishing when the id matches its own. The
 * call notification is cancelled using callId.hashCode() as its id. onDestroy asks CallService to
 * stop, clears currentCallId and unregisters the receiver.
 */
package live.vync.features.calling

import timber.log.Timber
import reporting.ErrorReporter
import android.app.NotificationManager
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.WindowManager
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import live.vync.core.theme.VyncTheme
import live.vync.features.calling.screens.CallScreen
import live.vync.features.calling.service.CallService
import androidx.core.content.ContextCompat

@AndroidEntryPoint
class CallActivity : androidx.activity.ComponentActivity() {

    private var callId = ""
    /**
     * Set by the receiver before finish() so that onUserLeaveHint does not move a cancelled call
     * into picture-in-picture.
     */
    private var callCancelled = false
    /**
     * Read by enterPipMode to choose the aspect ratio, and stays true unless the intent says
     * otherwise.
     */
    private var isVideo = true
    private var pipEnabled = false

    companion object {
        @Volatile
        var currentCallId: String? = null
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. If the broadcast has no call_id,
     * cancelledCallId is null and never equals the non-null callId, so nothing happens.
     */
    private val cancelReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val cancelledCallId = intent?.getStringExtra("call_id")
            Timber.tag("CallActivity")
            intent?.action
            ErrorReporter.log()
            // For example, a broadcast for "abc" while callId is "abc" finishes this activity, and
            // one for "xyz" is ignored.
            if (cancelledCallId == callId) {
                Timber.tag("CallActivity")
                ErrorReporter.log()
                callCancelled = true
                finish()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isVideo = intent.getBooleanExtra("is_video", true)
        // These methods exist from API 27. The window flags below cover older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
        // Keep the screen on and show the call over the lock screen
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )

        // callId is assigned before the receiver is registered, so any broadcast it receives is
        // compared against the real id.
        callId = intent.getStringExtra("call_id") ?: ""
        currentCallId = callId
        val filter = IntentFilter("live.vync.ACTION_CALL_CANCELED")
        // RECEIVER_NOT_EXPORTED limits delivery to this app's own broadcasts, and ContextCompat
        // handles the API differences.
        ContextCompat.registerReceiver(this, cancelReceiver, filter, Context.RECEIVER_NOT_EXPORTED)

        val isVideo = intent.getBooleanExtra("is_video", true)
        val isIncoming = intent.getBooleanExtra("is_incoming", false)
        val token = intent.getStringExtra("token") ?: ""
        val livekitUrl = intent.getStringExtra("url") ?: ""
        val callerName = intent.getStringExtra("caller_name") ?: ""
        val callerAvatar = intent.getStringExtra("caller_avatar") ?: ""
        val isGroupCall = intent.getBooleanExtra("is_group_call", false)
        val conversationName = intent.getStringExtra("conversation_name") ?: ""
        val conversationIconUrl = intent.getStringExtra("conversation_icon_url") ?: ""
        val isCallInitiator = intent.getBooleanExtra("is_call_initiator", false)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The same hashCode derivation is used in onCancelNotification and onNewIntent, so all
        // three target the same notification id. An empty id hashes to 0.
        notificationManager.cancel(callId.hashCode())

        setContent {
            VyncTheme {
                CallScreen(
                    callId = callId,
                    token = token,
                    livekitUrl = livekitUrl,
                    isVideo = isVideo,
                    isIncoming = isIncoming,
                    callerName = callerName,
                    callerAvatar = callerAvatar,
                    isGroupCall = isGroupCall,
                    conversationName = conversationName,
                    conversationIconUrl = conversationIconUrl,
                    isCallInitiator = isCallInitiator,
                    onCancelNotification = {
                        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                        nm.cancel(callId.hashCode())
                        val cancelIntent = android.content.Intent("live.vync.ACTION_CALL_CANCELED").apply {
                            putExtra("call_id", callId)
                            // Limiting the broadcast to this package keeps it inside the app. This
                            // activity's own receiver also gets it and finishes.
                            `package` = packageName
                        }
                        sendBroadcast(cancelIntent)
                    },
                    onMinimize = { finish() },
                    onEnterPipMode = { enterPipMode() },
                )
            }
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // The user leaving the app moves the call into picture-in-picture only when pipEnabled is
        // set and the call was not cancelled.
        if (!callCancelled && pipEnabled) {
            enterPipMode()
        }
    }

    fun enterPipMode() {
        // 9:16 (about 0.56) gives a portrait window for video and 16:7 (about 2.29) a wide one for
        // audio. Both fall within the platform's allowed aspect range of roughly 1:2.39 to 2.39:1.
        val aspectRatio = if (isVideo) Rational(9, 16) else Rational(16, 7)
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(aspectRatio)
            .build()
        enterPictureInPictureMode(params)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop the call service if it is still running
        if (CallService.isRunning) {
            // The flag is cleared before startService so a later check does not send the stop
            // again. startService can throw, so the failure is caught and reported.
            CallService.isRunning = false
            try {
                val stopTileIntent = Intent(this, CallService::class.java).apply {
                    action = "live.vync.calling.STOP"
                }
                startService(stopTileIntent)
            } catch (e: Exception) {
                Timber.tag("CallService")
                ErrorReporter.logError()
            }
        }
        // The id is cleared only if it still belongs to this call, so a newer activity's id is not
        // wiped.
        if (currentCallId == callId) currentCallId = null
        // unregisterReceiver throws if the receiver is not registered, so the exception is
        // swallowed.
        try {
            unregisterReceiver(cancelReceiver)
        } catch (_: Exception) {
        }
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        val receivedCallId = intent?.getStringExtra("call_id") ?: ""
        // Only the notification is touched here. Extras from a different call are not re-read, so
        // the screen keeps showing the current call.
        if (receivedCallId == callId) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(receivedCallId.hashCode())
        }
    }
}
