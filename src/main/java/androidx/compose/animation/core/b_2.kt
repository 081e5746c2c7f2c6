/*
 * Bundles unrelated no-argument actions over two captured values behind one Function0, chosen by
 * selector. The branches cover enum descriptors and JSON alternative-name maps, removing a network
 * callback, a guarded UI action, HTTP/2 stream and settings handling, navigation and shared
 * preferences. Branch 8 merges incoming HTTP/2 settings under locks and queues branch 9 on a task
 * queue, so the listener receives the merged settings later, from that queue.
 */
package androidx.compose.animation.core

import androidx.collection.MutableScatterSet
import android.content.Context
import android.os.DeadSystemException
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import live.vync.core.network.NetworkChangeCallback
import live.vync.core.network.NetworkMonitor
import live.vync.features.account.AccountSwitcherUiState
import live.social.features.livestream.api.TrendingRoom
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import java.io.IOException
import kotlin.jvm.internal.Ref

/** No-argument callback over two captured values whose action is chosen by [selector]. */
class b_2(
    @JvmField val selector: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function0<Any?> {
    override fun invoke(): Any? = when (selector) {
        0 -> AnimateAsStateKt.a(first as kotlinx.coroutines.channels.Channel<Any?>, second)
        1 -> NextFrameEndCallbackQueue.a(
            first as NextFrameEndCallbackQueue,
            second as Function0<*>
        )
        2 -> Recomposer.d(first as MutableScatterSet<Any>, second as ControlledComposition)
        3 -> {
            val serializer = first as EnumSerializer<*>
            val serialName = second as String
            // A descriptor already held in b is returned directly; otherwise one is built with one
            // element per enum constant, named after that constant.
            var descriptor: PluginGeneratedSerialDescriptor? = serializer.b
            if (descriptor == null) {
                val values = serializer.a
                descriptor = EnumDescriptor(serialName, values.size)
                for (value in values) {
                    descriptor.j(value.name, false)
                }
            }
            descriptor
        }
        4 -> {
            val descriptor = first as SerialDescriptor
            val json = second as kotlinx.serialization.json.Json
            val map = LinkedHashMap<String, Int>()
            val configuration = json.a
            val namingStrategy: JsonNamingStrategy? = hi.j_2.p(json, descriptor)
            val count = descriptor.d()
            // Each element index can contribute its JsonNames alternatives and a name from the
            // naming strategy, and each one is added through hi.j_2.d with that index.
            for (index in 0 until count) {
                // singleOrNull drops the alternatives when an element has no JsonNames annotation
                // or has more than one.
                val alternativeNames = descriptor.f(index).filterIsInstance<JsonNames>().singleOrNull()
                alternativeNames?.names?.let { names ->
                    for (name in names) {
                        hi.j_2.d(map, descriptor, name, index)
                    }
                }
                val strategyName = namingStrategy?.d(descriptor.e(index))
                if (strategyName != null) {
                    hi.j_2.d(map, descriptor, strategyName, index)
                }
            }
            // An empty result is replaced by emptyMap, so the new LinkedHashMap is kept only when
            // it holds entries.
            if (map.isEmpty()) emptyMap<String, Int>() else map
        }
        5 -> {
            val monitor = first as NetworkMonitor
            val callback = second as NetworkChangeCallback
            // Unregistering is best-effort.
            try {
                // ConnectivityManager throws IllegalArgumentException for a callback that is not
                // registered, so a repeated unregister does no harm.
                monitor.connectivityManager.unregisterNetworkCallback(callback)
            } catch (e: DeadSystemException) {
            } catch (e: IllegalArgumentException) {
            }
            Unit
        }
        6 -> {
            val onAction = first as Function0<*>
            val state = (second as State<*>).value as AccountSwitcherUiState
            // The action is skipped while the state is busy or an add-account request is in
            // flight; the state is read at call time, not captured earlier.
            if (!state.busy && !state.addAccountInFlight) {
                onAction.invoke()
            }
            Unit
        }
        7 -> {
            val connection = first as Http2Connection
            val stream = second as Http2Stream
            try {
                connection.a.c(stream)
            } catch (e: IOException) {
                // When the listener throws IOException, the failure is logged at level 4 and the
                // stream is closed with PROTOCOL_ERROR; a second IOException from that close is
                // ignored.
                Platform.b.j(4, "Http2Connection.Listener failure for ${connection.c_3}", e)
                try {
                    stream.c(ErrorCode.PROTOCOL_ERROR, e)
                } catch (ignored: IOException) {
                }
            }
            Unit
        }
        8 -> {
            val reader = first as Http2Connection.ReaderRunnable
            val settings = second as Settings
            val newSettings = Ref.ObjectRef<Settings>()
            val connection = reader.`this$0`
            var streams: Array<Http2Stream>? = null
            var delta = 0L
            // Locks are taken in the order j0, then connection; j0 stays held through the j0.d
            // call below, so no other code synchronized on j0 runs between swapping e0 and that
            // call.
            synchronized(connection.j0) {
                synchronized(connection) {
                    val previous = connection.e0
                    val merged = Settings()
                    // Settings keeps a bit mask a of which of the 10 ids are set, with their
                    // values in b; the previous ids are copied first and the incoming ones
                    // overwrite them, so an id present in both takes the new value.
                    for (i in 0 until 10) {
                        if ((1 shl i and previous.a) != 0) {
                            merged.b(i, previous.b[i])
                        }
                    }
                    for (i in 0 until 10) {
                        if ((1 shl i and settings.a) != 0) {
                            merged.b(i, settings.b[i])
                        }
                    }
                    newSettings.element = merged
                    // For example, if a() is 65535 before and 131070 after, delta is 65535; the
                    // stream snapshot is taken only when delta is non-zero and streams exist.
                    delta = merged.a().toLong() - previous.a()
                    if (delta != 0L && connection.b.isNotEmpty()) {
                        streams = connection.b.values.toTypedArray()
                    }
                    connection.e0 = newSettings.element
                    // Branch 9 is queued with no delay, and the ObjectRef lets it read the merged
                    // settings.
                    TaskQueue.c(
                        connection.v,
                        "${connection.c_3} onSettings",
                        0L,
                        b_2(9, connection, newSettings),
                        6
                    )
                }
                try {
                    connection.j0.d(newSettings.element)
                } catch (e: IOException) {
                    val code = ErrorCode.PROTOCOL_ERROR
                    // A failed j0.d closes the connection with PROTOCOL_ERROR as both codes.
                    connection.d(code, code, e)
                }
            }
            // Stream counters are adjusted outside the connection locks, each under its own stream
            // lock; a positive delta wakes threads waiting on the stream, while a negative one
            // only lowers e.
            streams?.let { updated ->
                for (stream in updated) {
                    synchronized(stream) {
                        stream.e += delta
                        if (delta > 0L) {
                            (stream as java.lang.Object).notifyAll()
                        }
                    }
                }
            }
            Unit
        }
        9 -> {
            val connection = first as Http2Connection
            val settingsRef = second as Ref.ObjectRef<*>
            connection.a.a(settingsRef.element as Settings)
            Unit
        }
        10 -> {
            (first as androidx.navigation.compose.DialogNavigator).e(second as androidx.navigation.NavBackStackEntry, false)
            Unit
        }
        11 -> {
            (first as (TrendingRoom) -> Unit).invoke(second as TrendingRoom)
            Unit
        }
        // Returns the private SharedPreferences file named by second.
        12 -> (first as Context).getSharedPreferences(second as String, Context.MODE_PRIVATE)
        else -> {
            val context = first as Context
            val delegate = second as z3.b_2
            a.a_2.u0(context, delegate.a)
        }
    }
}
