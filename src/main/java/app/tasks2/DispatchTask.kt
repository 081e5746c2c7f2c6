/*
 * Runs one branch chosen by kind, casting target and argument to the types that branch expects, so
 * a kind paired with the wrong objects fails with a cast exception when run. The branches cover
 * several jobs: delivering events and values to sinks and listeners, releasing camera output
 * handles, LiveKit audio, zoom and frame callbacks, Sentry integration callbacks and scope cache
 * writes, surface termination bookkeeping and font callbacks. Kinds 13 and 14 work as a pair. Kind
 * 13 installs a kind-14 task as the feedback click handler, and kind 14 puts the saved handler
 * back. Any kind outside 0–28 falls to the pending-result branch.
 */
package app.tasks2

import android.app.Activity
import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.Window

import state.StateUpdate

import events.Event

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.util.concurrent.ListenableFuture

import camera.output.OutputHandle
import camera.output.ResetZoomLambda
import camera.output.ComboGiftState
import camera.output.AvatarRevealContent

import io.livekit.android.audio.AudioSwitchHandler
import io.livekit.android.camerax.ui.ScaleZoomHelper
import io.livekit.android.room.track.video.BitmapFrameCapturer
import io.livekit.android.webrtc.peerconnection.RTCThreadToken
import io.livekit.android.webrtc.peerconnection.RTCThreadUtilsKt
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.FeedbackShakeIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.anr.AnrProfilingIntegration
import io.sentry.android.core.anr.d_2
import io.sentry.android.core.internal.util.p_2
import io.sentry.android.core.q1
import io.sentry.android.replay.capture.h_2
import io.sentry.android.replay.util.f_2
import io.sentry.android.replay.util.g_2
import io.sentry.b4_2
import io.sentry.d1
import io.sentry.SentryLevel
import io.sentry.ndk.NativeScope
import io.sentry.protocol.w_2

import java.io.File
import java.io.IOException

import surface.DeferrableSurface
import surface.ValueListener

import fonts.FontLoadCallback

import kotlin.jvm.internal.Ref

import audio.AudioRoute

import sink.ResultSink

import results.PendingResult

