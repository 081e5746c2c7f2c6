/*
 * Runs one of three callbacks chosen by kind, with first and second holding the values each branch
 * casts. Kinds 0 and 1 store a loaded community or an error message in Compose state and set the
 * loaded flag. Any other kind acts as a DisposableEffect body that attaches a lifecycle observer
 * built from the detail view model. A kind that doesn't match its arguments fails with
 * ClassCastException.
 */
package live.vync.features.communities.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import kotlin.Unit
import kotlin.jvm.internal.Ref.BooleanRef
import live.vync.features.communities.viewmodel.CommunityDetailViewModel
import live.vync.features.profile.models.Community

class CommunityDetailEffects(
    val kind: Int,
    val first: Any,
    val second: Any
) : Function1<Any?, Any?> {
    /**
     * Kinds 0 and 1 yield Unit, and the else branch yields a DisposableEffectResult.
     */
    override fun invoke(p1: Any?) = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val state = first as MutableState<Community?>
            @Suppress("UNCHECKED_CAST")
            val loaded = second as MutableState<Boolean>
            state.value = p1 as Community?
            loaded.value = true
            Unit
        }
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val error = first as MutableState<String?>
            @Suppress("UNCHECKED_CAST")
            val loaded = second as MutableState<Boolean>
            error.value = p1 as String?
            loaded.value = true
            Unit
        }
        else -> {
            // Registers the observer on the owner's lifecycle and returns the effect's dispose handle.
            val lifecycleOwner = first as LifecycleOwner
            val viewModel = second as CommunityDetailViewModel
            val disposableEffectScope = p1 as DisposableEffectScope
            // A new BooleanRef, starting false, is made on each run of the effect, so every
            // observer gets its own flag.
            val firstComposition = BooleanRef()
            val observer = RefreshOnResumeObserver(firstComposition, viewModel)
            lifecycleOwner.lifecycle.addObserver(observer)
            // Disposing the effect takes the observer off the lifecycle again.
            object : DisposableEffectResult {
                override fun dispose() {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }
        }
    }
}
