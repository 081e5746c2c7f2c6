/*
 * Supplies the four lambdas a NavHost takes for the auth sheet's graph. Each pairs a slide of a
 * quarter of the width with a fade over the same duration.
 */
package motion

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/** Transitions of the auth screens' NavHost: inside the sheet, a form slides in from the side it is opened from. */
object AuthTransitions {
    object SheetGraph {
        /**
         * Shared by all four lambdas, so every slide and fade ends together.
         */
        private const val DURATION_MS = 250

        /**
         * Going forward, the new form starts a quarter width to the right, e.g. 270 px on a 1080
         * px screen.
         */
        val EnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
            slideInHorizontally(tween(DURATION_MS)) { it / 4 } + fadeIn(tween(DURATION_MS))
        }
        /**
         * The covered form drifts a quarter width left, the same way the new one moves.
         */
        val ExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
            slideOutHorizontally(tween(DURATION_MS)) { -it / 4 } + fadeOut(tween(DURATION_MS))
        }
        /**
         * Going back flips the signs: the returning form comes from the left, and the leaving one
         * goes right.
         */
        val PopEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
            slideInHorizontally(tween(DURATION_MS)) { -it / 4 } + fadeIn(tween(DURATION_MS))
        }
        val PopExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
            slideOutHorizontally(tween(DURATION_MS)) { it / 4 } + fadeOut(tween(DURATION_MS))
        }
    }
}
