// Stand-in for LiveKit's room (see io/livekit/android/LiveKit.kt). It connects to the URL and access
// token it is handed: the token (a JWT, as LiveKit's are) names the local participant and what it may
// publish. A token that names a room also opens the signal socket at `<url>/rtc` (the server
// replacement's, stubs/server LiveKit.kt; its own JSON, not LiveKit's protocol): the room tells it the
// local participant's tracks, and hears what the local participant may publish now and the other
// participants with their tracks, sending the events of each change. It carries no media, and sends
// the disconnect event when it disconnects.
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
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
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

    /** The signal socket to the media server, while connected to a room a token names. */
    private var signal: WebSocket? = null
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
        if (grant?.has("room") == true) openSignal(url, token)
    }

    private fun openSignal(url: String, token: String) {
        val request = runCatching { Request.Builder().url(url.trimEnd('/') + "/rtc?access_token=" + token).build() }.getOrNull() ?: return
        signal = signalClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send(localState())
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (signal === webSocket) applySignal(JSONObject(text))
            }
        })
    }

    /** The local participant's tracks, as the media server hears them: a source each, and whether it is muted. */
    private fun localState(): String = JSONObject().put(
        "tracks",
        JSONArray(localParticipant.trackPublications.values.map { JSONObject().put("source", it.source.name).put("muted", it.muted) }),
    ).toString()

    /** Tells the media server the local participant's tracks changed. */
    internal fun sendLocalState() {
        signal?.send(localState())
    }

    /**
     * The media server's word: what the local participant may publish now (a participant that may no longer publish
     * loses its tracks), and the other participants with their tracks.
     */
    private fun applySignal(message: JSONObject) {
        message.optJSONObject("permission")?.let { grant ->
            val canPublish = grant.optBoolean("canPublish")
            localParticipant.permissions = ParticipantPermission(canPublish, localParticipant.permissions?.canPublishSources.orEmpty())
            if (!canPublish) localParticipant.trackPublications.values.forEach { localParticipant.unpublish(it) }
        }
        val listed = message.optJSONArray("participants")?.let { all -> (0 until all.length()).map { all.getJSONObject(it) } } ?: return
        val before = remoteParticipants
        val after = listed.associate { p ->
            val identity = Participant.Identity(p.getString("identity"))
            identity to (before[identity] ?: RemoteParticipant().also { it.identity = identity; it.name = p.optString("name") })
        }
        remoteParticipants = after
        after.filterKeys { it !in before }.values.forEach { post(RoomEvent.ParticipantConnected(this, it)) }
        listed.forEach { p -> after.getValue(Participant.Identity(p.getString("identity"))).applyTracks(this, p.optJSONArray("tracks") ?: JSONArray()) }
        before.filterKeys { it !in after }.values.forEach { post(RoomEvent.ParticipantDisconnected(this, it)) }
    }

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
        val signalClient by lazy { OkHttpClient() }
    }
}
