/*
 * Defines two composable lambdas stored as top-level values for a community media grid: a loading
 * cell used inside a lazy grid item and empty-state text used inside a column. A top-level val is
 * initialized once, so callers receive the same lambda instance each time instead of a new one.
 */
package live.vync.features.communities.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.AppColors.SlateGrey

/**
 * The receiver is LazyGridItemScope, so this lambda can only be invoked as grid item content. It
 * fills the cell width, adds 16dp padding and centers the spinner.
 */
internal val loadingItemLambda: @Composable LazyGridItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // No progress value is given, so the indicator is indeterminate and spins until the cell
        // is removed.
        CircularProgressIndicator()
    }
}

// Empty-state text shown when the community has no media.
internal val emptyMediaLambda: @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(R.string.community_no_media),
        color = SlateGrey,
        textAlign = TextAlign.Center,
        style = AppTypography.bodyMedium,
    )
}
