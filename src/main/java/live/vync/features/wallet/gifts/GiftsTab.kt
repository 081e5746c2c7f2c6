/*
 * Renders the gifter screen's Gifts tab from one GiftsUi value and reports choices only through
 * the four callbacks, so the selected category, the selected gift and the preview status all come
 * back in from the caller. GiftsTab chooses between a centred placeholder and the main layout. The
 * main layout stacks CategoryChips, a three-column tile grid and GiftDetailCard for the tile whose
 * id matches selectedGiftId. The card works out a locked line from the gift's tier and the
 * viewer's standing, and hands asset gifts to PreviewAction, whose button follows the preview
 * status. No state is kept here apart from scroll positions.
 */
package live.vync.features.wallet.gifts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chat.support.ThemeColors
import java.text.NumberFormat
import live.social.R
import live.vync.core.media.components.ComposeHelpers
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.features.livestream.gift.ComboGiftItem
import live.vync.features.livestream.gift.GiftAssetItem
import live.vync.features.livestream.gift.GiftCategory
import live.vync.features.livestream.gift.GiftColors
import live.vync.features.livestream.gift.GiftItem

/**
 * The gifter screen's Gifts tab: a category chip row, a 3-column gift grid
 * and, while a gift is selected, its detail card.
 */
@Composable
internal fun GiftsTab(
    state: GiftsUi,
    onCategorySelected: (String) -> Unit,
    onGiftSelected: (String) -> Unit,
    onPreview: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once and passed down to GiftDetailCard and PreviewAction, so the tiles and the card
    // share one palette.
    val colors = themedGiftColors()

    // Only an empty tile list reaches this branch, and then categories are ignored, so no chip row
    // is shown. When tiles exist, loading is not checked at all, and the grid shows without a
    // spinner.
    if (state.tiles.isEmpty()) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            if (state.loading) {
                // Shown while loading is true and there are still no tiles. Once loading ends with
                // no tiles, the empty-state text replaces it.
                CircularProgressIndicator()
            } else {
                Text(
                    text = stringResource(R.string.gifter_screen_empty),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTypography.currentTypography().bodyMedium,
                )
            }
        }
        // Returning early keeps the chip row, grid and detail card out of the composition for the
        // placeholder case.
        return
    }

    Column(modifier = modifier.fillMaxSize()) {
        CategoryChips(
            categories = state.categories,
            selectedId = state.selectedCategoryId,
            onSelected = onCategorySelected,
        )

        // The grid fills the space left above the detail card.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keying by id ties each tile's composition to its gift when the list changes.
            // LazyVerticalGrid rejects duplicate keys, so ids must be unique within tiles.
            items(items = state.tiles, key = GiftItem::id) { item ->
                val selected = item.id == state.selectedGiftId
                // clip comes before background and clickable, so both the fill and the ripple
                // follow the rounded corners. The modifier is a var because semantics and the
                // border are chained on afterwards.
                var tileModifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        if (selected) colors.tile else ThemeColors.mutedBackground(MaterialTheme),
                    )
                    .clickable { onGiftSelected(item.id) }
                // Price + combo flag: the accessible name mirrors the visible
                // amount.
                val tileDescription = pluralStringResource(
                    id = R.plurals.gifter_screen_price,
                    count = item.coins,
                    NumberFormat.getIntegerInstance().format(item.coins),
                ) + if (item is ComboGiftItem) {
                    ". ${stringResource(R.string.gifter_screen_combo)}"
                } else {
                    ""
                }
                // The description built above is the plural price string plus ". " and the combo
                // label for combo gifts. For example, 1500 coins is formatted as "1,500" in an
                // English locale and chooses the plural form for 1500.
                tileModifier = tileModifier
                    .semantics {
                        contentDescription = tileDescription
                        // Only the selected tile sets the property. The other tiles leave it unset
                        // rather than setting it to false.
                        if (selected) {
                            this.selected = true
                        }
                    }
                if (selected) {
                    // The border is added after clip and semantics, so it traces the same 12dp
                    // rounded outline on top of the highlighted fill.
                    tileModifier = tileModifier.border(
                        width = 2.dp,
                        color = colors.primary,
                        shape = RoundedCornerShape(12.dp),
                    )
                }
                // Padding comes last in the chain, so the 10dp inset sits inside the coloured,
                // clickable area and adds to the touch target.
                Column(
                    modifier = tileModifier.padding(vertical = 10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Capped at two lines, with the default clipping, so a long name cannot
                    // stretch its grid row far beyond the others.
                    Text(
                        text = item.name,
                        color = colors.secondary,
                        style = AppTypography.currentTypography().labelSmall,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // Null because the icon is decorative. The tile's description already
                        // speaks the price.
                        Image(
                            painter = painterResource(R.drawable.ic_vync_coin),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                        )
                        // Formatting follows the device locale, so 1500 shows as "1,500" or
                        // "1.500" depending on the grouping separator.
                        Text(
                            text = NumberFormat.getIntegerInstance().format(item.coins),
                            color = colors.primary,
                            style = AppTypography.currentTypography().labelMedium
                                .copy(fontWeight = FontWeight.Bold),
                        )
                    }
                    if (item is ComboGiftItem) {
                        Text(
                            text = stringResource(R.string.gifter_screen_combo),
                            color = colors.accent,
                            style = AppTypography.currentTypography().labelSmall,
                        )
                    }
                }
            }
        }

        // Detail card for the selected gift, shown only while it is among the
        // tiles.
        state.tiles.find { it.id == state.selectedGiftId }?.let { selected ->
            GiftDetailCard(
                item = selected,
                state = state,
                onPreview = onPreview,
                colors = colors,
            )
        }
    }
}

