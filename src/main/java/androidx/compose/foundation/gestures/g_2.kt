/*
 * Wraps one of two animation callbacks behind Function1, chosen by the constructor used: the
 * ContentInViewNode one sets kind 0, the mouse-wheel one kind 1. Both keep a NestedScrollScope
 * plus three other captures and pass them, with invoke's argument, to a static helper.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import app.chat.support.CoroutineJob
import kotlin.jvm.internal.Ref

/**
 * kind 0: ContentInViewNode animation step, invoked with the animated value.
 * kind 1: mouse wheel scroll animation, invoked with the AnimationScope.
 */
public class g_2 : Function1<Any?, Any?> {
    /**
     * Fixed by the constructor; invoke's else branch serves kind 1.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val scope: NestedScrollScope

    /**
     * The per-frame callback goes into third, after the Ref and the scrolling logic.
     */
    constructor(ref: Ref.FloatRef, logic: MouseWheelScrollingLogic, scope: NestedScrollScope, onScroll: Function1<*, *>) {
        this.kind = 1; this.first = ref; this.second = logic; this.scope = scope; this.third = onScroll
    }
    constructor(node: ContentInViewNode, state: UpdatableAnimationState, job: CoroutineJob, scope: NestedScrollScope) {
        this.kind = 0; this.first = node; this.second = state; this.third = job; this.scope = scope
    }
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> `ContentInViewNode$launchAnimation$2$1`.f(first as ContentInViewNode, second as UpdatableAnimationState, third as CoroutineJob, scope, p1 as Float)
        else -> MouseWheelScrollingLogic.a(first as Ref.FloatRef, second as MouseWheelScrollingLogic, scope, third as Function1<*, *>, p1 as AnimationScope<*, *>)
    }
}
