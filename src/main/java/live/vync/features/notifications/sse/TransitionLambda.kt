/*
 * Top-level helpers used as callbacks and lambdas: JSON configuration, error reporting, context
 * unwrapping, ViewModel factories, navigation enter and exit transitions, coroutine-element casts
 * and a DataStore coordinator. Nearly all are stateless and ignore parameters they do not need.
 */
package live.vync.features.notifications.sse

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavControllerViewModel
import androidx.navigation.compose.BackStackEntryIdViewModel
import kotlinx.serialization.json.JsonBuilder
import java.io.File
import kotlin.coroutines.CoroutineContext
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.rewards.repository.RewardsRepository
import live.vync.features.settings.repository.SettingsRepository
import motion.MotionSpecs
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import app.chat.support.c0_2
import app.chat.support.k1_2
import transitions.TransitionFunction
import androidx.datastore.core.InterProcessCoordinator
import androidx.datastore.core.createSingleProcessCoordinator

/**
 * Unknown keys are skipped when decoding, and isLenient accepts input such as unquoted strings.
 */
fun configureJson(jSONConfigurationDsl: JsonBuilder): Unit {
    jSONConfigurationDsl.ignoreUnknownKeys = true
    jSONConfigurationDsl.isLenient = true
    return Unit
}

/**
 * Hands the throwable to ErrorReporter.report.
 */
fun logNotificationsError(error: Throwable): Unit {
    Timber.tag("NotificationsViewModel")
    ErrorReporter.report(error)
    return Unit
}

/**
 * Each of these three delegates to its repository's own configureJson.
 */
fun configureProfileJson(jSONConfigurationDsl: JsonBuilder) = ProfileRepository.configureJson(jSONConfigurationDsl)

fun configureRewardsJson(jSONConfigurationDsl: JsonBuilder) = RewardsRepository.configureJson(jSONConfigurationDsl)

fun configureSettingsJson(jSONConfigurationDsl: JsonBuilder) = SettingsRepository.configureJson(jSONConfigurationDsl)

/**
 * Content drawn outside the graphics layer's bounds is not cut off.
 */
fun disableClip(graphicsLayerScope: GraphicsLayerScope): Unit {
    graphicsLayerScope.clip = false
    return Unit
}

/**
 * Unwraps one level only, and returns null for a Context that is not a ContextWrapper.
 * unwrapContext does the same.
 */
fun baseContextOf(context: Context): Context? {
    return (context as? ContextWrapper)?.baseContext
}

fun unwrapContext(context: Context): Context? {
    return (context as? ContextWrapper)?.baseContext
}

/**
 * The creation extras are ignored, so every call builds a fresh instance.
 */
fun createNavControllerViewModel(creationExtras: CreationExtras): NavControllerViewModel {
    return NavControllerViewModel()
}

fun entryValue(entry: NavDestination) = entry.c_3

/**
 * The as? cast yields null when the element is of another type; executorDispatcherOrNull does the
 * same for k1_2.
 */
fun dispatcherOrNull(context: CoroutineContext.Element): c0_2? {
    return context as? c0_2
}

fun executorDispatcherOrNull(context: CoroutineContext.Element): k1_2? {
    return context as? k1_2
}

/**
 * The SavedStateHandle comes from the extras, so the ViewModel's saved state is that of the entry
 * whose extras are passed.
 */
fun createBackStackEntryIdViewModel(creationExtras: CreationExtras): BackStackEntryIdViewModel {
    return BackStackEntryIdViewModel(creationExtras.createSavedStateHandle())
}

/**
 * Push and pop fades all use the same 700 ms tween, and the scope argument is unused.
 */
fun fadeInTransition(animatedContentTransitionScope: AnimatedContentTransitionScope<*>): EnterTransition {
    return fadeIn(tween(durationMillis = 700))
}

fun fadeInPopTransition(animatedContentTransitionScope: AnimatedContentTransitionScope<*>): EnterTransition {
    return fadeIn(tween(durationMillis = 700))
}

fun fadeOutTransition(animatedContentTransitionScope: AnimatedContentTransitionScope<*>): ExitTransition {
    return fadeOut(tween(durationMillis = 700))
}

fun nodeValue(node: NavBackStackEntry) = node.f

fun fadeOutPopTransition(animatedContentTransitionScope: AnimatedContentTransitionScope<*>): ExitTransition {
    return fadeOut(tween(durationMillis = 700))
}

fun passThrough(value: Any?): Any? {
    return value
}

/**
 * With EnterTransition.None the incoming screen appears at once, with no animation.
 */
fun noEnterTransition(animatedContentTransitionScope: AnimatedContentTransitionScope<*>): EnterTransition {
    return EnterTransition.None
}

/**
 * Uses the shared short tween from MotionSpecs.
 */
fun quickFadeOut(animatedContentTransitionScope: AnimatedContentTransitionScope<*>): ExitTransition {
    return fadeOut(MotionSpecs.shortTween)
}

fun noPopEnterTransition(animatedContentTransitionScope: AnimatedContentTransitionScope<*>): EnterTransition {
    return EnterTransition.None
}

/**
 * Scales down to 90% while fading, and both parts share one spec so they run in step.
 */
fun scaleFadeOut(animatedContentTransitionScope: AnimatedContentTransitionScope<*>): ExitTransition {
    val shortTween = MotionSpecs.shortTween
    val exit = scaleOut(shortTween, 0.9f).plus(fadeOut(shortTween))
    return exit
}

/**
 * With no offset given, the slide covers the full container distance.
 */
fun slideInTowardsStart(containerTransitionScope: AnimatedContentTransitionScope<*>): EnterTransition {
    return containerTransitionScope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, MotionSpecs.mediumTween)
}

/**
 * The outgoing screen moves only a quarter of the distance: 1080 px becomes 270 px.
 */
fun slideOutTowardsStart(containerTransitionScope: AnimatedContentTransitionScope<*>): ExitTransition {
    return containerTransitionScope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start, MotionSpecs.mediumTween, ::quarterOffset)
}

/**
 * The initial offset comes from TransitionFunction(13), cast to an Int-to-Int function.
 */
fun slideInTowardsEnd(containerTransitionScope: AnimatedContentTransitionScope<*>): EnterTransition {
    @Suppress("UNCHECKED_CAST")
    return containerTransitionScope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, MotionSpecs.mediumTween, TransitionFunction(13) as (Int) -> Int)
}

fun slideOutTowardsEnd(containerTransitionScope: AnimatedContentTransitionScope<*>): ExitTransition {
    // The default offset moves the screen the full distance.
    return containerTransitionScope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, MotionSpecs.mediumTween)
}

/**
 * Integer division truncates toward zero: 7 gives 1 and -7 gives -1.
 */
fun quarterOffset(distance: Int): Int {
    return distance / 4
}

/**
 * Canonicalising resolves ".." and symlinks, so different paths to one file produce the same
 * coordinator key.
 */
fun newInstanceForFile(file: File): InterProcessCoordinator {
    return createSingleProcessCoordinator(file.canonicalFile.absolutePath)
}

/**
 * Throws if value is null or is not a y6.k_2.
 */
fun castValue(value: Any?): y6.k_2 {
    return value as y6.k_2
}