/** Horizontally scrolling row of category chips; the selected one is highlighted. */
@Composable
private fun CategoryChips(
    categories: List<GiftCategory>,
    selectedId: String?,
    onSelected: (String) -> Unit,
) {
    // horizontalScroll comes before padding, so the 16dp side inset scrolls together with the
    // chips instead of staying fixed at the edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Every chip is composed, not lazily. A null selectedId highlights none, and tapping the
        // already selected chip still calls onSelected.
        categories.forEach { category ->
            val selected = category.id == selectedId
            // RoundedCornerShape(100) is 100 percent corners, which gives a pill. Padding after
            // clickable puts the text inset inside the tappable area.
            Text(
                text = category.name,
                modifier = Modifier
                    .clip(RoundedCornerShape(100))
                    .background(
                        if (selected) AppColors.OnPrimary
                        else ThemeColors.mutedBackground(MaterialTheme),
                    )
                    .clickable { onSelected(category.id) }
                    .padding(horizontal = 14.dp, vertical = 7.dp),
                color = if (selected) Color.White
                else ComposeHelpers.getOnSurfaceVariantColor(MaterialTheme),
                style = AppTypography.currentTypography().labelLarge,
            )
        }
    }
}

/**
 * The detail card for the selected gift: name, price, the combo note for
 * combo gifts, the level the gift unlocks at while it is still locked, the
 * preview action for asset gifts and the "sent in rooms" note.
 */
