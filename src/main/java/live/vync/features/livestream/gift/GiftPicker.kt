/*
 * Renders a livestream gift panel as a bottom sheet over a full-screen scrim, drawn entirely from
 * one GiftPickerUiState. GiftPicker stacks the panel's rows top to bottom and hands each part of
 * the state to a private composable: tabs and balance, a side or recipient selector, the tile
 * grid, and the send row. Every user action leaves only through the callbacks, and none of them
 * changes the state here, so the caller must send an updated state back for a tap to show.
 * GiftPicker keeps just two local values, whether the benefits sheet is open and which level-up
 * card was dismissed. The colour values at the top are shared by all of these parts.
 */
package live.vync.features.livestream.gift

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import live.social.R
import live.vync.features.livestream.gift.combo.artSource
import live.vync.features.wallet.GifterLevelUp

// Shared picker palette.
internal val panelColor = Color(0xFF1C1C1E)
/**
 * Private, but other code can still reach it through stripBackground below.
 */
private val chipColor = Color(0xFF2C2C2E)

// The gifter strip above the grid sits on the chip colour.
internal val stripBackground = chipColor
internal val accentColor = Color(0xFFEF9F27)
internal val lightTextColor = Color(0xFFF2F2F7)
internal val mutedTextColor = Color(0xFF9A9A9E)

// Default tile colors for GiftTileView.
internal val tilePalette = GiftColors(
    sheet = panelColor,
    tile = chipColor,
    accent = accentColor,
    primary = lightTextColor,
    secondary = mutedTextColor,
)

// Side-battle colors: host and opponent.
private val hostColor = Color(0xFFFF3B30)
private val opponentColor = Color(0xFF2F6BFF)

