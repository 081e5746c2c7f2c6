/*
 * Turns incoming push messages into user-facing alerts and keeps the device's push token
 * registered on the server. A call invite posts a full-screen ringing notification and hands the
 * call to Telecom through CallConnectionService. A cancel or end message removes that
 * notification, disconnects the matching connection and broadcasts the cancellation inside the
 * app. Any other message becomes an in-app banner while RealtimeGate reports a live connection.
 * Without that connection it becomes a grouped chat notification backed by ChatNotificationStore,
 * or a plain system notification. Shared state read here includes CallActivity.currentCallId,
 * CallConnectionService.currentConnection and the in-app manager's active conversation id.
 */
package live.vync.features.notifications

import timber.log.Timber
import reporting.ErrorReporter
import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.os.Bundle
import android.provider.Settings
import android.telecom.DisconnectCause
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager

import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

import live.social.R
import live.vync.features.auth.repository.DeviceRepository
import live.vync.features.calling.CallActivity
import live.vync.features.calling.service.CallConnectionService
import live.vync.features.calling.service.PhoneAccountRegistrar
import live.vync.features.notifications.chat.ChatNotificationPresenter
import live.vync.features.notifications.chat.ChatNotificationStore
import live.vync.features.notifications.chat.ChatPushMessage
import live.vync.features.notifications.chat.ChatPushPayload
import live.vync.features.notifications.inapp.InAppNotification
import live.vync.features.notifications.inapp.InAppNotificationManager

import androidx.core.content.ContextCompat
import realtime.RealtimeGate
/**
 * Hilt injects the fields below during super.onCreate(), so injected members may only be touched
 * after that call, as onCreate does.
 */
@AndroidEntryPoint
class VyncFirebaseMessagingService : Hilt_VyncFirebaseMessagingService() {

    /**
     * Used only from onNewToken, to check, update or recreate the server-side device record.
     */
    @Inject lateinit var deviceRepository: DeviceRepository
    @Inject lateinit var channelManager: NotificationChannelManager
    /**
     * Gives the read watermark for a conversation and accumulates the message history shown in
     * chat notifications.
     */
    @Inject lateinit var chatNotificationStore: ChatNotificationStore

