/*
 * The realtime server of the replacement of the app's server (not the real service): the WebSocket at
 * `/connection/websocket` that the app's centrifuge-java client opens, speaking that library's own protobuf protocol
 * (its `Protocol` classes: length-delimited Commands in, Replies out). It takes the connection and subscription tokens
 * that the REST endpoints below issued, and pushes every publication of the store's [Bus] to the connections subscribed
 * to its channel. No history, presence or recovery.
 */
package vync.server

import com.google.protobuf.ByteString
import io.github.centrifugal.centrifuge.internal.protocol.Protocol
import io.javalin.websocket.WsContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

/** One open socket: who it is, once connected, and the channels it subscribed. */
private class Connection(val socket: WsContext) {
    @Volatile var userId: String? = null
    val channels: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun send(vararg replies: Protocol.Reply) {
        val out = ByteArrayOutputStream()
        replies.forEach { it.writeDelimitedTo(out) }
        synchronized(this) { socket.send(ByteBuffer.wrap(out.toByteArray())) }
    }
}

private class RealtimeState {
    /** Connection tokens to user ids; subscription tokens to (user id, channel). */
    val connectionTokens = ConcurrentHashMap<String, String>()
    val subscriptionTokens = ConcurrentHashMap<String, Pair<String, String>>()
    val connections = ConcurrentHashMap<String, Connection>()
}

/** A token that lets [userId], and no one else, subscribe to [channel]. */
fun Store.subscriptionToken(userId: String, channel: String): String {
    val token = "sub-" + newId()
    area("realtime") { RealtimeState() }.subscriptionTokens[token] = userId to channel
    return token
}

val Realtime = Area { r ->
    val s = r.store
    val state = s.area("realtime") { RealtimeState() }

    r.get("auth/galvato/token/") {
        val token = "rt-" + s.newId()
        state.connectionTokens[token] = me.id
        mapOf("token" to token)
    }

    r.post("auth/galvato/subscribe/") { mapOf("token" to s.subscriptionToken(me.id, body.text("channel"))) }

    fun error(id: Int, code: Int, message: String) = Protocol.Reply.newBuilder().setId(id)
        .setError(Protocol.Error.newBuilder().setCode(code).setMessage(message)).build()

    fun handle(connection: Connection, command: Protocol.Command): Protocol.Reply? {
        val id = command.id
        val reply = Protocol.Reply.newBuilder().setId(id)
        when {
            command.hasConnect() -> {
                val token = command.connect.token
                val user = state.connectionTokens[token] ?: s.accountForToken(token)?.id
                    ?: return error(id, 109, "token expired")
                connection.userId = user
                reply.setConnect(Protocol.ConnectResult.newBuilder().setClient(s.newId()).setVersion("vync"))
            }
            connection.userId == null -> return error(id, 101, "unauthorized")
            command.hasSubscribe() -> {
                val channel = command.subscribe.channel
                val token = command.subscribe.token
                if (token.isNotEmpty() && state.subscriptionTokens[token] != (connection.userId to channel)) {
                    return error(id, 103, "permission denied")
                }
                connection.channels += channel
                reply.setSubscribe(Protocol.SubscribeResult.newBuilder())
            }
            command.hasUnsubscribe() -> {
                connection.channels -= command.unsubscribe.channel
                reply.setUnsubscribe(Protocol.UnsubscribeResult.newBuilder())
            }
            command.hasPublish() -> {
                if (command.publish.channel !in connection.channels) return error(id, 103, "permission denied")
                s.bus.publish(command.publish.channel, command.publish.data.toStringUtf8())
                reply.setPublish(Protocol.PublishResult.newBuilder())
            }
            command.hasRefresh() -> reply.setRefresh(Protocol.RefreshResult.newBuilder().setClient(s.newId()).setVersion("vync"))
            command.hasSubRefresh() -> reply.setSubRefresh(Protocol.SubRefreshResult.newBuilder())
            command.hasPresence() -> reply.setPresence(Protocol.PresenceResult.newBuilder())
            command.hasPresenceStats() -> reply.setPresenceStats(Protocol.PresenceStatsResult.newBuilder())
            command.hasHistory() -> reply.setHistory(Protocol.HistoryResult.newBuilder())
            command.hasRpc() -> reply.setRpc(Protocol.RPCResult.newBuilder())
            command.hasPing() -> reply.setPing(Protocol.PingResult.newBuilder())
            else -> return null // an empty command is the client's pong; a send needs no reply
        }
        return reply.build()
    }

    r.app.ws("/connection/websocket") { ws ->
        ws.onConnect { ctx ->
            ctx.session.idleTimeout = java.time.Duration.ofHours(1)
            state.connections[ctx.sessionId()] = Connection(ctx)
        }
        ws.onBinaryMessage { ctx ->
            val connection = state.connections[ctx.sessionId()] ?: return@onBinaryMessage
            val input = ByteArrayInputStream(ctx.data(), ctx.offset(), ctx.length())
            val replies = mutableListOf<Protocol.Reply>()
            while (input.available() > 0) {
                val command = Protocol.Command.parseDelimitedFrom(input) ?: break
                handle(connection, command)?.let(replies::add)
            }
            if (replies.isNotEmpty()) connection.send(*replies.toTypedArray())
        }
        ws.onClose { ctx -> state.connections.remove(ctx.sessionId()) }
    }

    s.bus.listenAll { channel, payload, except ->
        val data = ByteString.copyFromUtf8(payload as? String ?: Json.write(payload))
        val push = Protocol.Reply.newBuilder().setPush(
            Protocol.Push.newBuilder().setChannel(channel).setPub(Protocol.Publication.newBuilder().setData(data)),
        ).build()
        state.connections.values.filter { channel in it.channels && it.userId != except }.forEach { runCatching { it.send(push) } }
    }
}
