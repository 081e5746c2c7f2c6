package app.video.autoplay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

val LocalVideoAutoplayScope = staticCompositionLocalOf<VideoAutoplayHandle?> { null }

@Composable
fun rememberVideoAutoplayScope(active: Boolean = true): VideoAutoplayHandle {
    val scope = remember { VideoAutoplayHandle(AutoplayCoordinator.Empty) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val activeState = rememberUpdatedState(active)
    // STARTED counts as resumed here, so a visible but paused screen can still autoplay.
    val resumedState = remember { mutableStateOf(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            resumedState.value = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Leaving composition deactivates the handle, so the coordinator drops it from its list.
    DisposableEffect(scope) {
        onDispose { scope.setActive(false) }
    }

    // Both states are read in composition, so a lifecycle change recomposes and the effect runs
    // again. It runs after every recomposition. setActive returns early when the value has not
    // changed, so repeats cost little.
    val target = activeState.value && resumedState.value
    SideEffect {
        scope.setActive(target)
    }

    return scope
}
