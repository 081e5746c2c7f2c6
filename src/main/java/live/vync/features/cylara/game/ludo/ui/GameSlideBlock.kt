/*
 * Single-argument callbacks that share one MutableIntState, with caseId choosing at construction
 * whether to write a value into it or read it. Writers store an Int, a height or a width, and
 * readers multiply the stored value into horizontal slide offsets.
 */
package live.vync.features.cylara.game.ludo.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class GameSlideBlock(private val state: MutableIntState, private val caseId: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Setter cases fall through to Unit, while cases 3, 4 and 5 return their own value.
        when (caseId) {
            0 -> state.intValue = p1 as Int
            // Cases 1 and 2 keep only the height of a measured size, and case 10 keeps the width
            // of laid-out coordinates.
            1 -> state.intValue = (p1 as IntSize).height
            2 -> state.intValue = (p1 as IntSize).height
            3 -> {
                val intState = state
                // Slides in from the side scaled by the state's direction, slides out the opposite way.
                return slideInHorizontally { p1 ->
                    val i = p1 as Int
                    // With a stored 1 and a full width of 400 px, content enters from x = 400 and
                    // leaves toward −400. A stored −1 mirrors both directions, and 0 leaves only
                    // the fade.
                    intState.intValue * i
                }.plus(
                    fadeIn(
                        tween(300)
                    )
                ).togetherWith(
                    slideOutHorizontally { p1 ->
                        val i = p1 as Int
                        intState.intValue * -i
                    }.plus(
                        fadeOut(
                            tween(
                                200
                            )
                        )
                    )
                )
            }
            4 -> {
                // Cases 4 and 5 give case 3's enter and exit offsets on their own; for example,
                // stored −1 and width 300 give −300 and 300.
                return state.intValue * (p1 as Int)
            }
            5 -> {
                return state.intValue * -(p1 as Int)
            }
            6 -> state.intValue = p1 as Int
            7 -> state.intValue = p1 as Int
            8 -> state.intValue = p1 as Int
            9 -> state.intValue = p1 as Int
            10 -> state.intValue = (p1 as LayoutCoordinates).size.width
            else -> state.intValue = p1 as Int
        }
        return Unit
    }
}