// Runnable that performs one of several deferred actions, selected by [kind].
class DispatchTask(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    /**
     * Exceptions from a cast or from a delegated call propagate to the caller, except in the
     * branches that catch and log them.
     */
    override fun run() {
        when (kind) {
            0 -> ((target as EventRelay).sink() as ResultSink).accept(argument as Event)
            1 -> (argument as ValueListener).onValue(target as StateUpdate)
            // The current handle is always released first. The previous handle may be null, and
            // then only the current one is released.
            2 -> {
                val currentState = target as OutputHandle
                val previousState = argument as OutputHandle?
                currentState.release()
                previousState?.release()
            }
            3 -> (argument as ValueListener).onValue(target as ComboGiftState)
            4 -> (target as AvatarRevealContent).handle(argument as ResetZoomLambda)
            5 -> {
                // Reads the service's static field before finishing the job.
                JobInfoSchedulerService.a
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }
            6 -> AudioSwitchHandler.a(target as AudioSwitchHandler, argument as List<*>)
            7 -> AudioSwitchHandler.d(target as AudioSwitchHandler, argument as AudioRoute)
            8 -> ScaleZoomHelper.a(target as ScaleZoomHelper, argument as ListenableFuture<*>)
            9 -> BitmapFrameCapturer.b(target as BitmapFrameCapturer, argument as Bitmap)
            // Generics are erased, so at run time this cast only checks that argument is a
            // zero-argument function.
            10 -> {
                @Suppress("UNCHECKED_CAST")
                RTCThreadUtilsKt.a(target as RTCThreadToken, argument as () -> Unit)
            }
            11 -> {
                val holder = target as b4_2
                (argument as d1).b(holder.f().shutdownTimeoutMillis)
            }
            12 -> {
                val anrIntegration = target as AnrIntegration
                val options = argument as SentryAndroidOptions
                val lock = anrIntegration.c
                // The lock is taken before the try and closed on both paths. If the body throws, a
                // failure from close is added as suppressed, so the original throwable is the one
                // rethrown. The body runs d(options) only while flag b is false.
                lock.d()
                try {
                    if (!anrIntegration.b) anrIntegration.d(options)
                } catch (th: Throwable) {
                    try { lock.close() } catch (t2: Throwable) { th.addSuppressed(t2) }
                    throw th
                }
                lock.close()
            }
            13 -> {
                val feedbackShakeIntegration = target as FeedbackShakeIntegration
                val activity = argument as Activity
                // The flag e and the activity's lifecycle gate the dialog, so a second shake while
                // e is set does nothing, and a finishing or destroyed activity is skipped.
                if (!feedbackShakeIntegration.e && !activity.isFinishing && !activity.isDestroyed) {
                    try {
                        feedbackShakeIntegration.e = true
                        val originalClickHandler = feedbackShakeIntegration.c.feedbackOptions.h
                        feedbackShakeIntegration.f = originalClickHandler
                        // The saved original handler travels inside a kind-14 task, so clicking
                        // restores it before running it.
                        feedbackShakeIntegration.c.feedbackOptions.h = DispatchTask(14, feedbackShakeIntegration, originalClickHandler)
                        q1(activity).show()
                    } catch (th2: Throwable) {
                        feedbackShakeIntegration.e = false
                        feedbackShakeIntegration.c.feedbackOptions.h = feedbackShakeIntegration.f
                        feedbackShakeIntegration.f = null
                        feedbackShakeIntegration.c.logger.d(SentryLevel.ERROR, "Failed to show feedback dialog on shake.", th2)
                    }
                }
            }
            14 -> {
                val feedbackShakeIntegration = target as FeedbackShakeIntegration
                val originalClickHandler = argument as Runnable?
                feedbackShakeIntegration.e = false
                feedbackShakeIntegration.c.feedbackOptions.h = originalClickHandler
                originalClickHandler?.run()
                feedbackShakeIntegration.f = null
            }
            15 -> {
                val q1Dialog = target as q1
                val activity = argument as Activity
                // The dialog is shown only while the activity is neither finishing nor destroyed.
                // Otherwise the task does nothing.
                if (!activity.isFinishing && !activity.isDestroyed) q1Dialog.show()
            }
            16 -> {
                val anrProfilingIntegration = target as AnrProfilingIntegration
                val profileManager = argument as d_2?
                if (profileManager != null) {
                    try { profileManager.close() } catch (e: IOException) { anrProfilingIntegration.r.h(SentryLevel.WARNING, "Failed to close AnrProfileManager") }
                }
            }
            17 -> {
                val collector = target as p_2
                val window = argument as Window
                try {
                    // The listener is removed only if the window was present in b and listener v
                    // is non-null. Any throwable here is logged at ERROR and not rethrown.
                    if (collector.b.remove(window)) {
                        val listener = collector.v
                        if (listener != null) window.removeOnFrameMetricsAvailableListener(listener)
                    }
                } catch (throwable: Throwable) {
                    collector.c.d(SentryLevel.ERROR, "Failed to remove frameMetricsAvailableListener", throwable)
                }
            }
            18 -> {
                target as io.sentry.android.ndk.b_2
                val key = argument as String
                NativeScope.nativeRemoveTag(key)
            }
            19 -> {
                val file = target as File
                val capture = argument as h_2
                io.sentry.util.b_2.e(file)
                capture.k(-1)
            }
            20 -> {
                val runnable = target as Runnable
                val owner = argument as f_2
                try {
                    runnable.run()
                } catch (th3: Throwable) {
                    // The message gets the runnable's a appended only when the runnable is a g_2.
                    // Otherwise the suffix is empty. The failure is logged, not rethrown.
                    owner.b.logger.d(SentryLevel.ERROR, "Failed to execute task ${if (runnable is g_2) runnable.a else ""}", th3)
                }
            }
            21 -> {
                val cache = target as io.sentry.cache.f_2
                val level = argument as SentryLevel?
                if (level == null) cache.l("level.json")
                else cache.p(level, "level.json")
            }
            // Kinds 22–24 always call p with one fixed file name per kind and have no null path,
            // so a null argument fails the cast with an exception.
            22 -> (target as io.sentry.cache.f_2).p(argument as Map<*, *>, "tags.json")
            23 -> (target as io.sentry.cache.f_2).p(argument as Collection<*>, "fingerprint.json")
            24 -> (target as io.sentry.cache.f_2).p(argument as w_2, "replay.json")
            25 -> {
                val cache = target as io.sentry.cache.f_2
                val tx = argument as String?
                if (tx == null) cache.l("transaction.json")
                else cache.p(tx, "transaction.json")
            }
            26 -> {
                val cache = target as io.sentry.cache.f_2
                val task = argument as Runnable
                // A failing serialization task is logged at ERROR and does not propagate.
                try { task.run() } catch (th4: Throwable) { cache.a.logger.d(SentryLevel.ERROR, "Serialization task failed", th4) }
            }
            27 -> {
                val dSurface = target as DeferrableSurface
                val stack = argument as String
                try {
                    // get blocks until the termination future completes. Only then is activeCount
                    // decremented and afterTermination called. A failed or interrupted wait skips
                    // both steps.
                    dSurface.terminationFuture.get()
                    DeferrableSurface.activeCount.decrementAndGet()
                    DeferrableSurface.totalCount.get()
                    dSurface.afterTermination()
                } catch (e: Exception) {
                    com.facebook.imagepipeline.nativecode.c_2.l("DeferrableSurface", "Unexpected surface termination for $dSurface\nStack Trace:\n$stack")
                    // closed and useCount are read while holding dSurface.lock for the exception
                    // message. The resulting IllegalArgumentException wraps the original
                    // exception, after the captured stack string has been logged.
                    synchronized(dSurface.lock) {
                        throw IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", dSurface, dSurface.closed, dSurface.useCount), e)
                    }
                }
            }
            28 -> (target as FontLoadCallback).onFontRetrieved(argument as Typeface)
            else -> {
                // This branch handles every kind outside 0–28. It delivers the ref's element as
                // is, so a null element reaches the sink.
                val pending = target as PendingResult
                val result = argument as Ref.ObjectRef<*>
                (pending.sink() as ResultSink).accept(result.element)
            }
        }
    }
}
