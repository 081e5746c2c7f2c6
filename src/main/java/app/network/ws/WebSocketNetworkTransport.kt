/*
 * Runs GraphQL subscriptions over WebSocket connections, which are held in a map inside the
 * protocol object and keyed by URL and headers. Each collection of a subscribe flow chooses a
 * request UUID. It then drops connections that are shut down and reuses or creates the matching
 * one under the protocol lock. Next, under the connection's own lock, it queues the request,
 * launches it, or answers with a single failure. Cancelling collection unsubscribes the request,
 * and dispose shuts down every connection.
 */
package app.network.ws

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.ExecutionContext

import androidx.appcompat.app.l0_2
import app.cache.ws.internal.ConnectionState
import app.cache.ws.internal.WebSocketConnection
import app.cache.ws.internal.WebSocketProtocol
import app.core2.RecentGifsStore
import app.exception.FailureEvent
import app.exception.ShutDownFailure
import app.network.NetworkTransport
import java.util.UUID
import kotlin.concurrent.withLock
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * A transport using WebSocket.
 *
 * Requests with the same URL and headers share one connection.
 */
class WebSocketNetworkTransport constructor(
  bubbleEffect: BubbleEffect,
  url: String,
  dispatcher: RecentGifsStore,
  connectTimeoutMillis: Long,
  idleTimeoutMillis: Long,
  val store: RecentGifsStore,
) : NetworkTransport {

  /**
   * Holds the settings, lock and connection map that both subscribe and dispose use.
   */
  val protocol = WebSocketProtocol(
    bubbleEffect = bubbleEffect,
    url = url,
    dispatcher = dispatcher,
    connectTimeoutMillis = connectTimeoutMillis,
    idleTimeoutMillis = idleTimeoutMillis
  )

  override fun subscribe(request: ApolloRequest): Flow<ApolloResponse> {
    // The flow's producer captures this flag, so it persists across collections: the first keeps
    // the caller's UUID, and any later one, such as a retry, gets a new one.
    var isFirstEmission = true
    val userFlow = callbackFlow<ApolloResponse> {
      val actualRequest = if (!isFirstEmission) {
        // Regenerate a new requestUUID if the request retries
        request.newBuilder()
            .requestUuid(UUID.randomUUID())
            .build()
      } else {
        // On the first request, don't change the "requestUuid"
        request
      }
      isFirstEmission = false

      val relay = store.target


      val bundle = ClientBundle(
        actualRequest,
        this,
        l0_2(relay, request)
      )

      // Drop connections that were shut down and reuse the one matching this URL and headers
      val connection = protocol.lock.withLock {
        // The request's own URL takes priority over the protocol default; if neither is set, the
        // producer throws.
        val url = actualRequest.url ?: protocol.url
            ?: error("ApolloRequest.url is missing for request '" + actualRequest.operation.name() +
                "', did you call ApolloClient.Builder.webSocketServerUrl(url)?")
        val headers = actualRequest.httpHeaders ?: emptyList()
        val key = WebSocketProtocol.connectionKey(url, headers)

        // Connection locks are taken here while the protocol lock is held, so the locks are always
        // acquired in that order.
        val iterator = protocol.connections.entries.iterator()
        while (iterator.hasNext()) {
          val entry = iterator.next()
          val existing = entry.value
          val sameKey = entry.key == key
          val isShutDown = existing.lock.withLock {
            val shutDown = existing.state == ConnectionState.ShutDown
            // A live connection with this key is about to be reused, so its pending idle shutdown
            // is cancelled.
            if (!shutDown && sameKey) {
              existing.idleJob?.cancel()
              existing.idleJob = null
            }
            shutDown
          }
          if (isShutDown) {
            iterator.remove()
          }
        }

        protocol.connections.getOrPut(key) {
          WebSocketConnection(
            protocol.bubbleEffect,
            url,
            headers,
            protocol.dispatcher,
            protocol.connectTimeoutMillis,
            protocol.idleTimeoutMillis
          )
        }
      }

      // The state is read again under the connection lock because it may have changed after the
      // protocol lock was released; a non-null result means the request cannot be served.
      val failure = connection.lock.withLock {
        connection.idleJob?.cancel()
        connection.idleJob = null
        when (connection.state) {
          // Until the connection is up, the request is only registered and queued; nothing is sent
          // from here.
          ConnectionState.Initial, ConnectionState.Connecting -> {
            connection.listeners[actualRequest.requestUuid.toString()] = bundle
            connection.pendingRequests.add(actualRequest)
            null
          }
          ConnectionState.Connected -> {
            connection.listeners[actualRequest.requestUuid.toString()] = bundle
            // launch returns without waiting, so the send is not awaited while this lock is held.
            connection.scope.launch {
              connection.subscribe(actualRequest)
            }
            null
          }
          ConnectionState.ShutDown -> ShutDownFailure("Apollo: the WebSocket is shut down", connection.shutdownCause)
        }
      }

      // A shut-down connection yields one response with the failure and no data, and the flow then
      // ends.
      if (failure != null) {
        val failedRequest = actualRequest
        val response = ApolloResponse(
          failedRequest.requestUuid,
          failedRequest.operation,
          null,
          null,
          failure,
          emptyMap(),
          ExecutionContext.Empty,
          false
        )
        // This callbackFlow's producer scope is also its send channel.
        @Suppress("UNCHECKED_CAST")
        val channel = this as SendChannel<ApolloResponse>
        channel.trySend(response)
        channel.close()
      }

      // This also runs after the failure path closes the channel, so the request is unsubscribed
      // there too.
      awaitClose {
        connection.unsubscribe(actualRequest)
      }
    }.buffer(Channel.UNLIMITED)

    return userFlow
  }

  /**
   * Holding the protocol lock stops subscribe from picking or creating a connection while they are
   * shut down and removed.
   */
  override fun dispose() {
    protocol.lock.withLock {
      val error = FailureEvent("WebSocketNetworkTransport was closed")

      val iterator = protocol.connections.entries.iterator()
      while (iterator.hasNext()) {
        val entry = iterator.next()
        entry.value.shutdown(error, "ApolloRequest requested closing the connection")
        iterator.remove()
      }
      (protocol.bubbleEffect as DefaultBubbleEffect).closed = true
    }
  }
}
