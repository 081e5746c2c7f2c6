/*
 * A Function1 class like the one above, but it also captures a Long and a third object; kind picks
 * the branch. Kinds 0–2 forward all captures and the input to helpers. Kind 3 adds one lazy-list
 * item per list entry. Other kinds update a video editor overlay animation and then publish the
 * property and input as state.
 */
package androidx.compose.foundation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import kotlin.jvm.internal.Ref
import live.vync.core.components.SelectorLambda
import live.vync.core.mentions.ui.ItemKeyExtractor
import live.vync.features.cylara.components.molecules.KickedUserItemContent
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.animation.AnimatedProperty

/**
 * kind is given as a plain constructor parameter and stored through init.
 */
class LongCaptureLambda(val first: Any?, val second: Any?, val the: Long, val third: Any?, kind: Int) :
    Function1<Any?, Any?> {
    val kind: Int

    /**
     * Fixes kind to 3 and reorders the arguments, so selectedKeys becomes second and onRemoveUser
     * becomes third.
     */
    constructor(items: List<*>, the: Long, selectedKeys: Set<*>, onRemoveUser: Function1<*, *>) :
        this(items, selectedKeys, the, onRemoveUser, 3)

    /**
     * Fixes kind to 2, so the FloatArray becomes first and the IntRef becomes second.
     */
    constructor(the: Long, startAndEnd: FloatArray, index: Ref.IntRef, preIncrementTall: Ref.FloatRef) :
        this(startAndEnd, index, the, preIncrementTall, 2)

    init {
        this.kind = kind
    }

    override operator fun invoke(input: Any?): Any {
        return when (this.kind) {
            0 -> BorderModifierNode.c(first as Rect, second as Ref.ObjectRef<*>, the, third as ColorFilter, input as ContentDrawScope)
            1 -> PullToRefreshKt.f(first as FloatProducer, second as State<Nothing>, the, third as Path, input as DrawScope)
            2 -> MultiParagraph.b(the, first as FloatArray, second as Ref.IntRef, third as Ref.FloatRef, input as ParagraphInfo)
            // Keys and content types are both read from the same list through ItemKeyExtractor,
            // called with different integer arguments. Each item's content gets the list, the
            // Long, the selected set and the removal callback.
            3 -> (input as LazyListScope).items(
                count = (first as List<*>).size,
                key = ItemKeyExtractor(first as List<*>, 5, SelectorLambda(20)),
                contentType = ItemKeyExtractor(first as List<*>, 6),
                itemContent = composableLambdaInstance(
                    802480018,
                    true,
                    KickedUserItemContent(first as List<*>, the, second as Set<*>, third as Function1<*, *>)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
            else -> {
                (first as VideoEditorViewModel).updateOverlayAnimation(second as AnimatedProperty, this.the, input as Long)
                (third as MutableState<Pair<AnimatedProperty, Long>?>).value =
                    (second as AnimatedProperty) to (input as Long)
                Unit
            }
        }
    }
}
