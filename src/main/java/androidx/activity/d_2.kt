/*
 * Packs many unrelated tasks into one Runnable: run() picks a branch from kind and casts target to
 * the type that branch needs. The branches cover activity menus, lifecycle events, a restartable
 * timer, file pruning, Sentry status fan-out and replay restore, and opening a realtime
 * connection. Branches share no state, and each one reads and writes only fields reached through
 * its own target. Kinds 0 to 15 are matched explicitly, and every other value falls through to the
 * connection branch, so an unknown kind is treated as a ConnectionStarter.
 */
package androidx.activity

import timber.log.Timber
import reporting.ErrorReporter
import android.os.SystemClock
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.work.ListenableFutureKt
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.firebase.installations.FirebaseInstallations
import futures.FutureJob
import io.sentry.SentryLevel
import io.sentry.android.core.anr.AnrProfilingIntegration
import io.sentry.android.replay.ReplayIntegration
import io.sentry.cache.PersistingScopeObserver
import io.sentry.h4_2
import io.sentry.l0_2
import io.sentry.protocol.SentryId
import java.io.File
import java.io.IOException
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import live.social.features.messaging.models.ConnectionState
import realtime.ConnectionStarter
import realtime.RealtimeConnection
import replay.ReplaySegmentLoader
import scheduling.RestartableTimer
import scheduling.TimerRunnable

/**
 * Runnable bodies selected by [kind], each acting on [target].
 */