// Bottom-sheet gift panel: gifter strip, room level nudge, category tabs,
// either the host/opponent side select or the recipient row, the gift grid,
// an error line and the send row. The benefits sheet and the level-up card
// are drawn above the panel.
@Composable
fun GiftPicker(
    state: GiftPickerUiState,
    onCategorySelected: (String) -> Unit,
    onGiftSelected: (String) -> Unit,
    onSend: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    onSideChanged: (String) -> Unit = {},
    onGetCoins: () -> Unit = {},
    onRecipientChanged: (String) -> Unit = {},
    onLevelUpDismissed: () -> Unit = {},
    onBenefitsAction: (() -> Unit)? = null,
) {
    // Plain remember, not rememberSaveable, so a composition rebuilt from scratch (for example
    // after a configuration change) starts with the sheet closed.
    var gifterSheetOpen by remember { mutableStateOf(false) }
    // Holds the last level-up the user closed, so its card disappears at once even while
    // state.levelUp still holds that same value. The comparison below uses equals, so a different
    // GifterLevelUp brings the card back.
    var dismissedLevelUp by remember { mutableStateOf<GifterLevelUp?>(null) }
    // Box children draw in order: the scrim first, then the panel, then the benefits sheet and the
    // level-up card on top of both.
    Box(modifier = modifier.fillMaxSize()) {
        // Scrim: taps outside the panel dismiss the sheet.
        Box(Modifier.fillMaxSize().clickable(onClick = onDismiss))
        // Modifier order matters here: clip comes before background so the top corners are
        // rounded, and the inset padding comes before the inner padding so the content clears the
        // navigation bar.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(panelColor)
                .clickable(enabled = false, onClick = {})
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            // Copied into locals so the null checks below smart-cast; a property read on state
            // would not.
            val gifter = state.gifter
            val recipientChoice = state.recipientChoice
            val sideChoice = state.sideChoice
            // The strip only exists when gifter standing is known, and tapping it opens the
            // benefits sheet drawn later in the outer Box.
            gifter?.let { g ->
                GifterStrip(
                    standing = g,
                    onClick = { gifterSheetOpen = true },
                    modifier = Modifier.padding(bottom = 10.dp),
                )
            }
            state.roomProgress?.let { p ->
                RoomLevelNudge(progress = p, modifier = Modifier.padding(bottom = 10.dp))
            }
            GiftTabs(state = state, onCategorySelected = onCategorySelected)
            // The recipient row only shows when there is no side select.
            sideChoice?.let { side ->
                GiftSideRow(choice = side, onSideChanged = onSideChanged)
            } ?: recipientChoice?.let {
                // Reached only when sideChoice is null. When it is not null, the side branch's let
                // returns Unit, which is non-null, so the elvis never runs this branch.
                GiftRecipientRow(choice = it, onRecipientChanged = onRecipientChanged)
            }
            // An empty tile list always shows the loading text, so an empty category looks the
            // same as one still loading.
            if (state.tiles.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(stringResource(R.string.gift_loading), color = mutedTextColor, fontSize = 13.sp)
                }
            } else {
                // The grid gets a smaller share of the screen when a side or recipient row is shown.
                val screenHeight = LocalConfiguration.current.screenHeightDp.dp
                // On an 800dp-tall screen the cap is 240dp with no selector row, or 192dp with
                // one. It is only a maximum, so a short list leaves the grid shorter.
                val maxHeight = screenHeight * if (sideChoice == null && recipientChoice == null) 0.3f else 0.24f
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier.heightIn(max = maxHeight),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(state.tiles) { gift ->
                        val minLevel = gift.tier
                        val gifterLevel = state.gifter?.level
                        // A tile is locked only when the gifter's level and the gift's tier are
                        // both known and the tier is higher. With tier 5 and level 3 it is locked
                        // at 5. Level 5 or an unknown level leaves it unlocked.
                        GiftTileView(
                            gift = gift,
                            selected = gift.id == state.selectedGiftId,
                            lockedLevel = if (gifterLevel != null && minLevel != null && minLevel > gifterLevel) minLevel else null,
                            onClick = { onGiftSelected(gift.id) },
                        )
                    }
                }
            }
            // A resource error takes precedence over the plain error string, and it is formatted
            // with errorArg when one is present. The raw state.error shows only when errorRes is
            // null.
            val errorText = state.errorRes?.let { res ->
                state.errorArg?.let { arg -> stringResource(res, arg) } ?: stringResource(res)
            } ?: state.error
            errorText?.let {
                Text(
                    it,
                    color = Color(0xFFFF6B6B),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
            SendRow(state = state, onSend = onSend, onGetCoins = onGetCoins)
        }
        // Read again here because the val above is scoped to the Column lambda.
        val gifter = state.gifter
        // If gifter turns null while the flag is true, the sheet hides but the flag stays set, so
        // the sheet returns when gifter does.
        val sheetStanding = if (gifter != null && gifterSheetOpen) gifter else null
        if (sheetStanding != null) {
            // The action wrapper closes the sheet before calling the caller's action. A null
            // onBenefitsAction passes null on, leaving the sheet without an action.
            GifterBenefitsSheet(
                standing = sheetStanding,
                onDismiss = { gifterSheetOpen = false },
                onAction = onBenefitsAction?.let { action ->
                    {
                        gifterSheetOpen = false
                        action()
                    }
                },
            )
        }
        // The card is hidden when the level-up equals the one the user already dismissed.
        val levelUp = state.levelUp?.takeIf { it != dismissedLevelUp }
        if (levelUp != null) {
            // Perks come from the ladder entry whose level matches the level-up, or are empty when
            // there is no such entry or no gifter.
            val perks = gifter?.ladder?.firstOrNull { it.level == levelUp.level }?.gifts ?: emptyList()
            // The tier falls back from the matching ladder entry to the gifter's badgeTier, then
            // to 1. For example, level 4 with no ladder entry and badgeTier 2 gives style 2, and a
            // null gifter gives 1.
            val tier = gifter?.ladder?.firstOrNull { it.level == levelUp.level }?.badgeTier ?: gifter?.badgeTier ?: 1
            GifterLevelUpCard(
                up = levelUp,
                ladder = perks,
                onComplete = {
                    dismissedLevelUp = levelUp
                    onLevelUpDismissed()
                },
                style = tier,
            )
        }
    }
}

/**
 * Host/opponent segments of a side battle: each side's name, avatar and score.
 * A "double active" line sits above the segments when it applies.
 */
