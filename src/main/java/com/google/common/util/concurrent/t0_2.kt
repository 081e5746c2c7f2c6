/*
 * Runs one of many unrelated deferred jobs, chosen by the integer given to the constructor, so a
 * single Runnable type can be handed to executors and handlers. The jobs include delivering a
 * future's outcome to a callback, completing tasks, releasing a pinned resource, draining a
 * reference queue, building an animation texture view, setting up a video decoder, binding a feed
 * player and unlinking a browser connection. run reads the id in a and casts the two payload
 * fields b and c to whatever that branch expects. A mismatched id and payload therefore fails only
 * when run executes, with a ClassCastException. toString shares the same id switch.
 */
package com.google.common.util.concurrent

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import android.os.Messenger
import android.util.Log
import android.view.Surface
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.w1_2
import androidx.media.MediaBrowserServiceCompat
import animation.AnimPlayer
import animation.FrameRenderer
import animation.HardwareDecoder
import animutil.CodecSupport
import app.chat.support.CancellableContinuation
import chat.DisposeAction
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_common.zzrr
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.tasks.TaskCompletionSource
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.textureview.InnerTextureView
import drawables.DrawableHost
import player.VideoItem
import app.image.ViewCBuilder
import live.vync.features.home.video.SingleFeedPlayer
import live.vync.features.livestream.gift.GiftOverlayHolder
import mediabrowser.BrowserConnection
import resources.CleanableReference
import resources.SharedResource
import taskresult.TaskSource
import app.widget.MultiTypeHolder
import java.io.File
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Method
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.jvm.internal.Ref

class t0_2 : Runnable {
    /**
     * Selects the branch taken by run and toString; it never changes after construction.
     */
    @JvmField
    val a: Int
    /**
     * Payload whose type depends on a: the future, target, queue, resource or view that the branch
     * acts on.
     */
    @JvmField
    val b: Any?
    @JvmField
    val c: Any?

    constructor(id: Int, second: Any?, bool: Boolean, first: Any?) {
        a = id
        c = second
        b = first
    }

