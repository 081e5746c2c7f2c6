/*
 * Exposes two composable lambdas for the wallet history list: a centered progress spinner shown as
 * a lazy list item and a retry label placed inside a row. Each is stored once as a field of this
 * object, so every read returns the same lambda instance.
 */
package live.vync.features.wallet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors

object WalletHistoryComposables {
    val retryTextLambda: @Composable RowScope.() -> Unit = { retryText() }
    val loadingItemLambda: @Composable LazyItemScope.() -> Unit = { loadingItem() }

    @Composable
    private fun LazyItemScope.loadingItem() {
        // Fills the item width with 12dp padding so the spinner sits centered beneath the rows.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(strokeWidth = 2.dp)
        }
    }

    @Composable
    private fun RowScope.retryText() {
        // The label text comes from a string resource and is drawn in the theme's on-primary
        // colour.
        Text(stringResource(R.string.gifter_screen_retry), color = AppColors.OnPrimary)
    }
}
