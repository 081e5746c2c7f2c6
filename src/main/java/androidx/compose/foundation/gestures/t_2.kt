/*
 * Two-argument callback that pairs a Ref with a scope and forwards both, plus invoke's two
 * arguments, to the static helper chosen by kind. The same Ref object reaches every call, so
 * whatever the helper writes to it is seen by the next call.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * - kind=0 → animateScrollBy on a Float delta
 * - kind=1 → animateScrollBy on an Offset delta
 * - kind=2 → semanticsScrollBy
 * - kind=3 → anchored drag (scope, previousOffset, values)
 */
public class t_2(
    val ref: Serializable,
    val scope: Any?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Builds kind 3, storing the Ref in ref and the drag scope in scope, the order the else branch
     * casts them from.
     */
    constructor(scope: AnchoredDragScope, previousOffset: Ref.FloatRef) : this(previousOffset, scope, 3)

    /**
     * Kinds 0 and 3 take pairs of Floats, kinds 1 and 2 pairs of Offsets; passing the other pair
     * type fails the cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> `ScrollExtensionsKt$animateScrollBy$2`.a(ref as Ref.FloatRef, scope as ScrollScope, p1 as Float, p2 as Float)
        1 -> `ScrollExtensionsKt$animateScrollBy$4`.a(ref as Ref.LongRef, scope as Scroll2DScope, p1 as Offset, p2 as Offset)
        2 -> `Scrollable2DKt$semanticsScrollBy$2`.a(ref as Ref.LongRef, scope as NestedScrollScope, p1 as Offset, p2 as Offset)
        else -> AnchoredDraggableKt.f(scope as AnchoredDragScope, ref as Ref.FloatRef, p1 as Float, p2 as Float)
    }
}
