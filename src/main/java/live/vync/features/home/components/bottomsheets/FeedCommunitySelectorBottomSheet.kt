/*
 * Shows a modal sheet with a three-column grid of places to post to. A personal-feed tile always
 * comes first, then a full-width label, then exactly one of four things: a spinner, an error line,
 * a no-communities label, or one tile per community. Loading wins over error, and error wins over
 * an empty list. Every tile is drawn by SelectorTile and only calls onSelect. Picking a tile does
 * not close the sheet; only the back button and the sheet's own dismissal call onDismiss, so the
 * caller must close it after a choice.
 */
package live.vync.features.home.components.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import live.social.R
import live.vync.features.auth.models.User
import live.vync.features.profile.models.Community

/**
 * Where the composer's post goes: the user's own feed ([onSelect] with null) or one of the
 * [communities] the user is in. While [isLoading] a spinner shows; [hasError] says the list
 * couldn't be loaded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedCommunitySelectorBottomSheet(
    communities: List<Community>,
    isLoading: Boolean,
    hasError: Boolean,
    currentUser: User?,
    onSelect: (Community?) -> Unit,
    onDismiss: () -> Unit,
) {
    // A swipe-down or scrim tap reaches onDismiss here, the same callback the back button uses.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The back button only dismisses. It never calls onSelect, so leaving this way
                // makes no choice.
                IconButton(onClick = onDismiss) { FeedCommunitySelectorComposables.backIconLambda() }
                Text(stringResource(R.string.feed_composer_select_community), style = MaterialTheme.typography.titleMedium)
            }
            // The height is capped at 520dp so the lazy grid gets a bounded height inside the
            // Column. Past that height the grid scrolls within the sheet.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxWidth().heightIn(max = 520.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // This tile shows whatever the list state is, so the personal feed can be chosen
                // while communities load or fail. With no current user the image model is null,
                // and only the circle's surfaceVariant background shows.
                item {
                    SelectorTile(currentUser?.resolvedAvatarUrl, stringResource(R.string.feed_composer_personal_feed)) { onSelect(null) }
                }
                // GridItemSpan(maxLineSpan) stretches the label across all three columns, so the
                // tiles start on a fresh row below it.
                item(span = { GridItemSpan(maxLineSpan) }) { FeedCommunitySelectorComposables.communitiesLabelLambda(this) }
                when {
                    // The order of the branches sets the priority. While isLoading is true, the
                    // spinner replaces any error or list, even if hasError is also set.
                    isLoading -> item(span = { GridItemSpan(maxLineSpan) }) {
                        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                    }
                    // The error line shows only once loading has finished. It also hides any
                    // communities passed in.
                    hasError -> item(span = { GridItemSpan(maxLineSpan) }) {
                        Text(stringResource(R.string.feed_composer_communities_error), color = MaterialTheme.colorScheme.error)
                    }
                    // An empty list with no load and no error gives the no-communities label. A
                    // non-empty list gives tiles keyed by community id, and those ids must be
                    // unique because lazy grid keys must be.
                    communities.isEmpty() -> item(span = { GridItemSpan(maxLineSpan) }) {
                        FeedCommunitySelectorComposables.noCommunitiesLabelLambda(this)
                    }
                    else -> items(communities, key = { it.id }) { community ->
                        SelectorTile(community.image, community.name) { onSelect(community) }
                    }
                }
            }
        }
    }
}

/**
 * Draws one grid cell: a 64dp round picture above a label of at most two lines. The personal tile
 * and each community tile share it.
 */
@Composable
private fun SelectorTile(imageUrl: String?, label: String, onClick: () -> Unit) {
    // The clickable comes before the padding, so the 4dp margin also responds to taps.
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The image is cropped to fill the circle. When the URL is null or fails to load, the
        // surfaceVariant background stays visible.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(64.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant),
        )
        // Long names are cut to two lines with an ellipsis and centred under the picture.
        Text(label, style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center)
    }
}
