/*
 * Keeps three small composable bodies for the feed activity screen in one object: a spinner in the
 * theme's primary colour, a localised retry label for a row, and a compact spinner centred in a
 * full-width list item. Each one reads theme colours or string resources during composition, so it
 * follows the current theme and locale.
 */
package live.vync.features.home.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R

/**
 * Holder for the composable lambda bodies used inside
 * [FeedActivityScreen].
 */
internal object FeedActivityScreenSingletons {
    /** Progress spinner in the primary colour. */
    @Composable
    fun primaryIndicator() {
        CircularProgressIndicator(
            color = MaterialTheme.colorScheme.primary,
        )
    }

    /** "Retry" label for a row. */
    @Composable
    fun retryText(scope: RowScope) {
        Text(
            stringResource(R.string.shared_retry),
        )
    }

    /** Small spinner centred in a full-width list item. */
    @Composable
    fun centeredIndicator(scope: LazyItemScope) {
        // fillMaxWidth with Center alignment puts the spinner in the middle of the item, and with
        // 16dp of padding on each side the item is 22 + 32 = 54dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // A 2dp stroke and the onSurfaceVariant colour keep this 22dp spinner lighter than the
            // primary-coloured one above.
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                strokeWidth = 2.dp,
            )
        }
    }

}
