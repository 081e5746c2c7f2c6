/*
 * Collects many unrelated single-argument callbacks into one class, each instance holding one
 * captured object. Kind is fixed at construction and picks the body invoke runs. Some kinds
 * forward to static helpers. Some answer a yes/no question about p1. Some set graphics layer
 * properties, and some release resources. The secondary constructor always yields kind 20, which
 * falls to the else branch and unlocks the captured mutex.
 */
package androidx.compose.foundation.gestures

import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.media3.ui.PlayerView
import androidx.room.b_2
import androidx.room.s0_2
import app.video.autoplay.VideoAutoplayHandle
import coil.disk.DiskLruCache
import effects.DisposeAction
import filter.KeyFilter
import java.io.IOException
import kotlin.jvm.internal.Ref
import live.social.MainActivity
import live.vync.core.media.components.ComposeHelpers
import live.vync.features.home.screens.ContentDrawer
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager
import live.vync.features.notifications.NotificationDecision
import live.vync.features.notifications.inapp.InAppNotification
import store.FileStore
import store.FinalState
import kotlinx.coroutines.sync.KeyedMutexImpl
import kotlinx.coroutines.sync.SemaphoreWaiter

/**
 * Shared lambda body for single-argument callbacks; [kind] selects which captured closure runs.
 */
public class o(val captured: Any?, val kind: Int) : Function1<Any?, Any?> {
    constructor(mutex: KeyedMutexImpl, waiter: SemaphoreWaiter) : this(mutex, 20)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> DragGestureNode.a(captured as DragGestureNode, p1 as PointerType)
        1 -> ScrollingLogic.a(captured as ScrollingLogic, p1 as Offset)
        2 -> BasicTextContextMenuProviderKt.c(captured as BasicTextContextMenuProvider, p1 as DisposableEffectScope)
        3 -> SnapshotStateObserver.c(captured as SnapshotStateObserver, p1)
        4 -> FontFamilyResolverImpl.d(captured as FontFamilyResolverImpl, p1 as TypefaceRequest)
        // True when p1 is not among the filter's keys, so the callback acts as an exclusion
        // predicate.
        5 -> !(captured as KeyFilter).keys().contains(p1 as String)
        6 -> (captured as s0_2).createOpenHelper(p1 as b_2)
        7 -> DiskLruCache.d(captured as DiskLruCache, p1 as IOException)
        // Only raises the cache's flag w; p1 is ignored.
        8 -> {
            (captured as okhttp3.internal.cache.DiskLruCache).w = true
            Unit
        }
        9 -> {
            val mainActivity = captured as MainActivity
            val notification = p1 as InAppNotification
            val category = notification.category
            val recipientId = notification.recipientId
            val accountId = mainActivity.ownerScope.activeAccountId()
            // The marker string stands for no active account and becomes null before the decision.
            val activeAccountId = if (accountId == "!no-active-account") null else accountId
            // True only when the decision for this category, recipient and account is OPEN.
            NotificationDecision.decide(category, recipientId, activeAccountId) == NotificationDecision.OPEN
        }
        // Kinds 10 and 11 ignore p1 and return the captured view itself.
        10 -> captured as PlayerView
        11 -> captured as FrameLayout
        12 -> {
            val animatable = captured as Animatable<*, *>
            val scope = p1 as GraphicsLayerScope
            scope.scaleY = (ComposeHelpers.resolveValue(animatable.value as Number, scope, animatable) as Number).toFloat()
            Unit
        }
        13 -> {
            val layer = captured as GraphicsLayer
            val scope = p1 as ContentDrawScope
            // Records the content into the captured layer first and then draws that layer, so the
            // content reaches the screen through the layer.
            with(scope) { layer.record(block = ContentDrawer(scope, 0)) }
            scope.drawLayer(layer)
            Unit
        }
        14 -> {
            (p1 as GraphicsLayerScope).translationY = (captured as MutableFloatState).floatValue
            Unit
        }
        15 -> {
            val manager = captured as LivestreamMiniPlayerManager
            // Stops the mini player only if it is showing the livestream whose id is p1; any other
            // id leaves it running.
            if (manager.state.value.livestreamId == p1 as String) {
                manager.stop()
            }
            Unit
        }
        // True when the bundle lacks the key.
        16 -> !(captured as Bundle).containsKey(p1 as String)
        17 -> {
            val key = p1 as String
            val element = (captured as Ref.ObjectRef<*>).element
            // A null bundle counts as lacking every key, so the result is true.
            element == null || !(element as Bundle).containsKey(key)
        }
        // Ignores p1 and builds a new DisposeAction for the captured handle, with argument 2, on
        // each call.
        18 -> DisposeAction(captured as VideoAutoplayHandle, 2)
        19 -> {
            val store = captured as FileStore
            val error = p1 as Throwable?
            if (error != null) {
                store.cache.update(FinalState(error))
            }
            // Closes the lazy connection only if it was created, so finishing never opens one just
            // to close it.
            if (store.connection.isInitialized()) {
                store.connection.value.close()
            }
            Unit
        }
        else -> {
            (captured as KeyedMutexImpl).unlock(null)
            Unit
        }
    }
}