    /**
     * Keeps the argument order: task goes to b and callback goes to c.
     */
    constructor(id: Int, task: Any?, callback: Any?) {
        a = id
        b = task
        c = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (a) {
            0 -> {
                // For id 0, c is the callback and b is the future whose outcome it receives.
                val (maybeCallback, futureAny) = (c as FutureCallback<Any?>) to (b as Future<Any?>)
                // A future that can report its failure directly skips the blocking path; a null
                // result from tryInternalFastPathGetFailure falls through to w0_2.e.
                if (futureAny is s_2) {
                    (futureAny as s_2).tryInternalFastPathGetFailure()?.let { t ->
                        maybeCallback.onFailure(t)
                        return
                    }
                }
                val value: Any?
                try {
                    value = w0_2.e(futureAny)
                } catch (e: ExecutionException) {
                    maybeCallback.onFailure(e.cause)
                    return
                } catch (e: Throwable) {
                    maybeCallback.onFailure(e)
                    return
                }
                // Reached only when w0_2.e returned normally, so a null value still counts as
                // success.
                maybeCallback.onSuccess(value)
                return
            }
            1 -> {
                (b as androidx.core.app.b_2).a = c
                return
            }
            2 -> {
                val record = c
                val activity = b
                try {
                    // Prefers the reflective method in c_2.d, passing a reason string. Otherwise
                    // it falls back to c_2.e with one argument fewer.
                    val performStop: Method? = androidx.core.app.c_2.d
                    if (performStop != null) {
                        performStop.invoke(activity, record, false, "AppCompat recreation")
                    } else {
                        androidx.core.app.c_2.e.invoke(activity, record, false)
                    }
                } catch (throwable: RuntimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop"
                    // escapes. Any other RuntimeException is dropped without a log.
                    if (throwable.javaClass == RuntimeException::class.java && (throwable.message != null)
                            && throwable.message!!.startsWith("Unable to stop")) {
                        throw throwable
                    }
                } catch (throwable: Throwable) {
                    Log.e(
                            "ActivityRecreator",
                            "Exception while invoking performStopActivity",
                            throwable
                    )
                }
                return

            }
            3 -> {
                try {
                    ((b as androidx.fragment.app.m0_2).b as com.android.billingclient.api.b_2).A.j((c as com.android.billingclient.api.g_2))
                } catch (t: Throwable) {
                    // Failures in the setup callback are logged under the BillingClient tag and
                    // never reach the caller of run.
                    zzc.zzo(
                            "BillingClient",
                            "Exception calling onBillingSetupFinished.", t
                    )
                }
                return
            }
            4 -> {
                // b holds the TaskSource to complete and c holds the Callable whose return value
                // becomes the result.
                val (tracker, call) = (b as MultiTypeHolder).target as TaskSource<Any?> to c as Callable<*>
                try {
                    // trySetResult returns false when the task already finished. The
                    // IllegalStateException thrown then is itself an Exception, so the handler
                    // below catches it.
                    if (!tracker.trySetResult(call.call())) {
                        throw IllegalStateException("Cannot set the result of a completed task.")
                    }
                } catch (x: CancellationException) {
                    // A CancellationException from the callable cancels the task instead of
                    // failing it.
                    if (!tracker.cancel()) {
                        throw IllegalStateException("Cannot cancel a completed task.")
                    }
                } catch (x: Exception) {
                    (this.b as MultiTypeHolder).setException(x)
                }
                return
            }
            5 -> {
                (c as DrawableHost).invalidateDrawable(b as Drawable)
                return
            }
            6 -> {
                val queue = b as ReferenceQueue<*>
                // Keeps draining until c is empty. queue.remove blocks until a reference is
                // enqueued, so the loop sleeps between arrivals.
                while (!(c as Set<*>).isEmpty()) {
                    try {
                        (queue.remove() as CleanableReference<*>).run { if (registry.remove(this)) clear() }
                    } catch (ignored: InterruptedException) {
                        // Keep trying to process the queue
                    }
                }
                return
            }
            7 -> {
                val (resource, task) = (b as SharedResource) to (c as TaskCompletionSource<Any?>)
                // Each run drops one pin. For example, a count of 2 becomes 1 and the resource
                // stays loaded; a count of 1 becomes 0, which releases it and clears loaded.
                val counterValue = resource.pinCount.decrementAndGet()
                // Fails fast if more runs than pins have occurred.
                Preconditions.checkState(counterValue >= 0)
                if (counterValue == 0) {
                    resource.release()
                    resource.loaded.set(false)
                }
                zzrr.zza()
                // The task completes with null whether or not this run released the resource.
                task.setResult(null)
                return
            }
            8 -> {
                AnimPlayer.startPlayback(b as AnimPlayer, c as GiftOverlayHolder)
                return
            }
            9 -> {
                val (view, context) = b as AnimView to c as Context
                // Any previous texture view is removed before the fresh one is added, so the
                // AnimView holds at most one child from this path.
                view.removeAllViews()
                val textureView = InnerTextureView(context)
                textureView.player = view.a
                textureView.isOpaque = false
                textureView.surfaceTextureListener = view
                val mConfig = view.g
                (textureView as? InnerTextureView)?.run {
                    var lp = layoutParams as? FrameLayout.LayoutParams
                    lp = lp ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    this.layoutParams =
                            if (mConfig.layoutWidth > 0 && mConfig.layoutHeight > 0 && mConfig.videoWidth > 0 && mConfig.videoHeight > 0) {
                                mConfig.scaleType().layoutParamsFor(mConfig.layoutWidth, mConfig.layoutHeight, mConfig.videoWidth, mConfig.videoHeight, lp)
                            } else {
                                lp
                            }
                }
                // view.e is set before addView, so surface callbacks on the view can already reach
                // the new texture view.
                view.e = textureView
                view.addView(textureView)
                return
            }
            10 -> {
                val (view, data) = (b as HardwareDecoder) to c as GiftOverlayHolder
                val vx = view.animPlayer
                val mime = ""
                // Ref holders let the failure paths release whatever was created so far; decoder
                // is assigned as soon as the codec is created, so earlier releases pass it as
                // null.
                val extractor = Ref.ObjectRef<MediaExtractor?>()
                val decoder = Ref.ObjectRef<MediaCodec?>()
                val format: MediaFormat
                // Extractor, render and texture failures are all reported as 10001
                try {
                    val mediaExtractor = MediaExtractor()
                    mediaExtractor.setDataSource((data.secondary as File).toString())
                    extractor.element = mediaExtractor
                    var found = -1
                    // Picks the first track whose MIME type starts with "video/"; later video
                    // tracks are ignored.
                    for (i in 0 until mediaExtractor.trackCount) {
                        val f: MediaFormat = mediaExtractor.getTrackFormat(i)
                        val m: String = f.getString(MediaFormat.KEY_MIME) ?: ""
                        if (m.startsWith("video/")) {
                            found = i
                            f.toString()
                            break
                        }
                    }
                    // Having no video track is reported through the outer catch as code 10001.
                    if (found < 0) throw RuntimeException("No video track found")
                    mediaExtractor.selectTrack(found)
                    format = mediaExtractor.getTrackFormat(found) ?: throw RuntimeException("format is null")
                    run {
                        val info = CodecSupport
                        val mimeStr = format.getString(MediaFormat.KEY_MIME) ?: ""
                        val usingHevc = mimeStr.contains("hevc")
                        // HEVC content on a device without an HEVC decoder stops here with 10008.
                        // Only the extractor is released, because no codec exists yet.
                        if (usingHevc && !info.isSupported("video/hevc")) {
                            view.onFailed(10008, "0x8 hevc not support sdk:${Build.VERSION.SDK_INT},support hevc:${info.isSupported("video/hevc")}")
                            view.release(null, extractor.element)
                            return
                        }
                    }
                    view.videoWidth = format.getInteger(MediaFormat.KEY_WIDTH)
                    view.videoHeight = format.getInteger(MediaFormat.KEY_HEIGHT)
                    try {
                        // Reuses an existing renderer. A new FrameRenderer is made only when the
                        // anim view already has a surface texture, and its viewport is sized to
                        // the surface.
                        var player = view.render
                        if (player == null) {
                            val st = vx.animView.surfaceTexture
                            if (st != null) {
                                player = FrameRenderer(st)
                                player.updateViewport(view.surfaceWidth, view.surfaceHeight)
                                view.render = player
                            }
                        }
                        if (player == null) throw RuntimeException("render create fail")
                    } catch (e: Throwable) {
                        view.onFailed(10004, "0x4 render create fail e=$e")
                        view.release(null, extractor.element)
                        return
                    }
                    view.preparePlay(view.videoWidth, view.videoHeight)
                    // 初始化外部纹理
                    run {
                        // The SurfaceTexture is built on the renderer's external texture id, and
                        // its buffer is sized to the video. Decoded frames then arrive in that
                        // texture and notify the view through the frame-available listener.
                        view.render?.let { p ->
                            val texId = p.externalTextureId()
                            view.glTexture = SurfaceTexture(texId).apply {
                                setOnFrameAvailableListener(view)
                                setDefaultBufferSize(view.videoWidth, view.videoHeight)
                            }
                            p.clearFrame()
                        }
                    }
                } catch (e: Throwable) {
                    e.toString()
                    view.onFailed(10001, "0x1 MediaExtractor exception e=$e")
                    view.release(decoder.element, extractor.element)
                    return
                }
                // 视频解码配置
                try {
                    val vmime = format.getString(MediaFormat.KEY_MIME) ?: mime
                    val codec = MediaCodec.createDecoderByType(vmime)
                    decoder.element = codec
                    // The decoder renders straight into a Surface wrapping glTexture, so the
                    // texture must exist before configure.
                    view.surface = Surface(view.glTexture)
                    codec.configure(format, view.surface, null, 0)
                    codec.start()
                    val post = view.decodeThread.handler
                    // The decode loop is posted only when the decode thread has a handler.
                    // Otherwise the started codec is kept without release and the method still
                    // returns.
                    if (post != null) {
                        post.post(w1_2(1, codec, view, extractor, decoder))
                    }
                    decoder.element = codec
                    return
                } catch (e: Throwable) {
                    e.toString()
                    view.onFailed(10002, "0x2 MediaCodec exception e=$e")
                }
                view.release(decoder.element, extractor.element)
                return
            }
            11 -> {
                (b as SingleFeedPlayer).run {
                    // Locks on the feed player while it binds the player to the view; binding
                    // happens only when not suspended and the view is attached to a window.
                    synchronized(this) {
                        if (!suspended) player?.apply {
                            playerView?.run { if (isAttachedToWindow) player = this@apply }
                        }
                    }
                }
                // Auto-play runs outside the lock. It also needs currentKey and playerView, so a
                // detached or cleared feed does not start playback.
                if ((c as VideoItem).autoPlay) {
                    (b as SingleFeedPlayer).run { if (!suspended && currentKey != null && playerView != null) player?.play() }
                }
                return
            }
            12 -> {
                ((b as io.sentry.android.core.internal.threaddump.a_2).a as Messenger).binder.run {
                    (((this@t0_2.c as ViewCBuilder).delegate as MediaBrowserServiceCompat).d.remove(this) as BrowserConnection?)?.let { unlinkToDeath(it, 0) }
                }
                return
            }
            13 -> {
                (c as CancellableContinuation).invokeHandler(b as DisposeAction<Throwable, Unit>, Unit)
                return
            }
            else -> {
                ((b as com.android.billingclient.api.x_2).accept(c))
                return
            }
        }
    }

    override fun toString(): String {
        return when (a) {
            0 -> {
                // Only id 0 gets a custom description, built from the class's simple name; all
                // other ids use the default Object text.
                val helper = androidx.appcompat.app.l0_2(t0_2::class.java.simpleName)
                val callback = c as FutureCallback<*>
                // Appends the callback as an unnamed value to the helper's holder chain
                val holder = io.sentry.internal.debugmeta.c_2(22, 0.toByte())
                (helper.d as io.sentry.internal.debugmeta.c_2).c = holder
                helper.d = holder
                holder.b = callback
                helper.toString()
            }
            else -> super.toString()
        }
    }
}
