/*
 * Dispatches one-argument animation callbacks by selector to one of two helpers, passing the four
 * captured values plus the argument.
 */
package androidx.compose.animation.core

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/** One-argument animation callback whose action is chosen by [selector]. */
class a_2(
    @JvmField val selector: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?
) : Function1<Any?, Any?> {
    /**
     * Selector 0 expects an AnimationScope argument; any other selector treats the argument as a
     * Long.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> `Animatable$runAnimation$2`.a(first as Animatable<*, *>, second as AnimationState<*, *>, third as Function1<*, *>, fourth as Ref.BooleanRef, p1 as AnimationScope<*, *>)
        else -> `InfiniteTransition$run$1$1`.a(first as MutableState<*>, second as InfiniteTransition, third as Ref.FloatRef, fourth as CoroutineScope, p1 as Long)
    }
}
