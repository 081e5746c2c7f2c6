/*
 * Acts as the Android Telecom connection service for calls: the framework asks it to build a
 * CallConnection for each incoming or outgoing call, filled from the request's extras. Incoming
 * connections get the full caller and conversation metadata and are left ringing, while outgoing
 * ones get only id, token and url and become active at once. The latest connection is stored in
 * the companion's currentConnection for other code to reach, and it is cleared when the service is
 * destroyed. Failed creations are only logged.
 */
package live.vync.features.calling.service

import timber.log.Timber
import reporting.ErrorReporter
import android.os.Bundle
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.vync.features.calling.repository.CallRepository
@AndroidEntryPoint
class CallConnectionService : Hilt_CallConnectionService() {

    /**
     * Injected by Hilt when the service is created, then handed to each CallConnection built here.
     */
    @Inject lateinit var callRepository: CallRepository

    companion object {
        /**
         * Holds only the most recent connection: each new incoming or outgoing call overwrites it,
         * and onDestroy sets it to null.
         */
        var currentConnection: CallConnection? = null
    }

    override fun onCreateIncomingConnection(
            connectionManagerPhoneAccount: PhoneAccountHandle?,
            request: ConnectionRequest?
    ): Connection {
        Timber.tag("CallConnectionService")
        ErrorReporter.logEvent()

        // A null request falls back to an empty Bundle, so every value below takes its default,
        // for example caller name "Unknown", call type "video" and is_group_call false.
        val extras = request?.extras ?: Bundle()

        val callerName = extras.getString("caller_name") ?: "Unknown"
        val callerAvatar = extras.getString("caller_avatar") ?: ""
        val callId = extras.getString("call_id") ?: ""
        val callType = extras.getString("call_type") ?: "video"
        // Only the exact string "video" gives a video call; a missing call_type defaults to
        // "video", while any other value, such as "audio", gives an audio call.
        val isVideo = callType == "video"
        val isGroupCall = extras.getBoolean("is_group_call", false)
        val conversationName = extras.getString("conversation_name") ?: ""
        val conversationIconUrl = extras.getString("conversation_icon_url") ?: ""

        val connection =
                CallConnection(
                        context = applicationContext,
                        callRepository = callRepository
                )

        connection.setCallerDisplayName(callerName, TelecomManager.PRESENTATION_ALLOWED)
        // Self-managed means the app shows its own call UI rather than the system dialer; the
        // capabilities allow hold and mute.
        connection.connectionProperties = Connection.PROPERTY_SELF_MANAGED
        connection.connectionCapabilities = Connection.CAPABILITY_SUPPORT_HOLD or
                Connection.CAPABILITY_MUTE
        // The connection stays initializing while its metadata is stored, and moves to ringing
        // only at the end.
        connection.setInitializing()

        // Set call metadata
        val token = extras.getString("token") ?: ""
        // A missing url falls back to a fixed default server address.
        val url = extras.getString("url") ?: "wss://meet.callapp.example"

        connection.setCallId(callId)
        connection.setToken(token)
        connection.setUrl(url)
        connection.setCallerName(callerName)
        connection.setCallerAvatar(callerAvatar)
        connection.setVideo(isVideo)
        connection.setGroupCall(isGroupCall)
        connection.setConversationName(conversationName)
        connection.setConversationIconUrl(conversationIconUrl)
        // Ringing is set last, so the connection already carries all its metadata when it starts
        // ringing.
        connection.setRinging()

        currentConnection = connection
        return connection
    }

    override fun onCreateIncomingConnectionFailed(
            connectionManagerPhoneAccount: PhoneAccountHandle?,
            request: ConnectionRequest?
    ) {
        super.onCreateIncomingConnectionFailed(connectionManagerPhoneAccount, request)
        Timber.tag("CallConnectionService")
        ErrorReporter.logFailure()
    }

    override fun onCreateOutgoingConnection(
            connectionManagerPhoneAccount: PhoneAccountHandle?,
            request: ConnectionRequest?
    ): Connection {
        Timber.tag("CallConnectionService")
        ErrorReporter.logEvent()

        val extras = request?.extras ?: Bundle()

        // Outgoing requests read only the callee name, call id, token and url; the other metadata
        // stays unset on this connection.
        val calleeName = extras.getString("callee_name") ?: "Unknown"
        val callId = extras.getString("call_id") ?: ""

        val connection =
                CallConnection(
                        context = applicationContext,
                        callRepository = callRepository
                )

        connection.setCallerDisplayName(calleeName, TelecomManager.PRESENTATION_ALLOWED)
        connection.connectionProperties = Connection.PROPERTY_SELF_MANAGED
        connection.connectionCapabilities = Connection.CAPABILITY_SUPPORT_HOLD or
                Connection.CAPABILITY_MUTE
        connection.setInitializing()

        val token = extras.getString("token") ?: ""
        val url = extras.getString("url") ?: "wss://YOUR_LIVEKIT_PROJECT.livekit.cloud"

        connection.setCallId(callId)
        connection.setToken(token)
        connection.setUrl(url)
        // Outgoing connections skip ringing and go straight to active.
        connection.setActive()

        currentConnection = connection
        return connection
    }

    override fun onCreateOutgoingConnectionFailed(
            connectionManagerPhoneAccount: PhoneAccountHandle?,
            request: ConnectionRequest?
    ) {
        super.onCreateOutgoingConnectionFailed(connectionManagerPhoneAccount, request)
        Timber.tag("CallConnectionService")
        ErrorReporter.logFailure()
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.tag("CallConnectionService")
        ErrorReporter.logEvent()
        // Clears the shared reference so no connection outlives the service in currentConnection.
        currentConnection = null
    }
}
