/*
 * Represents one incoming call in the Android Telecom framework and turns Telecom callbacks into
 * app actions. The setters store the call's details, and onShowIncomingCallUi copies them into
 * intent extras, so they must be set before Telecom asks for the incoming UI. That callback posts
 * a ringing notification with a full-screen intent and also tries to start CallActivity directly.
 * Reject, disconnect and abort share one teardown: cancel the notification keyed by callId's hash,
 * report the disconnect cause, destroy, clear CallConnectionService.currentConnection and cancel
 * the coroutine scope. Only reject also sends a decline through the repository.
 */
package live.vync.features.calling.service

import timber.log.Timber
import reporting.ErrorReporter
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.provider.Settings
import android.telecom.CallAudioState
import android.telecom.Connection
import android.telecom.DisconnectCause

import androidx.core.app.NotificationCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import live.social.R
import live.vync.features.calling.CallActivity
import live.vync.features.calling.repository.CallRepository

/**
 * Android fixes a channel's sound and importance once the channel exists, so the settings built
 * below only apply when this id is created for the first time.
 */
private const val CALL_NOTIFICATION_CHANNEL_V2 = "incoming_calls_sound_v2"

/**
 * Telecom `Connection` for an in-flight call. Holds the session args that
 * [CallActivity] needs to render the call UI, and rejects the call through
 * [CallRepository].
 */
