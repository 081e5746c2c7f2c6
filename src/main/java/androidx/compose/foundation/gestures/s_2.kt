/*
 * Single-argument callback with five captures whose types depend on kind. Kind 0 passes the
 * mouse-wheel logic, three Ref holders and a ScrollingLogic, with the Float argument, to the
 * dispatch helper. Any other kind hands two functions, an animation spec, a decay spec and p1 to
 * AnchoredDraggableState's helper.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import kotlin.jvm.internal.Ref

/**
 * kind 0 forwards a mouse wheel scroll delta; any other kind forwards to AnchoredDraggableState's helper.
 */
public class s_2(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.a(
            first as MouseWheelScrollingLogic,
            second as Ref.ObjectRef<*>,
            third as Ref.FloatRef,
            fourth as ScrollingLogic,
            fifth as Ref.BooleanRef,
            p1 as Float
        )
        else -> AnchoredDraggableState.h(first as Function1<Any?, Any?>, second as Function0<Any?>, third as AnimationSpec<Float>, fourth as DecayAnimationSpec<Float>, fifth as Function1<Any?, Any?>, p1)
    }
}
