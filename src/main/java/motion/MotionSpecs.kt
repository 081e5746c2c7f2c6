package motion

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry

/**
 * The app's shared motion: a short tween for fades and scales, a medium one for slides, and the
 * screen transitions of a NavHost (a new screen slides in from the end, the one it covers moves a
 * quarter of the way out; going back reverses both).
 */
object MotionSpecs {
    @JvmField
    val shortTween: FiniteAnimationSpec<Float> = tween(durationMillis = 150)

    @JvmField
    val mediumTween: FiniteAnimationSpec<IntOffset> = tween(durationMillis = 300)

    @JvmField
    val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, mediumTween)
    }

    @JvmField
    val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start, mediumTween) { it / 4 }
    }

    @JvmField
    val popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, mediumTween) { it / 4 }
    }

    @JvmField
    val popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, mediumTween)
    }
}
