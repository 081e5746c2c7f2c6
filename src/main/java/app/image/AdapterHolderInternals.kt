/*
 * One object plays several unrelated roles, and each interface method casts the shared delegate to
 * the type its role needs. An instance therefore works only through the methods that fit what its
 * delegate holds, and a wrong pairing fails with ClassCastException. The int constructor stores a
 * new delegate unless kind is 12. The JSON constructor fills a source map and sets kind 7. view()
 * must run before build(). kind steers only g(), and frames from the reader methods come back
 * through wrapFrame.
 */
package app.image

// The kinds of ViewCBuilder that nothing constructs: copies of library internals on shrunk names (a camera image
// reader proxy, an ML Kit segmentation callback, a futures resolver, a swipe-dismiss callback, a JSON source table,
// a grouping); left out of the build (README). ViewCBuilder.kt keeps the view-component builder the activity
// component makes.

import android.graphics.Color
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.l_2
import androidx.core.view.h1_2
import androidx.lifecycle.j0_2
import camera.output.ChatMessageBinder
import camera.output.Closeable2
import camera.reader.ComboGiftState
import camera.reader.FeedItemHolder
import camera.reader.FrameDefaults
import chain.AIMessage
import chain.AuthResult
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhv
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhy
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhz
import com.google.android.gms.internal.mlkit_vision_mediapipe.zziq
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.behavior.SwipeDismissBehavior
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.internal.Preconditions
import drawable.JsonFactory
import errors.ProcessingException
import info.FrameInfo
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap
import java.util.concurrent.Executor
import live.social.ActivityRetainedComponentImpl
import live.social.AppComponent
import live.social.ActivityComponentImpl
import live.social.ViewComponentImpl
import mask.SegmentationMask
import media.IdleState
import meta.FrameMetadata
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pool.CenterPoolKt
import reward.AchievementRewardItem
import segmentation.AppConstants
import segmentation.PendingResult
import state.ViewStateHolder

/**
 * delegate is a var because view() replaces it; for kind 12 it stays null until then.
 */
