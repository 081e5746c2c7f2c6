package app.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.j0_2
import androidx.activity.m0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import kotlin.sequences.firstOrNull
import kotlin.sequences.generateSequence
import kotlin.sequences.mapNotNull

/**
 * Resolves the current [j0_2] owner: the provided composition local first,
 * then the view tree of [LocalView], then the Context chain of [LocalContext].
 */
object ActivityLocator {
    /**
     * Defaults to null, so getCurrent falls through to the view and Context lookups unless an
     * owner is provided.
     */
    val LocalActivity: ProvidableCompositionLocal<j0_2?> = compositionLocalOf<j0_2?> { null }

    @Composable
    fun getCurrent(): j0_2? {
        LocalActivity.current?.let { return it }
        // Walks from the current view through m0_2.b and returns the first non-null result of
        // m0_2.c.
        val fromTree = generateSequence(LocalView.current, m0_2.b)
            .mapNotNull(m0_2.c)
            .firstOrNull()
        if (fromTree != null) return fromTree

        // Fallback: walk the ContextWrapper chain until an owner is found.
        var context: Context? = LocalContext.current
        // Stops at the first Context that is not a ContextWrapper, so that last base Context is
        // never tested.
        while (context is ContextWrapper) {
            if (context is j0_2) return context
            context = context.baseContext
        }
        return null
    }
}
