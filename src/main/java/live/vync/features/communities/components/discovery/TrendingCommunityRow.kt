/*
 * Renders a horizontally scrolling strip of community cards for a discovery screen.
 * TrendingCommunityRow takes the list and caller callbacks, and for each community it builds a
 * TrendingCommunityCard whose click, join and long-press lambdas capture that community. Each card
 * shows a cover image or placeholder with a category badge over it, then the name, a member count
 * and a join button. The cards keep no state of their own and take everything they show from the
 * Community passed in.
 */
package live.vync.features.communities.components.discovery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import modifiers.roundedCorners
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.profile.models.Community
import app.discovery.SpacingTokens

/**
 * Draws one fixed-width card whose outline, background and click area all follow the same rounded
 * shape; onLongClick may be null, which is passed straight on to clickableWithOptionalLongPress.
 */
@Composable
private fun TrendingCommunityCard(
    community: Community,
    label: String,
    onClick: () -> Unit,
    onJoinClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
) {
    // Using one shape for both clip and border keeps the drawn outline matching the clipped
    // corners.
    val shape = RoundedCornerShape(SpacingTokens.cornerRadius)
    val colors = MaterialTheme.colorScheme

    // Order matters here: clip comes before background so the fill takes the rounded corners, and
    // before the click modifier so its touch feedback stays inside the shape.
    val clickModifier = modifier
        .width(SpacingTokens.cardWidth)
        .clip(shape)
        .background(colors.background)
        .border(width = 1.dp, color = LocalThemeColor.current, shape = shape)
        .clickableWithOptionalLongPress(onClick = onClick, onLongClick = onLongClick)

    Column(
        modifier = clickModifier,
        verticalArrangement = Arrangement.Top
    ) {
        // The surfaceVariant fill is what shows behind the cover area wherever the image leaves it
        // uncovered.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(SpacingTokens.coverHeight)
                .background(colors.surfaceVariant),
            contentAlignment = Alignment.TopStart
        ) {
            // The cover is preferred and the community image is the fallback, so a community with
            // no cover but an image still shows a picture; if both are null, the static
            // placeholder below is used.
            val imageUrl: String? = community.cover ?: community.image
            if (imageUrl != null) {
                // The request asks for a 380 by 220 image and shows the placeholder drawable both
                // while loading and on failure, so the box is never blank apart from its
                // background; Crop fills the box and trims any overflow.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .size(380, 220)
                        .placeholder(R.drawable.il_cover_placeholder)
                        .error(R.drawable.il_cover_placeholder)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.il_cover_placeholder),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }

            // Badge overlay on the cover
            Text(
                text = label,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp)
                    .roundedCorners(10.dp)
                    .background(Color.Black.copy(alpha = 0.45f))
                    .padding(horizontal = 6.dp, vertical = 3.dp),
                style = AppTypography.currentTypography().labelSmall
            )
        }

        // The text block sits under the cover with 10dp padding and aligns to the start edge.
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Long names are kept to one line and cut with an ellipsis so every card keeps the
            // same height.
            Text(
                text = community.name,
                style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.Medium),
                color = colors.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(2.dp))
            // The count falls back in order: memberCount, then followersCount, then 0; for
            // example, memberCount null and followersCount 1200 passes 1200 to formatCount.
            val memberCount = community.memberCount ?: community.followersCount ?: 0
            Text(
                text = stringResource(id = R.string.total_members, formatCount(memberCount)),
                style = AppTypography.currentTypography().bodySmall,
                color = colors.onSurfaceVariant,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Only an isFollowed of exactly true shows the joined state; null is treated the same
            // as false.
            JoinButton(
                joined = community.isFollowed == true,
                onClick = onJoinClick,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Lays out the communities in a lazy horizontal row and turns the per-community callbacks into the
 * no-argument lambdas the card expects; onJoinClick is optional.
 */
@Composable
fun TrendingCommunityRow(
    list: List<Community>,
    onCategoryClick: (String) -> Unit,
    onCommunityClick: (Community) -> Unit,
    modifier: Modifier = Modifier,
    onJoinClick: ((Community) -> Unit)? = null
) {
    // Only the cards in or near view are composed, and the content padding lets the first and last
    // cards sit inset while still scrolling edge to edge.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = SpacingTokens.rowPadding),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing)
    ) {
        // No key is given, so items are identified by their position in the list.
        items(list) { community ->
            // The badge shows the community's category; a missing one gives an empty label, but the
            // badge background and padding are still drawn.
            val label = community.category ?: ""
            if (onJoinClick != null) {
                // A long press forwards the card's category only when it is
                // non-blank, so an empty label never triggers a category callback.
                TrendingCommunityCard(
                    community = community,
                    label = label,
                    onClick = { onCommunityClick(community) },
                    onJoinClick = { onJoinClick(community) },
                    onLongClick = {
                        val cat = community.category
                        if (!cat.isNullOrBlank()) onCategoryClick(cat)
                    }
                )
            } else {
                // Without onJoinClick the join button is still drawn, but its tap does nothing;
                // the click and long-press handling are the same as in the other branch.
                TrendingCommunityCard(
                    community = community,
                    label = label,
                    onClick = { onCommunityClick(community) },
                    onJoinClick = { },
                    onLongClick = {
                        val cat = community.category
                        if (!cat.isNullOrBlank()) onCategoryClick(cat)
                    }
                )
            }
        }
    }
}