class CallConnection(
    private val context: Context,
    internal val callRepository: CallRepository
) : Connection() {

    companion object

    /**
     * Only onReject launches work here. Each of the three teardown callbacks cancels it, after
     * which it starts nothing new.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    
    /**
     * Each setter only stores a value. Nothing is read until onShowIncomingCallUi builds its
     * intent.
     */
    fun setCallerAvatar(v: String) {
        this.callerAvatar = v
    }

    fun setCallerName(v: String) {
        this.callerName = v
    }

    fun setConversationIconUrl(v: String) {
        this.conversationIconUrl = v
    }

    fun setConversationName(v: String) {
        this.conversationName = v
    }

    fun setGroupCall(v: Boolean) {
        this.isGroupCall = v
    }

    fun setCallId(v: String) {
        this.callId = v
    }

    fun setToken(v: String) {
        this.token = v
    }

    fun setUrl(v: String) {
        this.url = v
    }

    fun setVideo(v: Boolean) {
        this.isVideo = v
    }

    /**
     * callId's hashCode is used as the PendingIntent request code and as the notification id, and
     * the teardown callbacks cancel by that same value.
     */
    internal var callId: String = ""
    private var token: String = ""
    private var url: String = ""
    private var callerName: String = ""
    private var callerAvatar: String = ""
    /**
     * Defaults to true, so a call is sent as video unless setVideo(false) is called.
     */
    private var isVideo: Boolean = true
    private var conversationName: String = ""
    private var conversationIconUrl: String = ""
    private var isGroupCall: Boolean = false

    override fun onShowIncomingCallUi() {
        val appContext = context
        super.onShowIncomingCallUi()

        // Snapshot of callId, used for the duplicate check, the request code and the notification
        // id.
        val groupCallId = callId
        // CallActivity may already be showing this call; don't launch it again.
        if (groupCallId.isNotBlank() && CallActivity.currentCallId == groupCallId) {
            Timber.tag("CallConnection")
            ErrorReporter.trace()
            // Returning here skips both the notification and the activity start.
            return
        }

        // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TOP reuses
        // an existing CallActivity in the task instead of stacking another. The incoming and
        // initiator flags are fixed for this path.
        val intent = Intent(appContext, CallActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("call_id", callId)
            putExtra("token", token)
            putExtra("url", url)
            putExtra("caller_name", callerName)
            putExtra("caller_avatar", callerAvatar)
            putExtra("is_video", isVideo)
            putExtra("is_incoming", true)
            putExtra("is_group_call", isGroupCall)
            putExtra("conversation_name", conversationName)
            putExtra("conversation_icon_url", conversationIconUrl)
            putExtra("is_call_initiator", false)
        }

        // Build full-screen intent pending action
        val fullScreenPi = PendingIntent.getActivity(
            appContext, groupCallId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Create high-importance channel with RINGTONE sound
        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Ringtone usage makes the channel's sound behave like a ringing phone rather than a short
        // alert.
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        // IMPORTANCE_HIGH allows heads-up display, and public lockscreen visibility shows the call
        // details on a locked screen.
        val channel = NotificationChannel(
            CALL_NOTIFICATION_CHANNEL_V2,
            "Incoming Calls",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Notifications for incoming calls"
            setSound(Settings.System.DEFAULT_RINGTONE_URI, audioAttributes)
            enableVibration(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        // Creating a channel with an existing id does not fail, so this runs safely on every
        // incoming call.
        notificationManager.createNotificationChannel(channel)

        // Build a notification with full-screen intent
        val callTitle = if (isGroupCall) "Incoming group call" else "Incoming Lumo Call"

        // A group call from a blank caller in conversation "Team" gives "Someone in Team". A
        // one-to-one call, or a group call with a blank conversation name, gives "Tap to answer".
        val callText = when {
            isGroupCall && conversationName.isNotBlank() -> "${callerName.ifBlank { "Someone" }} in $conversationName"
            else -> "Tap to answer"
        }

        // The Answer action reuses the full-screen PendingIntent, so tapping it opens CallActivity
        // with the same extras.
        val notification = NotificationCompat.Builder(appContext, CALL_NOTIFICATION_CHANNEL_V2)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(callTitle)
            .setContentText(callText)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setFullScreenIntent(fullScreenPi, true)
            .setAutoCancel(true)
            .setOngoing(true)
            .setSound(Settings.System.DEFAULT_RINGTONE_URI)
            .addAction(0, "Answer", fullScreenPi)
            .build()

        // Uses the same hash as the PendingIntent request code, so a second notify for the same
        // call replaces this notification instead of adding another.
        notificationManager.notify(groupCallId.hashCode(), notification)

        // Also try to launch CallActivity directly
        try {
            // The system may refuse a direct activity start from the background. In that case the
            // notification posted above remains the way into the call.
            appContext.startActivity(intent)
        } catch (e: Exception) {
            Timber.tag("CallConnection")
            ErrorReporter.warn()
        }
    }

    /**
     * Answering only marks the connection active. The call media and UI are handled by
     * CallActivity.
     */
    override fun onAnswer() {
        super.onAnswer()
        Timber.tag("CallConnection")
        ErrorReporter.trace()
        setActive()
    }

    override fun onReject() {
        super.onReject()
        Timber.tag("CallConnection")
        ErrorReporter.trace()
        // The reference is held locally so the decline is launched on the same scope that is
        // cancelled at the end.
        val scopeToCancel = scope
        // NonCancellable: the decline must reach the server although the scope is cancelled just below.
        scopeToCancel.launch(NonCancellable) {
            try {
                // A failed decline is only reported. The local teardown below still runs.
                callRepository.declineCall(callId)
            } catch (e: Exception) {
                Timber.tag("CallConnection")
                ErrorReporter.warn()
            }
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(callId.hashCode())
        // REJECTED tells Telecom that the user declined, as opposed to LOCAL or CANCELED in the
        // other teardowns.
        setDisconnected(DisconnectCause(DisconnectCause.REJECTED))
        destroy()
        // Clearing the service's shared reference keeps later code from acting on this destroyed
        // connection.
        CallConnectionService.currentConnection = null
        // Cancelling last does not stop the decline, which runs under NonCancellable.
        scopeToCancel.cancel()
    }

    /**
     * Same teardown as onReject, but with a LOCAL cause and no server call.
     */
    override fun onDisconnect() {
        super.onDisconnect()
        Timber.tag("CallConnection")
        ErrorReporter.trace()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(callId.hashCode())
        setDisconnected(DisconnectCause(DisconnectCause.LOCAL))
        destroy()
        CallConnectionService.currentConnection = null
        scope.cancel()
    }

    /**
     * Abort uses a CANCELED cause and, like disconnect, sends nothing to the server.
     */
    override fun onAbort() {
        super.onAbort()
        Timber.tag("CallConnection")
        ErrorReporter.trace()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(callId.hashCode())
        setDisconnected(DisconnectCause(DisconnectCause.CANCELED))
        destroy()
        CallConnectionService.currentConnection = null
        scope.cancel()
    }

    /**
     * Only updates the Telecom state. No media is paused here.
     */
    override fun onHold() {
        super.onHold()
        Timber.tag("CallConnection")
        ErrorReporter.trace()
        setOnHold()
    }

    override fun onUnhold() {
        super.onUnhold()
        Timber.tag("CallConnection")
        ErrorReporter.trace()
        setActive()
    }

    /**
     * Audio route changes are traced only. No routing is applied by this class.
     */
    override fun onCallAudioStateChanged(state: CallAudioState) {
        super.onCallAudioStateChanged(state)
        Timber.tag("CallConnection")
        ErrorReporter.trace()
    }
}