class AdapterHolderInternals(@JvmField var delegate: Any?, @JvmField val kind: Int) :
    ComboGiftState,
    ViewComponentBuilder,
    l_2,
    zzhz,
    CenterPoolKt,
    Grouping<Any?, Any?>,
    ViewStateHolder,
    AchievementRewardItem {
    companion object {

        /**
         * A null frame gives null, so the acquire methods pass an empty reader result through;
         * otherwise the frame keeps its own size and timestamp, with default metadata.
         */
        @JvmStatic
        fun wrapFrame(frame: Closeable2?): ChatMessageBinder? = frame?.let {
            ChatMessageBinder(
                it,
                Size(it.width, it.height),
                FrameInfo(FrameMetadata(null, FrameDefaults.DEFAULT, it.info().timestamp())),
            )
        }
    }

    constructor(i: Int) : this(if (i == 12) null else j0_2().also { HashMap<Any?, Any?>() }, i)


    /**
     * Any missing required key (src, srcId, w, h, srcTag, srcType, loadType, fitType) throws
     * JSONException out of the constructor, so one bad entry drops the whole table.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(HashMap<String, IdleState>(), 7) {
        @Suppress("UNCHECKED_CAST")
        val sourcesById = delegate as HashMap<String, IdleState>
        val sources: JSONArray? = json.getJSONArray("src")
        val count = sources?.length() ?: 0
        for (index in 0 until count) {
            if (sources != null) {
                val item: JSONObject? = sources.getJSONObject(index)
                if (item != null) {
                    val source = IdleState()
                    source.srcId = ""
                    source.srcType = 1
                    source.loadType = 1
                    source.srcTag = ""
                    source.tag = ""
                    source.style = 1
                    source.fitType = 1
                    val srcId = item.getString("srcId")
                    source.srcId = srcId
                    source.width = item.getInt("w")
                    source.height = item.getInt("h")
                    // An empty color string falls back to black; a string Color.parseColor cannot
                    // read throws IllegalArgumentException.
                    var color = "#000000"
                    val colorValue = item.optString("color", "#000000")
                    if (colorValue.length != 0) {
                        color = colorValue
                    }
                    source.color = Color.parseColor(color)
                    source.srcTag = item.getString("srcTag")
                    source.tag = source.srcTag
                    // E.g. "img" gives 2, "txt" 3, and any other value 1, which the filter below
                    // leaves out of the map.
                    val srcType = when (item.getString("srcType")) {
                        "img" -> 2
                        "txt" -> 3
                        else -> 1
                    }
                    source.srcType = srcType
                    // Load type is "net" 2, "local" 3, anything else 1; fit is 2 only for
                    // "centerFull" and style 2 only for "b".
                    source.loadType = when (item.getString("loadType")) {
                        "net" -> 2
                        "local" -> 3
                        else -> 1
                    }
                    source.fitType = if (item.getString("fitType") == "centerFull") 2 else 1
                    source.style = if (item.optString("style", "") == "b") 2 else 1
                    source.toString()
                    // Only image and text sources are kept.
                    if (srcType != 1) {
                        // A repeated srcId replaces the earlier source.
                        sourcesById[srcId] = source
                    }
                }
            }
        }
    }

    override fun build(): ViewComponent {
        // The delegate must be the View given to view(); a null one fails Dagger's builder
        // requirement check, and a non-View throws ClassCastException.
        Preconditions.checkBuilderRequirement(delegate as View?, View::class.java)
        return ViewComponentImpl()
    }

    /**
     * close, the reader methods and setListener all forward to the delegate cast to
     * ComposeNodeHelper2.
     */
    override fun close() = (delegate as ComposeNodeHelper2).close()

    override fun view(view: View): ViewComponentBuilder {
        delegate = Preconditions.checkNotNull(view)
        return this
    }

    override fun getWidth(): Int = (delegate as ComposeNodeHelper2).width
    override fun getHeight(): Int = (delegate as ComposeNodeHelper2).height
    override fun getFormat(): Int = (delegate as ComposeNodeHelper2).getFormat()
    override fun acquireFrame(): Closeable2? = wrapFrame((delegate as ComposeNodeHelper2).acquireFrame())

    override fun acquireNextFrame(): Closeable2? = wrapFrame((delegate as ComposeNodeHelper2).acquireNextFrame())

    override fun getMaxFrames(): Int = (delegate as ComposeNodeHelper2).getMaxFrames()
    override fun clearListener() = (delegate as ComposeNodeHelper2).clearListener()
    override fun getSurface(): Surface? = (delegate as ComposeNodeHelper2).surface

    override fun setListener(callback: FeedItemHolder, executor: Executor) = (delegate as ComposeNodeHelper2).setListener(
        androidx.compose.runtime.composer.linkbuffer.a_2(25, this, callback), executor,
    )

    /**
     * Results are keyed by the first packet's timestamp; removing the entry means each pending
     * request completes at most once, and a result with no pending entry is dropped.
     */
    override fun zza(list: MutableList<*>?) {
        if (list == null || list.isEmpty()) return
        val inputTimestamp = (list[0] as zzhv).zzb()
        zziq.zze("From creating image packet to getting result packet").zzd(inputTimestamp)
        val callback = com.google.android.gms.common.internal.Preconditions.checkNotNull((delegate as AppConstants).pendingResults)
            .remove(inputTimestamp) as PendingResult?
        if (callback == null) return
        val completionSource: TaskCompletionSource<SegmentationMask> = callback.completion
        try {
            // Only a single-packet result becomes a mask.
            com.google.android.gms.common.internal.Preconditions.checkArgument(
                list.size == 1,
                "The output of Segmentation contains more than one packet, which is not expected.",
            )
            val packet = list[0] as zzhv
            val width = zzhy.zzb(packet)
            val height = zzhy.zza(packet)
            // The buffer holds 4 bytes per pixel in native order; e.g. a 256x256 mask takes 262144
            // bytes.
            val buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder())
            zzhy.zzd(packet, buffer)
            completionSource.setResult(SegmentationMask(buffer, width, height))
        } catch (e: ProcessingException) {
            // A ProcessingException fails the caller's task instead of completing it.
            completionSource.setException(e)
        }
    }

    /**
     * Elements must be Class objects or null; anything else throws ClassCastException.
     */
    override fun keyOf(element: Any?): Any? = element as Class<*>?

    override fun sourceIterator(): Iterator<Any?> = (delegate as Iterable<Any?>).iterator()

    override fun dismiss(view: View): Boolean {
        val swipeDismiss = delegate as SwipeDismissBehavior<*>
        // When w(view) is false the view is left as it is and the call reports no dismissal.
        if (!swipeDismiss.w(view)) return false
        val isRtl = view.layoutDirection == 1
        val dragDirection = swipeDismiss.d
        // The view slides out by its full width: left when d is 0 in right-to-left layout or 1 in
        // left-to-right, right otherwise; e.g. width 300, d 1, left-to-right gives -300.
        val offsetValue = if ((dragDirection == 0 && isRtl) || (dragDirection == 1 && !isRtl)) -view.width else view.width
        h1_2.a
        view.offsetLeftAndRight(offsetValue)
        // Alpha 0 hides the view once it is moved.
        view.alpha = 0.0f
        return true
    }

    /**
     * kind 5 holds an AIMessage, any other kind an AuthResult; both accept the value as completer
     * once, and a second call fails the check. The returned string names the delegate for kind 5
     * and this object otherwise.
     */
    override fun g(value: k_2): Any? = when (kind) {
        5 -> {
            val aiv = delegate as AIMessage
            JsonFactory.checkState(aiv.completer == null, "The result can only set once!")
            aiv.completer = value
            "FutureChain[$aiv]"
        }
        else -> {
            val aiv = delegate as AuthResult
            JsonFactory.checkState(aiv.completer == null, "The result can only set once!")
            aiv.completer = value
            "ListFuture[$this]"
        }
    }
}
