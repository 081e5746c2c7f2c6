/*
 * Small Compose pieces for list and search screens: a centered progress spinner for a lazy list
 * item, an OK label, a thin divider, and a search placeholder text and icon. Each function only
 * draws its element and keeps no state of its own.
 */
package live.vync.features.profile.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors

@Composable
internal fun loadingSpinner(scope: LazyItemScope) {

    // Filling the width and aligning to center keeps the 24dp spinner in the middle of the row,
    // with 16dp of padding on every side.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = AppColors.Secondary
        )
    }
}

@Composable
internal fun okText(scope: RowScope) {

    // The label is read from string resources, so it follows the device locale.
    Text(text = stringResource(R.string.common_ok))
}

@Composable
internal fun divider() {

    // The line colour comes from the theme's surfaceVariant, so it changes along with the active
    // color scheme.
    HorizontalDivider(
        thickness = 1.dp,
        color = MaterialTheme.colorScheme.surfaceVariant
    )
}

@Composable
internal fun searchPlaceholder() {

    // The placeholder text also comes from resources and follows the locale.
    Text(text = stringResource(R.string.search_placeholder))
}

@Composable
internal fun searchIcon() {

    // With a null contentDescription, accessibility services treat the icon as decorative.
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = null
    )
}