    /**
     * A SupervisorJob keeps one failed launch from cancelling the others; onDestroy cancels it,
     * which also drops any pending token update or banner post.
     */
    private val scope = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.IO + scope)

    /**
     * Built on first use, from the service context.
     */
    private val inAppManager by lazy { InAppNotificationManager.from(this) }

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate so channelManager is already injected; the phone account is
        // registered here and again before each incoming call.
        channelManager.createChannels()
        PhoneAccountRegistrar.registerPhoneAccount(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine started through serviceScope.
        scope.cancel()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Timber.tag("VyncFCMService")
        message.from
        ErrorReporter.debug()

        // Data keys are read as plain strings; every flag below is parsed from text.
        val data = message.data
        val notification = message.notification

        // Notification payload wins over the data payload, and "Vync" is the default, so the title
        // is empty only if a source sent an explicitly empty title.
        val title = when {
            notification?.title != null -> notification.title!!
            data["title"] != null -> data["title"]!!
            else -> "Vync"
        }

        // Tries notification body, then data "body", then data "message", else an empty string.
        val body = when {
            notification?.body != null -> notification.body!!
            data["body"] != null -> data["body"]!!
            data["message"] != null -> data["message"]!!
            else -> ""
        }

        val verb = data["verb"]

        // Because the title has a default, this skips handling only when an empty title arrives
        // together with an empty body.
        if (title.isNotEmpty() || body.isNotEmpty()) {
            val type = data["type"]
            if (type == "call_invite") {
                // A call invite without call_id is ignored entirely: no notification and no
                // Telecom call.
                val callId = data["call_id"]
                if (callId != null) {
                    val callerName = data["caller_name"] ?: "Unknown"
                    val callerAvatar = data["caller_avatar"] ?: ""
                    val callerId = data["caller_id"] ?: ""
                    val token = data["room_token"]
                    val roomName = data["room_name"] ?: ""
                    val conversationName = data["conversation_name"] ?: ""
                    val conversationIconUrl = data["conversation_icon_url"] ?: ""
                    // Case-insensitive: "TRUE" or "True" count as a group call; a missing or other
                    // value means false.
                    val isGroupCall = data["is_group_call"]?.equals("true", ignoreCase = true) == true
                    val callType = data["call_type"]
                    // Only the exact value "video" makes a video call; a missing call_type is
                    // treated as audio.
                    val isVideo = callType == "video"

                    Timber.tag("VyncFCMService")
                    ErrorReporter.debug()

                    // Skip the notification when this call is already the active one
                    if (callId.isNotBlank() && callId == CallActivity.currentCallId) {
                        Timber.tag("VyncFCMService")
                        ErrorReporter.debug()
                    } else {
                        // NEW_TASK is needed to start an activity from a service context; the
                        // extras carry everything CallActivity needs to join as the receiving
                        // side.
                        val fullScreenIntent = Intent(this, CallActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            putExtra("call_id", callId)
                            putExtra("caller_name", callerName)
                            putExtra("caller_avatar", callerAvatar)
                            putExtra("caller_id", callerId)
                            putExtra("token", token ?: "")
                            putExtra("url", "wss://livekit.example")
                            putExtra("is_video", isVideo)
                            putExtra("is_incoming", true)
                            putExtra("is_group_call", isGroupCall)
                            putExtra("conversation_name", conversationName)
                            putExtra("conversation_icon_url", conversationIconUrl)
                            putExtra("is_call_initiator", false)
                        }

                        // The request code is callId.hashCode(), the same number used as the
                        // notification id below and in the cancel branch, so a repeated invite for
                        // the same call updates this PendingIntent instead of adding a new one.
                        val pendingIntent = PendingIntent.getActivity(
                            this,
                            callId.hashCode(),
                            fullScreenIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )

                        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        val audioAttributes = AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()

                        // Creating a channel that already exists changes only its name and
                        // description, so the sound, importance and vibration set here take effect
                        // only on first creation.
                        val channelId = "incoming_calls_fcm"
                        val channel = NotificationChannel(
                            channelId,
                            "Incoming Calls",
                            NotificationManager.IMPORTANCE_HIGH
                        ).apply {
                            description = "Notifications for incoming Vync calls"
                            setSound(Settings.System.DEFAULT_RINGTONE_URI, audioAttributes)
                            enableVibration(true)
                            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                        }
                        notificationManager.createNotificationChannel(channel)

                        // For a group call from an unnamed caller in "Team" the body reads
                        // "Someone in Team"; a one-to-one call from "Sam" reads "Sam is
                        // calling...".
                        val notificationTitle = if (isGroupCall) "Incoming group call" else "Incoming Vync Call"
                        val notificationBody = if (isGroupCall && conversationName.isNotBlank()) {
                            "${callerName.ifBlank { "Someone" }} in $conversationName"
                        } else {
                            "$callerName is calling..."
                        }

                        // The Answer action reuses the full-screen PendingIntent, so both open the
                        // same CallActivity screen.
                        val builder = NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setContentTitle(notificationTitle)
                            .setContentText(notificationBody)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setCategory(NotificationCompat.CATEGORY_CALL)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setFullScreenIntent(pendingIntent, true)
                            .setAutoCancel(true)
                            .setOngoing(true)
                            .setSound(Settings.System.DEFAULT_RINGTONE_URI)
                            .addAction(0, "Answer", pendingIntent)

                        val notification = builder.build()
                        // Keyed by callId.hashCode() so the call_canceled branch can cancel
                        // exactly this notification.
                        notificationManager.notify(callId.hashCode(), notification)

                        // Register the incoming call with Telecom
                        try {
                            val telecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                            val componentName = ComponentName(this, CallConnectionService::class.java)
                            val phoneAccountHandle = PhoneAccountHandle(componentName, "vync_call_account")

                            // Registers the phone account again right before addNewIncomingCall,
                            // so the handle passed below refers to a registered account.
                            PhoneAccountRegistrar.registerPhoneAccount(this)

                            val extras = Bundle().apply {
                                putString("call_id", callId)
                                putString("caller_name", callerName)
                                putString("caller_avatar", callerAvatar)
                                putString("caller_id", callerId)
                                putString("room_name", roomName)
                                // The token key is left out of the bundle when the push had no
                                // room_token, whereas the activity intent above receives an empty
                                // string instead.
                                if (token != null) putString("token", token)
                                putString("call_type", callType)
                                putBoolean("is_group_call", isGroupCall)
                                putString("conversation_name", conversationName)
                                putString("conversation_icon_url", conversationIconUrl)
                            }
                            telecomManager.addNewIncomingCall(phoneAccountHandle, extras)
                        } catch (e: Exception) {
                            Timber.tag("VyncFCMService")
                            ErrorReporter.warn(e.message)
                        }
                    }
                }
            } else if (type == "call_canceled" || type == "call_ended") {
                // Remote party cancelled or ended the call — dismiss our notification
                val callId = data["call_id"]
                if (callId != null) {
                    Timber.tag("VyncFCMService")
                    ErrorReporter.debug()
                    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Same hashCode id as the invite branch used in notify.
                    notificationManager.cancel(callId.hashCode())

                    // Disconnect and destroy the matching Telecom connection, if any
                    val conn = CallConnectionService.currentConnection
                    if (conn != null) {
                        // Only a connection for this same call id is disconnected, as MISSED, and
                        // cleared; a connection belonging to another call is left running.
                        if (conn.callId == callId) {
                            conn.setDisconnected(DisconnectCause(DisconnectCause.MISSED))
                            conn.destroy()
                            CallConnectionService.currentConnection = null
                        }
                    } else {
                        Timber.tag("CallConnectionService")
                        ErrorReporter.debug()
                    }

                    Timber.tag("VyncFCMService")
                    "Broadcasting live.vync.ACTION_CALL_CANCELED for $callId"
                    ErrorReporter.debug()
                    // setPackage limits delivery to receivers inside this app.
                    val intent = Intent("live.vync.ACTION_CALL_CANCELED").apply {
                        setPackage(packageName)
                        putExtra("call_id", callId)
                    }
                    sendBroadcast(intent)
                }
            } else {
                // Decide: in-app banner vs FCM notification
                val isWsLive = RealtimeGate.isConnected()
                // conv_id is preferred over conversation_id when both are present.
                val conversationId = data["conv_id"] ?: data["conversation_id"]
                if (isWsLive) {
                    // A message for the conversation the user has open, while connected, produces
                    // neither a banner nor a notification.
                    if (!isActiveConversation(conversationId)) {
                        Timber.tag("VyncFCMService")
                        "Showing in-app notification: $title"
                        ErrorReporter.debug()
                        // The banner state is written on the main dispatcher; because it runs in
                        // serviceScope, destroying the service before it runs drops the banner.
                        serviceScope.launch(Dispatchers.Main) {
                            // A live room is either a live_room_started verb or a scheduled_room
                            // whose notification_type is live_now; room fields are passed on only
                            // in that case.
                            val isLiveRoom = data["verb"] == "live_room_started" ||
                                (data["type"] == "scheduled_room" && data["notification_type"] == "live_now")
                            // A group invite can arrive as either type or verb; both normalise to
                            // "group_invite", otherwise the verb is used as the type.
                            val notificationType =
                                if (data["type"] == "group_invite" || data["verb"] == "group_invite") "group_invite" else data["verb"]
                            val isGroupInvite = notificationType == "group_invite"
                            inAppManager.currentNotification.value = InAppNotification(
                                title = title,
                                body = body,
                                avatarUrl = (data["avatar_url"]?.takeIf { it.isNotBlank() }
                                    ?: data["sender_avatar"]?.takeIf { it.isNotBlank() }
                                    ?: data["conversation_icon"]?.takeIf { it.isNotBlank() }),
                                notificationType = notificationType,
                                feedId = data["feed_id"] ?: data["object_id"]?.takeIf { data["object_type"] == "feed" },
                                actorId = (data["user_id"] ?: data["actor_id"])?.takeIf {
                                    NotificationFilters.isNotifiable(data["verb"])
                                },
                                conversationId = (data["conv_id"] ?: data["conversation_id"])?.takeIf {
                                    !isGroupInvite
                                },
                                communityId = data["community_id"],
                                commentId = data["comment_id"],
                                roomId = data["room_id"]?.takeIf { isLiveRoom },
                                roomType = data["room_type"]?.takeIf { isLiveRoom },
                                recipientId = RecipientIdExtractor.extractRecipientId(data)
                            )
                        }
                    } else {
                        Timber.tag("VyncFCMService")
                        ErrorReporter.debug()
                    }
                } else {
                    // Unlike the banner path, only conversation_id (not conv_id) qualifies a
                    // message for chat-style notification, and its type must be one of
                    // ChatPushPayload.messageTypes.
                    val pushConversationId = data["conversation_id"]
                    val isChatPushCandidate = data["type"] in ChatPushPayload.messageTypes &&
                        pushConversationId != null &&
                        pushConversationId.isNotBlank()
                    if (!isChatPushCandidate) {
                        showSystemNotification(title, body, verb, data)
                    } else {
                        val chatConversationId = data["conversation_id"]?.takeIf { it.isNotBlank() }
                            ?: data["room_id"]?.takeIf { it.isNotBlank() }
                        val senderId = data["sender_id"]?.takeIf { it.isNotBlank() }
                        // A chat push without sender_id cannot be grouped by sender, so it falls
                        // back to the plain system notification.
                        val payload = if (chatConversationId == null || senderId == null) {
                            null
                        } else {
                            // Without a message id, derive a stable one from conversation, sender and text
                            val messageId = data["message_id"]?.takeIf { it.isNotBlank() }
                                ?: "legacy:$chatConversationId:$senderId:${body.hashCode()}"
                            val senderName = data["sender_name"]?.takeIf { it.isNotBlank() } ?: ""
                            val senderAvatar = data["sender_avatar"]?.takeIf { it.isNotBlank() }
                            val isGroup = data["is_group"] == "true"
                            val conversationName = data["conversation_name"]?.takeIf { it.isNotBlank() }
                            val conversationIcon = data["conversation_icon"]?.takeIf { it.isNotBlank() }
                            val sentAtText = data["sent_at"]
                            // sent_at must be an ISO-8601 instant in UTC form, as Instant.parse
                            // accepts; a missing or unparsable value falls back to the current
                            // time.
                            val sentAt = if (sentAtText != null && sentAtText.isNotBlank()) {
                                try {
                                    Instant.parse(sentAtText).toEpochMilli()
                                } catch (e: Exception) {
                                    Timber.tag("ChatPush")
                                    ErrorReporter.debugValue(sentAtText)
                                    System.currentTimeMillis()
                                }
                            } else {
                                System.currentTimeMillis()
                            }
                            // msg_type defaults to "text" when absent or blank.
                            val msgType = data["msg_type"]?.takeIf { it.isNotBlank() } ?: "text"
                            val imageUrl = data["image_url"]?.takeIf { it.isNotBlank() }
                            ChatPushPayload(
                                chatConversationId,
                                messageId,
                                senderId,
                                senderName,
                                senderAvatar,
                                isGroup,
                                conversationName,
                                conversationIcon,
                                sentAt,
                                msgType,
                                imageUrl,
                                body
                            )
                        }
                        if (payload == null) {
                            showSystemNotification(title, body, verb, data)
                        } else if (isActiveConversation(payload.conversationId)) {
                            Timber.tag("VyncFCMService")
                            ErrorReporter.debug()
                        } else {
                            // Blocks the messaging thread for at most 1.5 s; a timeout or null
                            // result becomes -1, meaning no known watermark, so the message is
                            // shown.
                            val readThrough = runBlocking { withTimeoutOrNull(1_500) { chatNotificationStore.readThrough(payload.conversationId) } } ?: -1L
                            // Skip messages at or before the conversation's read watermark
                            if (readThrough != -1L && payload.sentAt != 0L && payload.sentAt <= readThrough) {
                                Timber.tag("VyncFCMService")
                                ErrorReporter.debug()
                            } else {
                                try {
                                    // append returns the history to display; if the store does not
                                    // answer within 1.5 s, a one-item list holding just this
                                    // message is used so the notification still appears.
                                    val history = runBlocking {
                                        withTimeoutOrNull(1_500) {
                                            chatNotificationStore.append(
                                                ChatPushMessage(
                                                    messageId = payload.messageId,
                                                    conversationId = payload.conversationId,
                                                    senderId = payload.senderId,
                                                    senderName = payload.senderName,
                                                    senderAvatar = payload.senderAvatar,
                                                    body = payload.displayBody,
                                                    sentAt = payload.sentAt,
                                                    imageUrl = payload.imageUrl
                                                )
                                            )
                                        }
                                    } ?: listOf(
                                        ChatPushMessage(
                                            messageId = payload.messageId,
                                            conversationId = payload.conversationId,
                                            senderId = payload.senderId,
                                            senderName = payload.senderName,
                                            senderAvatar = payload.senderAvatar,
                                            body = payload.displayBody,
                                            sentAt = payload.sentAt,
                                            imageUrl = payload.imageUrl
                                        )
                                    )

                                    // Any failure while storing or presenting falls back to the
                                    // plain system notification below, so the message is not lost
                                    // silently.
                                    ChatNotificationPresenter(this, channelManager, null).showNotification(
                                        payload,
                                        history,
                                        NotificationIntentFactory.buildOpenIntent(this, data, verb.orEmpty())
                                    )
                                } catch (error: Exception) {
                                    Timber.tag("VyncFCMService")
                                    ErrorReporter.report()
                                    showSystemNotification(title, body, verb, data)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Log the data payload, if any
        if (data.isNotEmpty()) {
            Timber.tag("VyncFCMService")
            data.toString()
            ErrorReporter.debug()
        }
    }

    /**
     * Called with each new registration token; the server update runs asynchronously on the IO
     * scope.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.tag("VyncFCMService")
        token.take(20)
        ErrorReporter.debug()

        // Only refresh the token of a device that is already registered.
        serviceScope.launch {
            try {
                // An unregistered device is left alone; registration is expected to happen
                // elsewhere, with this token.
                val isRegistered = deviceRepository.isDeviceRegistered()
                if (isRegistered) {
                    val result = deviceRepository.updateDeviceToken(token)
                    when {
                        result.isSuccess -> {
                            Timber.tag("VyncFCMService")
                            ErrorReporter.debug()
                        }
                        else -> {
                            val msg = result.exceptionOrNull()?.message ?: ""
                            // Device unknown to the server: clear the local id and register again
                            val isDeviceMissing = listOf("404", "No Device matches", "server error", "unexpected error occurred")
                                .any { msg.contains(it) }
                            if (isDeviceMissing) {
                                // The stale local id is cleared first so registerDevice creates a
                                // fresh record instead of updating the missing one.
                                deviceRepository.clearDeviceId()
                                // Re-register immediately with the new token
                                val reg = deviceRepository.registerDevice(token)
                                if (reg.isSuccess) {
                                    Timber.tag("VyncFCMService")
                                    ErrorReporter.debug()
                                } else {
                                    Timber.tag("VyncFCMService")
                                    reg.exceptionOrNull()?.message
                                    ErrorReporter.error()
                                }
                            } else {
                                Timber.tag("VyncFCMService")
                                result.exceptionOrNull()?.message
                                ErrorReporter.error()
                            }
                        }
                    }
                } else {
                    Timber.tag("VyncFCMService")
                    ErrorReporter.debug()
                }
            } catch (e: Exception) {
                Timber.tag("VyncFCMService")
                ErrorReporter.warn(e.message)
            }
        }
    }

    /**
     * Connect and read each time out after 5 s; an undecodable stream gives null from
     * BitmapFactory, and any exception also gives null. The connection is disconnected in finally
     * either way.
     */
    private fun loadBitmapFromUrl(urlString: String): Bitmap? {
        return try {
            val connection = URL(urlString).openConnection()
            try {
                connection.connectTimeout = 5_000
                connection.readTimeout = 5_000
                connection.connect()
                connection.getInputStream().use { BitmapFactory.decodeStream(it) }
            } finally {
                (connection as? HttpURLConnection)?.disconnect()
            }
        } catch (e: Exception) {
            Timber.tag("VyncFCMService")
            e.message
            ErrorReporter.error()
            null
        }
    }

    companion object {
        /**
         * Builds a launcher intent carrying every data entry plus the verb as extras, or an empty
         * Intent if the package has no launch activity.
         */
        fun buildOpenIntent(context: Context, data: Map<String, String>, verb: String?): PendingIntent {
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            for ((key, value) in data) {
                intent.putExtra(key, value)
            }
            intent.putExtra("verb", verb)
            // The request code comes from the current time truncated to Int, so notifications
            // created at different moments get separate PendingIntents and do not overwrite each
            // other's extras.
            return PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /**
     * True only when the id matches the conversation the in-app manager marks as active and the
     * realtime connection is up; a null id is never active.
     */
    internal fun isActiveConversation(conversationId: String?): Boolean {
        if (conversationId == null) return false
        val activeConversationId = inAppManager.activeConversationId
        return conversationId == activeConversationId && RealtimeGate.isConnected()
    }

    private fun showSystemNotification(title: String, body: String, verb: String?, data: Map<String, String>) {
        val targetConversationId = data["conv_id"] ?: data["conversation_id"]
        // Suppressed here as well, because this method is also reached from the chat fallback
        // paths.
        if (isActiveConversation(targetConversationId)) {
            Timber.tag("VyncFCMService")
            ErrorReporter.debug()
            return
        }
        // Direct messages and mentions use the channel tied to the user's chosen message sound;
        // listed social verbs use vync_social; everything else uses vync_general.
        val channelId = when (verb) {
            "sent_you_a_message", "mentioned_you_in_message" -> {
                val soundKey = channelManager.preferences.getString("message_sound", null)
                NotificationSoundLookup.fromKey(soundKey).channelId()
            }
            "liked_your_post", "liked_your_comment", "gifted_your_post",
            "commented_on_your_post", "commented_on_post", "replied_to_comment",
            "followed_you", "started_following_you", "mentioned_you",
            "shared_your_post", "feed_identity_revealed", "feed_reveal_engagement" -> "vync_social"
            else -> "vync_general"
        }

        val intent = NotificationIntentFactory.buildOpenIntent(this, data, verb.orEmpty())

        // The accent color comes from the verb's notification type mapping.
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(NotificationTypeMappings.typeOf(verb).color.toArgb())
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(
                if (channelId == NotificationSoundLookup.fromKey(channelManager.preferences.getString("message_sound", null)).channelId())
                    NotificationCompat.PRIORITY_HIGH
                else
                    NotificationCompat.PRIORITY_DEFAULT
            )
            .setAutoCancel(true)
            .setContentIntent(intent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))

        // sender_avatar is preferred over avatar_url, and image_url over media_url; blank values
        // count as absent.
        val senderAvatarUrl = (data["sender_avatar"] ?: data["avatar_url"])?.takeIf { it.isNotBlank() }
        val imageUrl = (data["image_url"] ?: data["media_url"])?.takeIf { it.isNotBlank() }

        // Both images download in parallel on IO and the whole step is capped at 8 s; on timeout
        // both are dropped, while a single failed download leaves only that one null.
        val (avatarBitmap, mediaBitmap) = if (senderAvatarUrl != null || imageUrl != null) {
            runBlocking {
                withTimeoutOrNull(8_000) {
                    val avatarDeferred = async(Dispatchers.IO) {
                        senderAvatarUrl?.let { loadBitmapFromUrl(it) }
                    }
                    val mediaDeferred = async(Dispatchers.IO) {
                        imageUrl?.let { loadBitmapFromUrl(it) }
                    }
                    avatarDeferred.await() to mediaDeferred.await()
                } ?: (null to null)
            }
        } else {
            null to null
        }

        if (avatarBitmap != null) {
            builder.setLargeIcon(avatarBitmap)
        }
        if (mediaBitmap != null) {
            // The picture style replaces the BigTextStyle set above; passing null to bigLargeIcon
            // hides the large icon in the expanded view.
            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(mediaBitmap)
                    .bigLargeIcon(null as Bitmap?)
            )
        }

        // Without POST_NOTIFICATIONS granted, the notification is dropped and an error is
        // reported.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Tagged with the conversation id (possibly null) and keyed by the current time, so
            // each push adds a new notification instead of replacing an earlier one.
            NotificationManagerCompat.from(this).notify(targetConversationId, System.currentTimeMillis().toInt(), builder.build())
        } else {
            Timber.tag("VyncFCMService")
            ErrorReporter.error()
        }
    }
}
