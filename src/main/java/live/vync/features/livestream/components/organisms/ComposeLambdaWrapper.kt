/*
 * Bundles three unrelated three-argument lambdas into one Function3 class, with kind choosing the
 * body. Kind 0 measures a single child and places it at a vertical offset, kind 1 forwards to
 * chatBackgroundRow, and every other kind forwards to renderCenteredInBand. Each branch casts
 * content and its untyped arguments to the types it expects, so a caller must pair each kind with
 * matching arguments or a ClassCastException is thrown.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt
import live.vync.features.messaging.screens.chatBackgroundRow
import live.vync.features.profile.components.renderCenteredInBand

/**
 * Three-argument lambda shared by several call sites; [kind] selects the body.
 */
class ComposeLambdaWrapper(
    val dimension: Float,
    val kind: Int,
    val content: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
  /**
   * Always builds the kind 0 layout block.
   */
  constructor(content: Function0<*>, dimension: Float) : this(dimension, 0, content)

  override fun invoke(p1:Any?, p2:Any?, p3:Any?):Any? {
    when (kind) {
      0 -> {
        val onPlace = content as Function0<*>
        val receiver = p1 as MeasureScope
        val measurable = p2 as Measurable
        val constraints = p3 as Constraints
        // Zeroing the minimums lets the child measure smaller than the incoming constraints while
        // the layout itself still takes the full maximum size.
        val placeable = measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
        return receiver.layout(constraints.maxWidth, constraints.maxHeight) {
          // The progress lambda is called inside the placement block, so it is evaluated each time
          // placement runs rather than during measurement.
          val progress = (onPlace.invoke() as Number).toFloat()
          // The offset is progress scaled by dimension; for example, progress 0.5 with dimension
          // 300 places the child 150 px down.
          placeable.place(0, (progress * dimension).roundToInt())
        }
      }
      1 -> return chatBackgroundRow(dimension, content as MutableState<*>, p1 as LazyItemScope, p2 as Composer, p3 as Int)
      else -> return renderCenteredInBand(
        dimension,
        content as Function3<*, *, *, *>,
        p1 as BoxWithConstraintsScope,
        p2 as Composer,
        p3 as Int,
      )
    }
  }
}
