package ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Returns a ViewModel scoped to the host Activity, however deep in the
 * composition tree the caller is.
 *
 * Walks the Compose `Context` chain up to the host `Activity` and, if that
 * Activity is a [ViewModelStoreOwner], creates the ViewModel through the Hilt
 * view model factory with the Activity as the owner and its default creation
 * extras.
 *
 * Falls back to the composition-local `LocalViewModelStoreOwner.current`
 * when no such Activity can be found on the Context chain.
 *
 * @return The Activity-scoped ViewModel of type [VM], or null if neither an
 *   Activity ancestor nor a composition-local owner can be found.
 */
@Composable
inline fun <reified VM : ViewModel> activityScopedViewModel(): VM? {
    val activity = findActivity(LocalContext.current)
    // Only an Activity that is also a ViewModelStoreOwner gives Activity scope. Otherwise the
    // composition-local owner is used, which may be narrower than the Activity.
    if (activity is ViewModelStoreOwner) {
        // With a null key there is one instance per ViewModel class per owner, so every caller
        // under the same Activity gets the same instance.
        return viewModel(
            viewModelStoreOwner = activity,
            key = null,
            factory = (activity as? HasDefaultViewModelProviderFactory)?.let { HiltViewModelFactory(activity, it.defaultViewModelProviderFactory) },
            extras = (activity as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty,
        )
    }
    val owner = LocalViewModelStoreOwner.current
    if (owner != null) {
        return viewModel(
            viewModelStoreOwner = owner,
            key = null,
            factory = (owner as? HasDefaultViewModelProviderFactory)?.let { HiltViewModelFactory(LocalContext.current, it.defaultViewModelProviderFactory) },
            extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty,
        )
    }
    // Reached only when neither owner exists. It throws IllegalStateException.
    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    return null
}

/**
 * Walks the [Context] wrapper chain to find the host [Activity], if any.
 *
 * @return The host [Activity], or null if [context] (and its
 *   `ContextWrapper.baseContext` chain) has no Activity ancestor.
 */
fun findActivity(context: Context): Activity? {
    var ctx: Context = context
    // The walk stops at the first context that is not a wrapper and returns null.
    while (ctx is ContextWrapper) {
        // Activity is itself a ContextWrapper, so it must be checked before unwrapping or it would
        // be skipped.
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}
