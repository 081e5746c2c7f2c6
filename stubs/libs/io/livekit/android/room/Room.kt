// Stand-in for LiveKit's room (see io/livekit/android/LiveKit.kt). It connects to the URL and access
// token it is handed, without a media server: the token (a JWT, as LiveKit's are) names the local
// participant, its room and what it may publish. It holds the local participant; the rooms of this process
// that joined the same room at the same URL (the other users' devices in a test) are each other's remote
// participants, joining and leaving and switching their tracks with their events. A room a token names also
// opens the signal socket at `<url>/rtc` (the server replacement's, stubs/server MediaRooms.kt), which tells
// it what the local participant may publish as that changes. It carries no media, and sends the disconnect
// event when it disconnects.
package io.livekit.android.room

import android.content.Context
import android.util.Base64
import io.livekit.android.ConnectOptions
import io.livekit.android.LiveKitOverrides
import io.livekit.android.RoomOptions
import io.livekit.android.events.EventListenable
import io.livekit.android.events.RoomEvent
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.datastream.incoming.TextStreamReceiver
import io.livekit.android.room.participant.ConnectionQuality
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.ParticipantPermission
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.Track
import io.livekit.android.util.FlowDelegate
import livekit.org.webrtc.EglBase
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

class Room internal constructor(
    private val context: Context,
    roomOptions: RoomOptions,
    private val overrides: LiveKitOverrides,
) {
    enum class State { CONNECTING, CONNECTED, DISCONNECTED }

    /** The shared graphics context that video renderers are set up with. */
    class LKObjects internal constructor(val eglBase: EglBase)

    val events = EventListenable<RoomEvent>()
    var state: State by FlowDelegate(State.DISCONNECTED)
        private set
    val localParticipant = LocalParticipant(this)
    var remoteParticipants: Map<Participant.Identity, RemoteParticipant> by FlowDelegate(emptyMap())
        private set
    var activeSpeakers: List<Participant> by FlowDelegate(emptyList())
        private set
    var videoTrackCaptureDefaults: LocalVideoTrackOptions = roomOptions.videoTrackCaptureDefaults ?: LocalVideoTrackOptions()
    val lkObjects = LKObjects(EglBase.create())

    /** The server URL of the current connection. */
    var url: String? = null
        private set
    private var released = false
    private val textStreamHandlers = HashMap<String, (TextStreamReceiver, Participant.Identity) -> Unit>()

    /** Joins the room that [token] grants at [url]. */
    suspend fun connect(url: String, token: String, options: ConnectOptions = ConnectOptions()) {
        check(!released) { "room released" }
        require(Regex("^(wss?|https?)://\\S+").matches(url)) { "not a server URL: $url" }
        val claims = tokenClaims(token)
        state = State.CONNECTING
        localParticipant.identity = claims.optString("sub").takeIf { it.isNotEmpty() }?.let { Participant.Identity(it) }
        localParticipant.name = claims.optString("name").takeIf { it.isNotEmpty() }
        val grant = claims.optJSONObject("video")
        val sources = grant?.optJSONArray("canPublishSources")
        localParticipant.permissions = ParticipantPermission(
            canPublish = grant?.optBoolean("canPublish", true) ?: true,
            canPublishSources = (0 until (sources?.length() ?: 0)).mapNotNull { i ->
                Track.Source.entries.firstOrNull { it.name == sources!!.getString(i).uppercase() }
            },
        )
        this.url = url
        localParticipant.connectionQuality = ConnectionQuality.EXCELLENT
        state = State.CONNECTED
        grant?.optString("room")?.takeIf { it.isNotEmpty() }?.let {
            join("$url#$it")
            openSignal(url, token)
        }
    }

    /** The signal socket to the media server, while connected to a room a token names. */
    private var signal: WebSocket? = null

    /**
     * Hears from the media server what the local participant may publish now; one that may no longer publish loses
     * its tracks.
     */
    private fun openSignal(url: String, token: String) {
        val request = runCatching { Request.Builder().url(url.trimEnd('/') + "/rtc?access_token=" + token).build() }.getOrNull() ?: return
        signal = signalClient.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                if (signal !== webSocket) return
                val canPublish = JSONObject(text).optBoolean("canPublish")
                localParticipant.permissions = ParticipantPermission(canPublish, localParticipant.permissions?.canPublishSources.orEmpty())
                if (!canPublish) localParticipant.trackPublications.values.forEach { localParticipant.unpublish(it) }
            }
        })
    }

    /** Enters the shared room [key]: the others already there become remote participants, and they hear of this one. */
    private fun join(key: String): Unit = synchronized(shared) {
        val others = shared.getOrPut(key) { mutableListOf() }
        others.filter { it.localParticipant.identity != localParticipant.identity }.forEach { other ->
            other.remoteJoined(localParticipant)
            remoteJoined(other.localParticipant)
        }
        others += this
        sharedKey = key
    }

    private fun remoteJoined(local: LocalParticipant) {
        val id = local.identity ?: return
        val remote = RemoteParticipant().apply { identity = id; name = local.name; metadata = local.metadata }
        remoteParticipants = remoteParticipants + (id to remote)
        post(RoomEvent.ParticipantConnected(this, remote))
        remote.applyTracks(this, local.tracks())
    }

    /** The local participant's tracks changed: the other rooms in the same room see its new tracks. */
    internal fun localTracksChanged() = synchronized(shared) {
        val id = localParticipant.identity ?: return@synchronized
        sharedKey?.let { shared[it] }?.filter { it !== this }?.forEach { other ->
            other.remoteParticipants[id]?.applyTracks(other, localParticipant.tracks())
        }
    }

    private fun remoteLeft(identity: Participant.Identity) {
        val remote = remoteParticipants[identity] ?: return
        remoteParticipants = remoteParticipants - identity
        post(RoomEvent.ParticipantDisconnected(this, remote))
    }

    private var sharedKey: String? = null

    /** The claims of a JWT access token; a token of another form grants nothing by name. */
    private fun tokenClaims(token: String): JSONObject {
        require(token.isNotBlank()) { "no access token" }
        val parts = token.split('.')
        if (parts.size != 3) return JSONObject()
        return runCatching {
            JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        }.getOrElse { JSONObject() }
    }

    /** Leaves the room: the local tracks end and the disconnect event is sent. */
    fun disconnect() {
        if (state == State.DISCONNECTED) return
        signal?.close(1000, null)
        signal = null
        localParticipant.unpublishAll()
        localParticipant.connectionQuality = ConnectionQuality.UNKNOWN
        synchronized(shared) {
            sharedKey?.let { key ->
                val others = shared.getValue(key)
                others -= this
                localParticipant.identity?.let { id -> others.forEach { it.remoteLeft(id) } }
                if (others.isEmpty()) shared.remove(key)
            }
            remoteParticipants = emptyMap()
            sharedKey = null
        }
        url = null
        state = State.DISCONNECTED
        post(RoomEvent.Disconnected(this, null, io.livekit.android.events.DisconnectReason.CLIENT_INITIATED))
    }

    /** Disconnects and frees the room; it can't connect again. */
    fun release() {
        disconnect()
        released = true
        synchronized(textStreamHandlers) { textStreamHandlers.clear() }
    }

    fun getParticipantByIdentity(identity: String): Participant? =
        if (localParticipant.identity?.value == identity) localParticipant
        else remoteParticipants[Participant.Identity(identity)]

    /** Hands the text streams other participants send on [topic] to [handler]; one handler a topic. */
    fun registerTextStreamHandler(topic: String, handler: (TextStreamReceiver, Participant.Identity) -> Unit) {
        synchronized(textStreamHandlers) {
            check(!textStreamHandlers.containsKey(topic)) { "a handler for topic '$topic' is already registered" }
            textStreamHandlers[topic] = handler
        }
    }

    fun initVideoRenderer(renderer: TextureViewRenderer) = renderer.init(lkObjects.eglBase.eglBaseContext, null)

    internal fun post(event: RoomEvent) = events.post(event)

    private companion object {
        /** The joined rooms of this process by URL and room name. */
        val shared = HashMap<String, MutableList<Room>>()
        val signalClient by lazy { OkHttpClient() }
    }
}
