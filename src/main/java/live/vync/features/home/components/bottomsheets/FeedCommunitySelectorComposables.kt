/*
 * Holds three composable lambdas, each created once when the object is first used, so callers get
 * the same instances. There is a close icon that serves as a back control, and two lazy-grid item
 * labels. One label heads the list of the user's communities and the other stands in when no
 * communities are found.
 */
package live.vync.features.home.components.bottomsheets

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTheme

internal object FeedCommunitySelectorComposables {
    /**
     * The icon's accessibility description comes from the common back string, and the icon is
     * tinted with the theme's onSurface colour.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.common_back),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }

    /**
     * Grid item scope receiver: medium-weight body text padded 16 dp above, so it separates from
     * the preceding items.
     */
    val communitiesLabelLambda: @Composable LazyGridItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.feed_composer_communities_you_are_in),
            style = AppTheme.currentTypography.bodyMedium.copy(fontWeight = FontWeight.Medium),
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(top = 16.dp)
        )
    }

    /**
     * Same layout as the heading above; only the string and the onSurfaceVariant colour differ.
     */
    val noCommunitiesLabelLambda: @Composable LazyGridItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.feed_composer_no_communities_found),
            style = AppTheme.currentTypography.bodyMedium.copy(fontWeight = FontWeight.Medium),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}