class d_2(
    private val target: Any?,
    private val kind: Int,
) : Runnable {
    /**
     * The cast happens only when run() executes, so a target that doesn't fit its kind fails here
     * with ClassCastException, not when the object is built.
     */
    override fun run() {
        when (kind) {
            1 -> { AndroidContentCaptureManager.a(target as AndroidContentCaptureManager) }
            6 -> { FirebaseInstallations.d(target as FirebaseInstallations) }
            9 -> { val self = target as WorkInitializer; (self.d as SQLiteEventStore).B(androidx.media3.common.s_2(self, 24)) }
            7 -> { // cancels the pending run and schedules a new one in 10 seconds
                val timer = target as RestartableTimer
                timer.fire()
                val pending = timer.pendingFuture
                // An already cancelled future is left alone, and cancel(false) lets a run that is
                // already executing finish instead of interrupting its thread.
                if (pending != null && !pending.isCancelled) {
                    pending.cancel(false)
                }
                // The new future is stored back in pendingFuture so that the next run of this kind
                // can find and cancel it; repeated runs keep pushing the scheduled run 10,000 ms
                // further out.
                timer.pendingFuture = timer.executor.schedule(TimerRunnable(timer, 0), 10000L, TimeUnit.MILLISECONDS)
            }
            8 -> { (target as androidx.navigation.internal.j_2).F() }
            0 -> { (target as ComponentActivity).invalidateMenu() }
            2 -> { AndroidViewHolder.a(target as Function0<*>) }
            // ON_PAUSE is sent only when b is 0, and that same branch sets c, which the ON_STOP
            // check needs. With b = 0 and a = 0, both events go out in that order. With b = 1,
            // ON_STOP is sent only if c was already true from an earlier run.
            3 -> { val self = target as ProcessLifecycleOwner; val t = self.f; if (self.b == 0) { self.c = true; t.c(Lifecycle.Event.ON_PAUSE) }; if (self.a == 0 && self.c) { t.c(Lifecycle.Event.ON_STOP); self.d = true } }
            4 -> { DefaultTrackSelector.c(target as DefaultTrackSelector) }
            5 -> { ListenableFutureKt.c(target as FutureJob) }
            10 -> { // deletes entries older than five minutes before h4_2.f
                // listFiles() returns null when target is not a readable directory, and then
                // nothing happens. For example, with h4_2.f at 1,000,000, a file modified at
                // 650,000 is below the 700,000 cutoff and goes to b_2.e, while one modified at
                // 720,000 is kept.
                val files = (target as File).listFiles(); if (files != null) { for (f in files) { if (f.lastModified() < h4_2.f - 300_000L) { io.sentry.util.b_2.e(f) } } }
            }
            // uptimeMillis is a monotonic clock that stops during deep sleep, so this stamp is not
            // wall-clock time.
            11 -> { (target as AnrProfilingIntegration).e = SystemClock.uptimeMillis() }
            12 -> { (target as io.sentry.android.core.internal.modules.a_2).a() }
            13 -> {
                val self = target as io.sentry.android.core.internal.util.c_2
                self.Z0(null)
                val status = self.q()
                // Only a DISCONNECTED status clears w and calls onLost(null) on every entry of the
                // static X list; observers in e get the status in every case, after those
                // callbacks.
                if (status == l0_2.DISCONNECTED) {
                    self.w.set(false)
                    val callbacksLock = io.sentry.android.core.internal.util.c_2.z
                    callbacksLock.d()
                    // use calls close() on the lock object when the block ends, even if a callback
                    // throws.
                    callbacksLock.use {
                        io.sentry.android.core.internal.util.c_2.X.forEach { callback -> callback.onLost(null) }
                    }
                }
                val observersLock = self.f
                observersLock.d()
                observersLock.use { self.e.forEach { observer -> observer.d(status) } }
                // l() runs only after every observer has been handed the status.
                self.l()
            }
            14 -> { // restores the replay persisted by the previous run
                val self = target as ReplayIntegration
                // Every path below ends in exactly one I0 call, and only the path where a last
                // segment is loaded passes the stored replayId.
                val scopePersistence = self.d.findPersistingScopeObserver()
                if (scopePersistence != null) {
                    val replayId = scopePersistence.n(
                        self.d, "replay.json", String::class.java
                    )
                    if (replayId != null) {
                        val replayIdValue = SentryId(replayId)
                        // An id equal to SentryId.b is handled the same way as no stored id.
                        if (replayIdValue == SentryId.b) {
                            self.I0("")
                        } else {
                            val cfg = ReplaySegmentLoader.loadLastSegment(self.d, replayIdValue)
                            if (cfg == null) {
                                self.I0("")
                            } else {
                                val segments = scopePersistence.n(
                                    self.d, "breadcrumbs.json", List::class.java
                                )
                                // as? gives null when the stored value isn't a MutableList, so a
                                // wrongly typed file yields null crumbs instead of a cast failure.
                                @Suppress("UNCHECKED_CAST") val crumbs = segments as? MutableList<Any>
                                // The cfg.c() entries are copied into a new LinkedList, so the
                                // builder gets its own list rather than cfg's.
                                val initialSegment = io.sentry.android.replay.capture.i_2.b(
                                    self.e,
                                    self.d,
                                    cfg.b(),
                                    cfg.h(),
                                    replayIdValue,
                                    cfg.d(),
                                    cfg.e().c(),
                                    cfg.e().d(),
                                    cfg.f(),
                                    cfg.a(),
                                    cfg.e().b(),
                                    cfg.e().a(),
                                    cfg.g(),
                                    crumbs,
                                    LinkedList(cfg.c())
                                )
                                // Only a result of type j_2 is passed on, together with a hint
                                // built from n_2.
                                if (initialSegment is io.sentry.android.replay.capture.j_2) {
                                    val hint = io.sentry.util.b_2.d(io.sentry.android.replay.n_2())
                                    initialSegment.a(self.e, hint)
                                }
                                self.I0(replayId)
                            }
                        }
                    } else {
                        self.I0("")
                    }
                } else {
                    self.I0("")
                }
            }
            15 -> {
                val self = target as PersistingScopeObserver
                // Only IOException is caught and logged at ERROR; any other exception from a() or
                // clear() leaves run().
                try { self.b.a().clear() } catch (e: IOException) { self.a.getLogger().log(SentryLevel.ERROR, "Failed to clear breadcrumbs from file queue", e) }
            }
            else -> {
                val connection = (target as ConnectionStarter).connection
                try {
                    RealtimeConnection.open(connection)
                } catch (t: Throwable) {
                    t.printStackTrace()
                    val listener = connection.listener
                    val error: Throwable = androidx.concurrent.futures.c_2(t, 9)
                    Timber.tag("VyncGalvatoClient")
                    error.message
                    ErrorReporter.report()
                    val client = listener.client
                    client.connectionStateFlow.value = ConnectionState.FAILED
                    if (!client.closedByUser) {
                        client.scheduleReconnect()
                    }
                    connection.disconnect(2, "bad protocol (open)", false)
                }
            }
        }
    }
}
