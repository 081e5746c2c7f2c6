/*
 * Renders one reward catalog entry as a rounded, bordered card showing an image or gift icon, a
 * points price, the name, the description and a redeem button. RewardCatalogCard derives a single
 * locked flag from row.lockReason and hands it to RedeemButton, so while locked neither the card
 * surface nor the button responds to taps. A locked card also fades to half opacity, shows the
 * lock reason text and gets a lock icon drawn over its center. PricePill formats the cost through
 * a string resource, and both tap targets call the same onClick.
 */
package rewards.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.CardGiftcard
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.rewards.viewmodel.CatalogRowItem

@Composable
fun RewardCatalogCard(
    row: CatalogRowItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val item = row.item
    // locked is true exactly when lockReason is non-null, and this one flag drives clickability,
    // the 0.5 alpha, the button variant and the overlay.
    val locked = row.lockReason != null
    val shape = RoundedCornerShape(16.dp)
    val themeColor = LocalThemeColor.current
    val colorScheme = MaterialTheme.colorScheme

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Modifier order matters here: clip comes before background and clickable so the fill and
        // ripple stay inside the rounded shape. alpha follows clickable so all content fades when
        // locked. padding is last, so the 12.dp inset lies inside the border and the tap area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(colorScheme.background)
                .border(1.dp, themeColor, shape)
                .clickable(enabled = !locked, onClick = onClick)
                .alpha(if (locked) 0.5f else 1f)
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Image row with price pill to the right
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(AppColors.Secondary.copy(alpha = 0.12f)),
                    contentAlignment = Alignment.Center,
                ) {
                    val imageUrl = item.imageUrl
                    // A null or empty URL falls back to the gift icon tinted Secondary, so the
                    // 48.dp circle never renders empty. A non-empty URL is loaded by Coil at
                    // 28.dp.
                    if (!imageUrl.isNullOrEmpty()) {
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = null,
                            modifier = Modifier.size(28.dp),
                            contentScale = ContentScale.Fit,
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Rounded.CardGiftcard,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = AppColors.Secondary,
                        )
                    }
                }
                // The weighted spacer takes all leftover width in the row, pushing the price pill
                // to the trailing edge.
                Spacer(Modifier.weight(1f))
                PricePill(points = item.pointsCost)
            }

            Text(
                text = item.name,
                color = colorScheme.onSurface,
                style = AppTypography.currentTypography.bodyMedium.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
                maxLines = 1,
            )
            // heightIn(min = 32.dp) keeps the description slot at least 32.dp tall even when the
            // text is short or empty. This holds the button at a steadier vertical position across
            // cards.
            Text(
                text = item.description,
                color = colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography.bodySmall,
                maxLines = 2,
                modifier = Modifier.heightIn(min = 32.dp),
            )

            // Action button
            RedeemButton(locked, onClick)

            // Checking row.lockReason directly, rather than the locked flag, lets it be read as
            // non-null for labelRes inside this block.
            if (row.lockReason != null) {
                Text(
                    text = stringResource(row.lockReason.labelRes),
                    color = colorScheme.onSurfaceVariant,
                    style = AppTypography.currentTypography.labelSmall,
                )
            }
        }

        // Overlay lock icon
        if (locked) {
            // The overlay is a sibling of the Column in the outer Box and is drawn after it, so it
            // sits on top. It is outside the Column's alpha, so the lock stays fully opaque on the
            // faded card.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(colorScheme.surface),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Rounded.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * The locked variant is outlined in Secondary and has no clickable modifier, so it ignores taps.
 * The unlocked variant is filled Secondary with white text and calls the same onClick the card
 * uses. Both variants use the same label resource.
 */
@Composable
private fun RedeemButton(locked: Boolean, onClick: () -> Unit) {
    val pillShape = RoundedCornerShape(20.dp)
    if (locked) {
        // Outlined, non-clickable variant
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(pillShape)
                .border(1.dp, AppColors.Secondary, pillShape)
                .padding(vertical = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.rewards_catalog_redeem),
                color = AppColors.Secondary,
                style = AppTypography.currentTypography.bodySmall.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
    } else {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(pillShape)
                .background(AppColors.Secondary)
                .clickable(onClick = onClick)
                .padding(vertical = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.rewards_catalog_redeem),
                color = Color.White,
                style = AppTypography.currentTypography.bodySmall.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
    }
}

/**
 * The points value is passed as the format argument of rewards_catalog_price_pts. For example, a
 * pointsCost of 250 reaches the string resource as that argument, and the resource decides the
 * final wording. The icon is a fixed 14.dp decoration spaced 4.dp from the text.
 */
@Composable
private fun PricePill(points: Int) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Icon(
            imageVector = Icons.Rounded.AutoAwesome,
            contentDescription = null,
            tint = AppColors.Secondary,
            modifier = Modifier.size(14.dp),
        )
        Text(
            text = stringResource(R.string.rewards_catalog_price_pts, points),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.currentTypography.bodySmall.copy(
                fontWeight = FontWeight.SemiBold,
            ),
        )
    }
}