@Composable
private fun GiftSideRow(
    choice: GiftSideChoice,
    onSideChanged: (String) -> Unit,
) {
    // The callbacks report the literal keys "host" and "opponent", which are the same strings
    // choice.selected is compared with, so the selection round-trips only if the caller stores
    // them unchanged.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
    ) {
        if (choice.doubleActive) {
            Text(
                stringResource(R.string.gift_double_active),
                modifier = Modifier.padding(bottom = 8.dp),
                color = accentColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // Equal weights give both segments half the row width, whatever their names.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            SideSegment(
                name = choice.hostName ?: stringResource(R.string.battle_side_host),
                avatarUrl = choice.hostAvatarUrl,
                score = choice.hostScore,
                color = hostColor,
                selected = choice.selected == "host",
                onClick = { onSideChanged("host") },
                modifier = Modifier.weight(1f),
            )
            SideSegment(
                name = choice.opponentName ?: stringResource(R.string.battle_side_opponent),
                avatarUrl = choice.opponentAvatarUrl,
                score = choice.opponentScore,
                color = opponentColor,
                selected = choice.selected == "opponent",
                onClick = { onSideChanged("opponent") },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * One battle side: avatar or initial, name and score, tinted with the side colour when selected.
 * The spoken label combines the name and score, and the selected state is exposed to accessibility
 * services.
 */
@Composable
private fun SideSegment(
    name: String,
    avatarUrl: String?,
    score: Int,
    color: Color,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val a11y = stringResource(R.string.gift_side_a11y, name, score)
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(if (selected) color.copy(alpha = 0.18f) else chipColor)
            .border(1.5.dp, if (selected) color else Color.Transparent, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .semantics {
                contentDescription = a11y
                this.selected = selected
            }
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(color.copy(alpha = 0.35f)),
            contentAlignment = Alignment.Center,
        ) {
            // A blank URL counts as missing, the same as null.
            if (!avatarUrl.isNullOrBlank()) {
                AsyncImage(
                    model = avatarUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(28.dp).clip(CircleShape),
                )
            } else {
                // An empty name gives an empty initial, which leaves only the tinted circle.
                Text(name.take(1).uppercase(), color = lightTextColor, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
        }
        Column {
            Text(name, color = lightTextColor, fontSize = 12.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The score takes the side colour, so host and opponent stay apart without labels.
            Text("$score", color = color, fontSize = 11.sp, maxLines = 1)
        }
    }
}

// Recipient chips: an optional "all" chip followed by one chip per recipient.
@Composable
private fun GiftRecipientRow(
    choice: GiftRecipientChoice,
    onRecipientChanged: (String) -> Unit,
) {
    // Scrolls horizontally, so any number of chips fits in one line.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The "All" chip appears only when hasValidRecipientCount is true. It uses the "*all*" key
        // for both the selection check and the callback, and its spoken label carries the
        // recipient count.
        if (choice.hasValidRecipientCount) {
            RecipientChip(
                selected = choice.selected == "*all*",
                onClick = { onRecipientChanged("*all*") },
                a11yLabel = stringResource(R.string.gift_recipient_all_a11y, choice.recipients.size),
            ) {
                Text("All", color = lightTextColor, fontSize = 12.sp)
            }
        }
        // Each chip is selected when choice.selected equals that recipient's userId, and tapping
        // it reports that userId.
        choice.recipients.forEach { recipient ->
            val a11y = stringResource(R.string.gift_recipient_a11y, recipient.name)
            RecipientChip(
                selected = choice.selected == recipient.userId,
                onClick = { onRecipientChanged(recipient.userId) },
                a11yLabel = a11y,
            ) {
                RecipientAvatar(recipient)
                Text(
                    recipient.name,
                    modifier = Modifier.widthIn(max = 88.dp),
                    color = lightTextColor,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * A pill-shaped, clickable chip. The 18dp corner radius is half the 36dp height, which makes the
 * ends fully round. Unlike SideSegment, it draws a border only when selected, in the accent
 * colour, and it exposes the caller's label and selected state to accessibility services.
 */
@Composable
private fun RecipientChip(
    selected: Boolean,
    onClick: () -> Unit,
    a11yLabel: String,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = Modifier
            .height(36.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(chipColor)
            .then(
                if (selected) Modifier.border(1.5.dp, accentColor, RoundedCornerShape(18.dp))
                else Modifier,
            )
            .clickable(onClick = onClick)
            .semantics {
                contentDescription = a11yLabel
                this.selected = selected
            }
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

// Avatar image, or the name's initial when there is no avatar.
@Composable
private fun RecipientAvatar(recipient: GiftRecipient) {
    val avatarUrl = recipient.avatarUrl
    // Like SideSegment, a blank URL falls back to the initial in a 24dp accent-tinted circle.
    if (avatarUrl.isNullOrBlank()) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(accentColor.copy(alpha = 0.25f)),
            contentAlignment = Alignment.Center,
        ) {
            Text(recipient.name.take(1).uppercase(), color = lightTextColor, fontSize = 11.sp)
        }
    } else {
        AsyncImage(
            model = recipient.avatarUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(24.dp).clip(CircleShape),
        )
    }
}

// Category tabs (accent = selected) with the coin balance to their right.
@Composable
private fun GiftTabs(state: GiftPickerUiState, onCategorySelected: (String) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A tab is highlighted when its id equals selectedCategoryId, and tapping it reports that
        // id. No tab has a selected accessibility state, only colour and weight.
        state.tabs.forEach { tab ->
            val selected = tab.id == state.selectedCategoryId
            Text(
                tab.name,
                color = if (selected) accentColor else mutedTextColor,
                fontSize = 13.sp,
                fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                modifier = Modifier.clickable { onCategorySelected(tab.id) },
            )
        }
        // The weighted spacer takes all leftover width, which pushes the balance pill to the far
        // right.
        Spacer(Modifier.weight(1f))
        // The balance pill shows only when coins is known.
        state.coins?.let { c ->
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(14.dp))
                    .background(chipColor)
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                CoinGlyph()
                Text("$c", color = lightTextColor, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}

// One tile: 48dp icon (combo tag top-right, download ring while the asset
// loads), the name, and the price row or, when locked, the required level.
@Composable
fun GiftTileView(
    gift: GiftItem,
    selected: Boolean,
    lockedLevel: Int?,
    onClick: () -> Unit,
    colors: GiftColors = tilePalette,
) {
    // Only a GiftAssetItem can be not ready, so every other kind of gift counts as ready.
    val ready = !(gift is GiftAssetItem && !gift.isReady)
    val tagText = stringResource(R.string.gift_combo_tag)
    val name = gift.name
    val coins = gift.coins
    val isCombo = gift is ComboGiftItem
    val comboSuffix = if (isCombo) ", $tagText" else ""
    val downloadingSuffix = if (ready) "" else ", still downloading"
    val lockedSuffix = lockedLevel?.let { ", " + stringResource(R.string.gifter_tile_locked_a11y, it) }
    // For a ready, unlocked, non-combo gift named Rose costing 10, the label reads "Rose, 10
    // points". Each later suffix is added only when its case applies.
    val a11y = "$name, $coins points$comboSuffix$downloadingSuffix${lockedSuffix ?: ""}"
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(colors.tile)
            .then(
                if (selected) Modifier.border(1.5.dp, colors.accent, RoundedCornerShape(10.dp))
                else Modifier,
            )
            .clickable(onClick = onClick)
            .semantics { contentDescription = a11y }
            .padding(horizontal = 4.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(modifier = Modifier.size(48.dp), contentAlignment = Alignment.Center) {
            // The icon is dimmed to 45% while it downloads or while it is locked.
            val iconModifier = Modifier.alpha(if (ready && lockedLevel == null) 1f else 0.45f)
            val fallback: @Composable () -> Unit = {
                Text(
                    gift.name.take(1).uppercase(),
                    modifier = iconModifier,
                    color = colors.accent,
                    fontSize = 18.sp,
                )
            }
            // A combo tile takes its image model from artSource.
            val model: Any? = if (gift is ComboGiftItem) {
                // Combo tiles take their image from artSource, using the dto's giftId and
                // thumbUrl. When that returns the vync_coin_spin drawable, the tile shows
                // vync_coin_thumb instead.
                val combo = gift.dto
                val thumb = artSource(combo.giftId, combo.thumbUrl)
                if (thumb == R.drawable.vync_coin_spin) R.drawable.vync_coin_thumb else thumb
            } else {
                // A blank or null icon URL leaves the model null, which selects the initial
                // fallback.
                gift.iconUrl?.takeIf { it.isNotBlank() }
            }
            if (model == null) {
                fallback()
            } else {
                // If the image fails to load, the gift-card vector icon is shown instead of the
                // initial fallback.
                AsyncImage(
                    model = model,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp).then(iconModifier),
                    error = rememberVectorPainter(Icons.Default.CardGiftcard),
                )
            }
            // The ring is drawn over the dimmed icon in the same 48dp box until the asset is
            // ready.
            if (!ready) {
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = colors.secondary,
                    strokeWidth = 1.5.dp,
                )
            }
            if (isCombo) {
                // Converting dp to sp divides out the font scale, so the tag stays 6dp tall on
                // screen at any user text size.
                val tagFontSize = with(LocalDensity.current) { 6.dp.toSp() }
                // Decorative: the tag is already part of the tile's description.
                Text(
                    tagText,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 8.dp, y = (-6).dp)
                        .clearAndSetSemantics {}
                        .clip(RoundedCornerShape(3.dp))
                        .background(colors.accent)
                        .padding(horizontal = 2.5.dp, vertical = 1.5.dp),
                    color = lightTextColor,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = tagFontSize,
                        letterSpacing = 0.2.sp,
                        lineHeight = tagFontSize,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.Both,
                        ),
                    ),
                )
            }
        }
        Text(
            gift.name,
            color = colors.primary,
            fontSize = 11.sp,
            maxLines = 1,
        )
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(3.dp)) {
            // A locked tile shows the lock and the required level instead of the price, so its
            // cost is hidden until it unlocks.
            if (lockedLevel != null) {
                Icon(
                    Icons.Default.Lock,
                    contentDescription = null,
                    tint = colors.secondary,
                    modifier = Modifier.size(10.dp),
                )
                Text(
                    stringResource(R.string.gifter_level_short, lockedLevel),
                    color = colors.secondary,
                    fontSize = 10.sp,
                )
            } else {
                CoinGlyph(11.dp)
                Text("${gift.coins}", color = colors.accent, fontSize = 10.sp)
            }
        }
    }
}

// Send row: selected gift and price (level requirement, coin shortfall),
// the "get coins" entry, and the send button.
@Composable
private fun SendRow(state: GiftPickerUiState, onSend: () -> Unit, onGetCoins: () -> Unit) {
    // Lays out the choice summary, an optional get-coins link and a fixed-size send button in one
    // row, with the summary column taking the spare width.
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val coins = state.coins
        val needCoins = state.needCoins
        // The selected gift is looked up only among the current tiles, so a selection from another
        // category shows the "pick one" text.
        val selected = state.tiles.firstOrNull { it.id == state.selectedGiftId }
        // The shortfall is counted only when needCoins is set and both the gift and the balance
        // are known. The Long multiply keeps the price times recipientCount from overflowing an
        // Int. For example, price 30, 3 recipients and a balance of 50 gives 90 − 50 = 40, and a
        // negative result is clamped to 0.
        val shortfall = if (needCoins && selected != null && coins != null) {
            (selected.coins.toLong() * state.recipientCount - coins).coerceAtLeast(0L)
        } else {
            0L
        }
        Column(modifier = Modifier.weight(1f)) {
            val label = selected?.let {
                // With 3 recipients and a price of 30, the label uses the total 90 and the count
                // 3. With 0 or 1 recipients, it shows the name and the unit price.
                if (state.recipientCount > 1) {
                    stringResource(
                        R.string.gift_price_times,
                        it.name,
                        it.coins.toLong() * state.recipientCount,
                        state.recipientCount,
                    )
                } else {
                    "${it.name} \u00b7 ${it.coins}"
                }
            } ?: stringResource(R.string.gift_pick_one)
            Text(
                label,
                color = mutedTextColor,
                fontSize = 12.sp,
            )
            // The level line comes from state.requiredLevel, separate from the tile's lock
            // check.
            state.requiredLevel?.let { requiredLevel ->
                Text(
                    stringResource(R.string.gifter_level_required, requiredLevel),
                    color = accentColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // Shown only for a positive shortfall, which never happens unless needCoins is true.
            if (shortfall > 0L) {
                Text(
                    stringResource(R.string.gift_coins_short, shortfall),
                    color = accentColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
        // The link appears only when the balance is known. It takes the accent colour and medium
        // weight only while needCoins is true.
        if (coins != null) {
            Text(
                stringResource(R.string.wallet_get_coins),
                color = if (needCoins) accentColor else mutedTextColor,
                fontSize = 12.sp,
                fontWeight = if (needCoins) FontWeight.Medium else FontWeight.Normal,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = onGetCoins)
                    .padding(horizontal = 8.dp, vertical = 8.dp),
            )
        }
        // canSend alone sets both the button colour and whether it takes taps. sending only swaps
        // the label for a spinner and does not disable the button.
        Box(
            modifier = Modifier
                .size(width = 96.dp, height = 36.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(if (state.canSend) accentColor else chipColor)
                .clickable(enabled = state.canSend, onClick = onSend),
            contentAlignment = Alignment.Center,
        ) {
            if (state.sending) {
                CircularProgressIndicator(
                    modifier = Modifier.size(14.dp),
                    color = mutedTextColor,
                    strokeWidth = 1.5.dp,
                )
            } else {
                Text(
                    stringResource(R.string.gift_send),
                    color = if (state.canSend) Color(0xFF412402) else mutedTextColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}


/**
 * A decorative coin image, 13dp by default. Its null description keeps it silent for accessibility
 * services.
 */
@Composable
private fun CoinGlyph(size: Dp = 13.dp) {
    Image(painterResource(R.drawable.ic_vync_coin), contentDescription = null, modifier = Modifier.size(size))
}
