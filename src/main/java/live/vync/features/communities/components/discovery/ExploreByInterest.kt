/*
 * Renders a horizontally scrolling row of tappable tiles, one per community category, each showing
 * an emoji, a label and a community count. ExploreByInterestRow lays out the list and hands each
 * category to InterestTile, which looks up the emoji in categoryEmojis by lower-cased slug. Taps
 * go back to the caller as the category's slug.
 */
@file:JvmName("ExploreByInterestKt")

package live.vync.features.communities.components.discovery

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.discovery.SpacingTokens
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.communities.api.CommunityCategory

// Emoji shown on a tile, keyed by the lower-case category slug.
private val categoryEmojis = mapOf(
    "technology" to "💻", "tech" to "💻",
    "gaming" to "🎮", "games" to "🎮",
    "music" to "🎵",
    "sports" to "⚽",
    "art" to "🎨", "design" to "🎨",
    "food" to "🍜",
    "travel" to "✈️",
    "science" to "🔬",
    "health" to "🩺",
    "fitness" to "🏋️",
    "business" to "💼",
    "finance" to "📈",
    "crypto" to "🪙",
    "education" to "📚", "books" to "📚",
    "movies" to "🎬", "film" to "🎬",
    "photography" to "📷",
    "fashion" to "👗",
    "news" to "📰",
    "politics" to "🏛️",
    "entertainment" to "🎭",
    "agriculture" to "🌾", "farming" to "🌾",
    "spirituality" to "🙏",
    "automobiles" to "🚗", "cars" to "🚗",
    "nature" to "🌿",
    "pets" to "🐾",
    "anime" to "🌸",
    "comedy" to "😂",
    "lifestyle" to "🌟",
)

/**
 * The caller owns the category list and decides what a tapped slug does; the row only reports it.
 */
@Composable
fun ExploreByInterestRow(
    categories: List<CommunityCategory>,
    onCategoryClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended, so the row is always full width. Screen padding goes in
    // contentPadding, so the first and last tiles start inset while scrolled tiles still reach the
    // edges.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = SpacingTokens.screenPadding),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
    ) {
        // Slugs are the item keys, so they must be distinct within the list, since LazyRow rejects
        // repeated keys.
        items(categories, key = { c -> c.slug }) { category ->
            InterestTile(
                category = category,
                onClick = { onCategoryClick(category.slug) },
            )
        }
    }
}

@Composable
private fun InterestTile(
    category: CommunityCategory,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(SpacingTokens.cornerRadius)
    // Clipping first rounds the background and the click ripple to the shape. Padding last keeps
    // the whole tile, inset included, clickable.
    Column(
        modifier = modifier
            .clip(shape)
            .background(MaterialTheme.colorScheme.background)
            .border(1.dp, LocalThemeColor.current, shape)
            .clickable(onClick = onClick)
            .padding(14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Lower-casing matches the map's keys, so "Gaming" finds 🎮, while an unlisted slug such as
        // "cooking" gets the 🏷️ fallback.
        val slug = category.slug.lowercase()
        val emoji = categoryEmojis[slug] ?: "🏷️"
        Text(emoji, style = AppTypography.currentTypography().bodyLarge)
        Spacer(Modifier.height(8.dp))
        // One line with an ellipsis stops a long name from making the tile taller.
        Text(
            text = category.displayLabel,
            style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.Medium),
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(Modifier.height(2.dp))
        // The raw count selects the locale's plural form, and formatCount's result is the value
        // placed in that text.
        Text(
            text = pluralStringResource(
                R.plurals.communities_count,
                category.communities,
                formatCount(category.communities),
            ),
            style = AppTypography.currentTypography().bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
        )
    }
}