@Composable
private fun GiftDetailCard(
    item: GiftItem,
    state: GiftsUi,
    onPreview: (String) -> Unit,
    colors: GiftColors,
) {
    /**
     * Null when the gift has no tier, when there is no standing, or when
     * the standing level has reached the tier; any of these hides the locked line.
     */
    val locked = item.tier?.let { tier ->
        state.standing?.let { standing ->
            if (standing.level < tier) {
                // coinsAway looks up the ladder entry whose level equals the tier and subtracts
                // the current points. For example, 5000 required minus 3200 held gives 1800. A
                // missing entry, or a result of zero or less, leaves it null.
                LockedDetail(
                    level = tier,
                    coinsAway = standing.ladder.find { it.level == tier }
                        ?.let { it.pointsRequired - standing.points }
                        ?.takeIf { it > 0L },
                )
            } else {
                // The standing level is at or above the tier, so the gift is not locked.
                null
            }
        }
    }
    // The first padding is the card's outer margin, outside the rounded surface. The second insets
    // the content within it. The card takes its natural height, and the grid's weight takes the
    // rest.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = item.name,
            color = colors.primary,
            style = AppTypography.currentTypography().titleMedium.copy(fontWeight = FontWeight.Bold),
        )
        // Price, with the coin icon.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Image(
                painter = painterResource(R.drawable.ic_vync_coin),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
            // Uses the same plural price string as the tile description, now shown as visible
            // text.
            Text(
                text = pluralStringResource(
                    id = R.plurals.gifter_screen_price,
                    count = item.coins,
                    NumberFormat.getIntegerInstance().format(item.coins),
                ),
                color = colors.secondary,
                style = AppTypography.currentTypography().bodyMedium,
            )
        }
        // Combo note — combo gifts only.
        if (item is ComboGiftItem) {
            // Combo gifts get a longer note here than the short label on their tile.
            Text(
                text = stringResource(R.string.gifter_screen_combo_note),
                color = colors.secondary,
                style = AppTypography.currentTypography().bodySmall,
            )
        }
        // Locked progress — display-only.
        locked?.let { detail ->
            val coinsAway = detail.coinsAway
            // With a known shortfall the text names both the level and the coins still needed.
            // Otherwise it names only the level.
            val lockedText = if (coinsAway != null) {
                stringResource(
                    R.string.gifter_screen_unlocks_at_coins,
                    detail.level,
                    NumberFormat.getIntegerInstance().format(coinsAway),
                )
            } else {
                stringResource(R.string.gifter_screen_unlocks_at, detail.level)
            }
            Text(
                text = lockedText,
                color = colors.accent,
                style = AppTypography.currentTypography().bodyMedium
                    .copy(fontWeight = FontWeight.Medium),
            )
        }
        // Only asset gifts can be previewed.
        if (item is GiftAssetItem) {
            // The id passed is the asset's gift.giftId, not the tile id. The status is
            // state.preview's single status and is not compared with that id here.
            PreviewAction(
                giftId = item.gift.giftId,
                status = state.preview.status,
                onPreview = onPreview,
                colors = colors,
            )
        }
        // Shown for every selected gift, whatever its type.
        Text(
            text = stringResource(R.string.gifter_screen_sent_in_rooms),
            color = colors.secondary,
            style = AppTypography.currentTypography().labelSmall,
        )
    }
}

/**
 * The preview button for an asset gift, with a failure note when the last
 * preview failed and a progress indicator while one is loading.
 */
@Composable
private fun PreviewAction(
    giftId: String,
    status: PreviewStatus,
    onPreview: (String) -> Unit,
    colors: GiftColors,
) {
    // The failure note sits above the button, and the button stays enabled, so the user can ask
    // for the preview again.
    if (status == PreviewStatus.Failed) {
        Text(
            text = stringResource(R.string.gifter_screen_preview_failed),
            color = colors.secondary,
            style = AppTypography.currentTypography().bodySmall,
        )
    }
    // Disabling the button while loading keeps repeated taps from firing onPreview more than once
    // for a running preview.
    val loading = status == PreviewStatus.Loading
    Button(
        onClick = { onPreview(giftId) },
        enabled = !loading,
        colors = ButtonDefaults.buttonColors(containerColor = colors.accent),
    ) {
        if (loading) {
            // A small white spinner sits inside the button, ahead of the label, while the preview
            // loads.
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        }
        // The 8dp start padding only separates the label from the spinner, so it falls to zero
        // when no spinner is shown.
        Text(
            text = stringResource(
                if (loading) R.string.gifter_screen_preview_loading
                else R.string.gifter_screen_preview,
            ),
            modifier = Modifier.padding(start = if (loading) 8.dp else 0.dp),
            color = Color.White,
        )
    }
}
