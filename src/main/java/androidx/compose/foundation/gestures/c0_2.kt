package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.internal.Ref

/** kind 0 runs the animateRotateBy frame callback; any other kind runs the animateZoomBy one. */
public class c0_2(
    val ref: Ref.FloatRef,
    val scope: TransformScope,
    val delta: Long,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Both kinds share one FloatRef, and the argument must be the AnimationScope driving the
     * animation or the cast throws.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> `TransformableStateKt$animateRotateBy$3`.a(ref, scope, delta, p1 as AnimationScope<*, *>)
        else -> `TransformableStateKt$animateZoomBy$4`.a(ref, scope, delta, p1 as AnimationScope<*, *>)
    }
}
