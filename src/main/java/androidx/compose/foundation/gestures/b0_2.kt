package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * kind 0 runs the animateBy frame callback; any other kind runs the animatePanBy one.
 */
public class b0_2(
    val ref: Serializable,
    val scope: TransformScope,
    val delta: Long,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The ref is cast to ObjectRef for kind 0 and to LongRef for any other kind, so the captured
     * ref must match the kind.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> `TransformableStateKt$animateBy$4`.a(ref as Ref.ObjectRef<*>, scope, delta, p1 as AnimationScope<*, *>)
        else -> `TransformableStateKt$animatePanBy$3`.a(ref as Ref.LongRef, scope, delta, p1 as AnimationScope<*, *>)
    }
}
