/*
 * Provides the placeholder row that a lazy list shows while data loads. The row is a full-width
 * loading indicator with 24 dp of space above and below, offered both as a composable and as an
 * item lambda that calls it.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.footers.VyncLoadingState

object LoadingItemComposables {
    // List item shown while the privacy settings are loading.
    @JvmField
    val loadingItemLambda: @Composable LazyItemScope.() -> Unit = { loadingItem(this) }

    @Composable
    fun loadingItem(scope: LazyItemScope) {
        VyncLoadingState(
            modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp)
        )
    }
}
