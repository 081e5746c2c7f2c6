package live.vync.features.wallet.gifts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

/**
 * File-private, so it does not clash with the same-named helper elsewhere. The RowScope receiver
 * limits calls to Row content.
 */
@Composable
private fun RowScope.retryText() {
    Text(text = stringResource(R.string.gifter_screen_retry), color = Color.White)
}

/**
 * Callable only inside a lazy-list item. 12dp above and 4dp below keep the title nearer the items
 * after it.
 */
@Composable
private fun LazyItemScope.unlocksTitle() {
    Text(
        text = stringResource(R.string.gifter_screen_unlocks_title),
        style = AppTypography.titleMedium,
        color = MaterialTheme.colorScheme.onBackground,
        modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
    )
}
