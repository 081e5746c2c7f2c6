/*
 * Holds two composable lambdas in one object, so each is built only once and every caller receives
 * the same instance: a full-size empty state for a Box, and a list footer.
 */
package live.vync.features.notifications.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.footers.VyncAppendStateFooter

object NotificationListSingletons {

    val emptyState: @Composable BoxScope.() -> Unit = {
        NotificationEmptyState(
            modifier = Modifier.fillMaxSize(),
        )
    }

    /**
     * The footer always shows loading, with no error, no empty message and a retry action that
     * does nothing.
     */
    val footer: @Composable (LazyItemScope.() -> Unit) = {
        VyncAppendStateFooter(
            isLoading = true,
            error = null,
            emptyMessage = null,
            onRetry = {},
        )
    }
}
