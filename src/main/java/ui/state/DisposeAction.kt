/*
 * Runs one of six cleanup routines when a Compose disposable effect ends, chosen by index. The
 * three untyped values are cast to different types in each branch, so every index needs its own
 * matching arguments or the casts fail. Most branches detach a lifecycle observer from its owner.
 * The others remove a map entry, or mark a back-stack entry complete and drop it from a list, and
 * the last also clears a shared active-state holder.
 */
package ui.state

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ComposeLifecycleObserver
import androidx.core.view.LifecycleObserverAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.media3.muxer.MultiDispatcher
import com.facebook.imagepipeline.nativecode.ActiveStateHolder
import java.util.HashMap
import kotlin.jvm.internal.Ref
import live.vync.features.editor.ImageEditorViewModel
import live.vync.features.editor.ImageEditorLifecycleObserver
import live.vync.features.livestream.gift.combo.ComboEntry
import live.vync.features.livestream.gift.combo.ComboParticleEmitter
import live.vync.features.messaging.screens.ScreenStubs
import navstate.NavBackStackEntry
import navhost.NavStateOwner

class DisposeAction(val lifecycleOwner: Any?, val observer: Any?, val lifecycleRef: Any?, val index: Int) : DisposableEffectResult {
    override fun dispose() {
        // Any index outside 0 to 4 runs the final branch.
        when (this.index) {
            0 -> {
                (this.lifecycleOwner as LifecycleOwner).lifecycle.removeObserver(this.observer as LifecycleObserverAdapter)
                // The element is only read and type-checked; nothing else is done with it.
                val ref = (this.lifecycleRef as Ref.ObjectRef<*>).element as ScreenStubs?
            }
            1 -> {
                (this.lifecycleOwner as LifecycleOwner).lifecycle.removeObserver(this.observer as LifecycleObserverAdapter)
                // A non-null element leads to MultiDispatcher.throwClassCast; a null one ends the
                // cleanup after the observer is removed.
                if((this.lifecycleRef as Ref.ObjectRef<*>).element!=null) {
                    MultiDispatcher.throwClassCast()
                }
            }
            2 -> {
                (lifecycleOwner as LifecycleOwner).lifecycle.removeObserver(observer as ImageEditorLifecycleObserver)
                (lifecycleRef as ImageEditorViewModel).commitSnapshot()
            }
            3 -> {
                val map = lifecycleOwner as HashMap<Any?, Any?>
                val entry = observer as ComboEntry
                // The entry is removed only if the map still holds this exact emitter by reference
                // under the item key, so a different emitter stored under the same key stays. A
                // null emitter matches an absent key, and remove then has nothing to remove.
                if (map.get(entry.item.key)===lifecycleRef as ComboParticleEmitter?) {
                    map.remove(entry.item.key)
                }
            }
            // The entry is marked complete before it is removed from the list.
            4 -> {
                (this.lifecycleOwner as NavStateOwner).stateHolder().markComplete(this.observer as NavBackStackEntry)
                (this.lifecycleRef as SnapshotStateList<Any?>).remove(this.observer)
            }
            else -> {
                (this.lifecycleOwner as LifecycleOwner).lifecycle.removeObserver(this.observer as ComposeLifecycleObserver)
                val ref = this.lifecycleRef as StaggeredGridState?
                if (ActiveStateHolder.active === ref) {
                    ActiveStateHolder.active = null
                }
            }
        }
    }
}
