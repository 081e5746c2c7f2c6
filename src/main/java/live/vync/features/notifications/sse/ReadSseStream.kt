/*
 * Reads a server-sent-events response line by line, buffering the event name and data until a
 * blank line hands them to handleEvent. If the stream ends while the scope is active and the call
 * is not canceled, the client is marked disconnected and handleReconnect runs. Any exception
 * notifies each listener's onError and reconnects, but only while the scope is still active. In
 * every case the response is closed and listeners get onDisconnected, after any handleReconnect
 * call has returned.
 */
package live.vync.features.notifications.sse

import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun NotificationSseClient.readSseStream(
        scope: CoroutineScope,
        response: okhttp3.Response,
        call: okhttp3.Call
    ) {
        var currentEvent: String? = null
        val currentData = StringBuilder()

        try {
            // A null body throws here, and the catch block handles it like any other read failure.
            val reader = BufferedReader(InputStreamReader(response.body!!.byteStream()))

            reader.use {
                while (scope.isActive && !call.isCanceled()) {
                    // A null line means the server closed the stream, which leads to the reconnect
                    // check after the loop.
                    val line = it.readLine() ?: break

                    when {
                        // A blank line ends an event. It is dispatched only if both a name and
                        // data were seen; the buffered name and data are cleared either way.
                        line.isEmpty() -> {
                            if (currentEvent != null && currentData.isNotEmpty()) {
                                handleEvent(currentEvent!!, currentData.toString())
                            }
                            currentData.clear()
                            currentEvent = null
                        }
                        line.startsWith("event: ") -> {
                            // Drops the seven-character "event: " prefix, so "event: like "
                            // becomes "like".
                            currentEvent = line.substring(7).trim()
                        }
                        line.startsWith("data: ") -> {
                            // Every data line gets a trailing newline, so lines "a" and "b" reach
                            // handleEvent as "a\nb\n". A "data:" line with no space after the
                            // colon matches no branch and is ignored.
                            currentData.append(line.substring(6)).append("\n")
                        }
                        // Keepalives and any other unmatched lines, such as "id:" lines, change no
                        // state.
                        line == ": keepalive" -> {
                            // Keepalive
                        }
                    }
                }
            }
            // A loop that stopped because of cancellation does not reconnect.
            if (scope.isActive && !call.isCanceled()) {
                this.isConnected = false
                handleReconnect()
            }
        } catch (e: Exception) {
            if (scope.isActive) {
                this.isConnected = false
                listeners.forEach { listener ->
                    listener.onError(e)
                }
                handleReconnect()
            }
        } finally {
            response.close()
            this.isConnected = false
            listeners.forEach { listener ->
                listener.onDisconnected()
            }
        }
    }
