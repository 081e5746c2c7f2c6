/*
 * Renders the rewards shop from a ShopViewModel's state flow. ShopScreen collects the state,
 * reloads it on each resume, and shows one of three views: a loading view, an error view with a
 * retry button, or ShopList for a ready shop. ShopList stacks a balance card, an optional
 * buy-block card, the bought-items link and one ShopItemCard per known item. Each card's BuyButton
 * reports the item's code name upward, where ShopScreen resolves it back to a ShopItem and calls
 * startBuy. The view model then drives the purchase through the ready state's sheet, buying flag
 * and notice: the sheet opens BuySheet, buying disables the buy buttons, and each notice is shown
 * in a snackbar and then cleared.
 */
package live.vync.features.rewards.v2.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.RadioButtonUnchecked
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.lambdas.RewardsLoadingState
import app.compose.lambdas.RewardsMessageState
import app.compose.lambdas.RewardsTopBar
import app.rewards.model.BadgeCondition
import app.rewards.model.ItemCode
import app.rewards.model.ShopBlockState
import app.rewards.model.ShopItem
import app.rewards.model.ShopItemCategory
import app.rewards.model.AuraColor
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Shows the point balance, plus the held amount when it is positive. A balance below zero is drawn
 * in the error color, so -5 reads red while 0 and 12 use the normal text color. A held value of 0
 * or less hides the held line entirely.
 */
@Composable
private fun BalanceCard(
    balance: Int,
    held: Int,
) {
    val shape = RoundedCornerShape(20.dp)
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(MaterialTheme.colorScheme.surface)
                .border(1.dp, LocalThemeColor.current, shape)
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.rewards_v2_shop_balance_label),
            style = AppTypography.currentTypography().labelLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            text = balance.toString(),
            style =
                AppTypography.currentTypography().headlineMedium.copy(
                    fontWeight = FontWeight.Bold,
                ),
            color = if (balance < 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
        )
        if (held > 0) {
            Text(
                text = stringResource(R.string.rewards_v2_held, held),
                style = AppTypography.currentTypography().bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Full-width tappable row leading to the bought items. The 56dp minimum height sets the touch
 * target. The arrow has no content description because the text already names the action.
 */
@Composable
private fun BoughtLink(onClick: () -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(MaterialTheme.colorScheme.surface)
                .border(1.dp, LocalThemeColor.current, shape)
                .clickable(role = Role.Button, onClick = onClick)
                .heightIn(min = 56.dp)
                .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.rewards_v2_shop_bought_link),
            style = AppTypography.currentTypography().bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f),
        )
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Maps each ShopBlockState to a title and an optional body. Both vals are declared before the when
 * and assigned in every branch, so the compiler checks that no block kind is left without text.
 */
@Composable
private fun BuyBlockedCard(
    block: ShopBlockState,
    onBlockedPhone: () -> Unit,
) {
    val shape = RoundedCornerShape(20.dp)
    val title: String
    val body: String?
    when (block) {
        ShopBlockState.Phone -> {
            title = stringResource(R.string.rewards_v2_shop_blocked_phone_title)
            body = stringResource(R.string.rewards_v2_shop_blocked_phone_body)
        }
        is ShopBlockState.DatedBlock -> {
            title = stringResource(R.string.rewards_v2_shop_blocked_new_title)
            // The block date is parsed as an ISO-8601 date string and reformatted in the device's
            // medium localized style. A null date, or one that LocalDate.parse rejects, leaves
            // base null through runCatching, so the body without a date is used instead of failing
            // the composition.
            val base =
                block.date?.let { iso ->
                    runCatching {
                        LocalDate.parse(iso).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
                    }.getOrNull()
                }
            body =
                if (base != null) {
                    stringResource(R.string.rewards_v2_shop_blocked_new_body_on, base)
                } else {
                    stringResource(R.string.rewards_v2_shop_blocked_new_body)
                }
        }
        // This block has a title only; the null body makes the body Text below be skipped.
        ShopBlockState.OtherBlock -> {
            title = stringResource(R.string.rewards_v2_shop_blocked_other_title)
            body = null
        }
    }
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(MaterialTheme.colorScheme.surface)
                .border(1.dp, LocalThemeColor.current, shape)
                .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            style = AppTypography.currentTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colorScheme.onSurface,
        )
        body?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // Only the phone block offers an action button, wired to onBlockedPhone; the other blocks
        // only explain.
        if (block == ShopBlockState.Phone) {
            Button(
                onClick = onBlockedPhone,
                modifier = Modifier.padding(top = 4.dp).heightIn(min = 48.dp),
            ) {
                Text(stringResource(R.string.rewards_v2_entry_setup))
            }
        }
    }
}

/**
 * Chooses the label by priority: locked with an unmet condition, then locked, then owned and
 * permanent, then owned, then plain buy. For example, a locked item whose first unmet condition
 * has progress 3 and target 5 gets the progress text from lockedText, while an owned item that is
 * not PERMANENT offers buy again.
 */
@Composable
private fun BuyButton(
    item: ShopItem,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val category = item.lasts
    val owned = item.owned != null
    val locked = item.locked
    // Only the first condition with met false drives the label; null conditions or all-met
    // conditions leave this null.
    val blockingCondition = item.conditions?.firstOrNull { !it.met }
    val label =
        when {
            locked && blockingCondition != null -> lockedText(blockingCondition)
            locked -> stringResource(R.string.rewards_v2_buy_refused_locked)
            owned && category == ShopItemCategory.PERMANENT -> stringResource(R.string.rewards_v2_shop_owned)
            owned -> stringResource(R.string.rewards_v2_shop_buy_again)
            else -> stringResource(R.string.rewards_v2_shop_buy)
        }
    // The button is clickable only when the caller allows it, the code is known, the item is not
    // locked and it is not an owned permanent item; an owned timed item stays buyable. The label
    // can therefore read buy again while the button is disabled because enabled is false.
    val active = enabled && item.code != ItemCode.UNKNOWN && !locked && !(owned && category == ShopItemCategory.PERMANENT)
    Button(
        onClick = onClick,
        enabled = active,
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
    ) {
        // A locked item shows a small lock icon before its label; the icon is decorative, so the
        // label alone is announced.
        if (locked) {
            Icon(
                imageVector = Icons.Rounded.Lock,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
            Spacer(Modifier.width(6.dp))
        }
        Text(label)
    }
}

/**
 * One checklist line per condition. For unmet conditions the status is progress out of target when
 * both numbers exist, for example 2 of 7; when either number is missing it is the generic not-met
 * string.
 */
@Composable
private fun ConditionRow(condition: BadgeCondition) {
    val met = condition.met
    val status =
        when {
            met -> stringResource(R.string.rewards_v2_condition_met)
            condition.progress != null && condition.target != null ->
                stringResource(R.string.rewards_v2_progress_of, condition.progress, condition.target)
            else -> stringResource(R.string.rewards_v2_condition_not_met)
        }
    // The row is exposed to accessibility as one description joining label and status, because
    // clearAndSetSemantics drops the child texts. The met status is therefore spoken even though
    // it is never drawn.
    val merged = "${condition.label}, $status"
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(min = 32.dp)
                .clearAndSetSemantics {
                    contentDescription = merged
                },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            imageVector = if (met) Icons.Rounded.CheckCircle else Icons.Rounded.RadioButtonUnchecked,
            contentDescription = null,
            tint = if (met) AppColors.Secondary else MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(10.dp))
        Text(
            text = condition.label,
            style = AppTypography.currentTypography().bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f),
        )
        // Met rows show only the check icon and tint, so the visible status text appears just for
        // unmet conditions.
        if (!met) {
            Text(
                text = status,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * One item card: name and price, a description chosen by item code, an owned or duration line, the
 * conditions list, and the buy button at the bottom.
 */
@Composable
private fun ShopItemCard(
    item: ShopItem,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(20.dp)
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(MaterialTheme.colorScheme.surface)
                .border(1.dp, LocalThemeColor.current, shape)
                .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // itemNameRes may return null; orEmpty then leaves a blank name instead of failing.
            Text(
                text = itemNameRes(item.code)?.let { stringResource(it) }.orEmpty(),
                style =
                    AppTypography.currentTypography().titleMedium.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.weight(1f),
            )
            // The price is passed as both the plural quantity and the formatted argument, so the
            // points word agrees with the number.
            Text(
                text = pluralStringResource(R.plurals.rewards_v2_points, item.price, item.price),
                style =
                    AppTypography.currentTypography().titleSmall.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                color = AppColors.Secondary,
            )
        }
        // UNKNOWN renders no description. ShopList already filters those items out, but the when
        // must still be exhaustive.
        when (item.code) {
            ItemCode.BADGE_SUPPORTER, ItemCode.BADGE_TOP_CONTRIBUTOR ->
                Text(
                    text = stringResource(R.string.rewards_v2_item_badge_description),
                    style = AppTypography.currentTypography().bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            ItemCode.AURA_RING ->
                Text(
                    text = stringResource(R.string.rewards_v2_item_aura_ring_description),
                    style = AppTypography.currentTypography().bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            ItemCode.GOLD_FRAME ->
                Text(
                    text = stringResource(R.string.rewards_v2_item_gold_frame_description),
                    style = AppTypography.currentTypography().bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            ItemCode.SPOTLIGHT ->
                Text(
                    text = stringResource(R.string.rewards_v2_item_spotlight_description),
                    style = AppTypography.currentTypography().bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            ItemCode.UNKNOWN -> Unit
        }
        // ownedLine is null for unowned items and for owned timed items without daysLeft. In those
        // cases the duration name is shown if durationNameRes has one; otherwise no status line is
        // drawn.
        val ownedLine = ownedLine(item)
        // Falls back to the item's duration when nothing is owned yet.
        val durationLine = durationNameRes(item.lasts)?.let { stringResource(it) }
        (ownedLine ?: durationLine)?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // An empty conditions list becomes null, so the heading is never shown above zero rows.
        val conditions = item.conditions?.ifEmpty { null }
        conditions?.let {
            Spacer(Modifier.height(2.dp))
            Text(
                text = stringResource(R.string.rewards_v2_shop_conditions),
                style = AppTypography.currentTypography().labelLarge.copy(fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colorScheme.onSurface,
            )
            it.forEach { row -> ConditionRow(row) }
        }
        Spacer(Modifier.height(4.dp))
        // The enabled flag from ShopList is combined inside BuyButton with the item's own locked,
        // owned and code rules.
        BuyButton(item, enabled, onClick)
    }
}

/**
 * Builds the scrolling shop. The fixed cards come first, then one card per item. Item clicks are
 * passed up as code names.
 */
@Composable
private fun ShopList(
    state: ShopReadyState,
    onClick: (String) -> Unit,
    onBlockedPhone: () -> Unit,
    onBoughtLink: () -> Unit,
) {
    val block = state.shop.buyBlock
    // Items with an UNKNOWN code are dropped before display. The remaining code names become
    // LazyColumn keys, so each code may appear at most once in the list, because LazyColumn
    // requires unique keys.
    val items = state.shop.items.filter { it.code != ItemCode.UNKNOWN }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding =
            PaddingValues(
                start = 16.dp,
                end = 16.dp,
                top = 8.dp,
                bottom = 32.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { BalanceCard(balance = state.shop.balance, held = state.shop.held) }
        // The block explanation appears only when the shop reports a buy block.
        if (block != null) {
            item { BuyBlockedCard(block, onBlockedPhone) }
        }
        item { BoughtLink(onBoughtLink) }
        // While a block exists or a purchase is running, every card's button is disabled. Each
        // card reports only the code name, which ShopScreen maps back to the item.
        items(items, key = { it.code.name }) { item ->
            ShopItemCard(item = item, enabled = block == null && !state.buying, onClick = {
                onClick(
                    item.code.name,
                )
            })
        }
    }
}

/** The rewards store: balance, buy-blocked explanation, link to bought items, and purchasable items. */
@Composable
fun ShopScreen(
    onBack: () -> Unit,
    onBlockedPhone: () -> Unit,
    onBoughtLink: () -> Unit,
    viewModel: ShopViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // load runs on every resume, not only on first composition, so coming back to this screen
    // refetches the shop. There is nothing to undo on pause, so onPauseOrDispose is left empty.
    LifecycleResumeEffect(Unit) {
        viewModel.load()
        onPauseOrDispose { }
    }
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // Notices exist only in the ready state; any other state yields null and the effect below does
    // nothing.
    val notice = (state as? ShopReadyState)?.notice
    // The effect restarts whenever the notice changes. showSnackbar suspends until the snackbar
    // goes away, and clearNotice runs only after that. Clearing resets the key to null, so a later
    // identical notice still starts a new run. Notice types other than BoughtState and MessageRes
    // show nothing but are still cleared.
    LaunchedEffect(notice) {
        if (notice != null) {
            val message =
                when (notice) {
                    is BoughtState -> context.getString(R.string.rewards_v2_buy_purchased)
                    is MessageRes -> context.getString(notice.messageRes)
                    else -> null
                }
            if (message != null) snackbarHostState.showSnackbar(message)
            viewModel.clearNotice()
        }
    }
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .statusBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RewardsTopBar(title = R.string.rewards_v2_shop_title, onBack = onBack)
            // state is a delegated property, so Kotlin cannot smart-cast it. The ready branch and
            // the sheet code below therefore cast it to ShopReadyState explicitly.
            when (state) {
                ShopState.EmptyState -> RewardsLoadingState()
                ShopState.Error ->
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        RewardsMessageState(stringResource(R.string.rewards_v2_shop_error))
                        // Retry calls the same load used on resume.
                        Button(onClick = { viewModel.load() }) {
                            Text(stringResource(R.string.rewards_v2_error_retry))
                        }
                    }
                is ShopReadyState ->
                    ShopList(
                        state = state as ShopReadyState,
                        onClick = { name -> (state as ShopReadyState).shop.items.firstOrNull { it.code.name == name }?.let(viewModel::startBuy) },
                        onBlockedPhone = onBlockedPhone,
                        onBoughtLink = onBoughtLink,
                    )
                // The bought list's state; the shop never holds it.
                is Ready -> Unit
            }
        }
        // The snackbar host is declared after the Column, so it draws above the list at the
        // bottom. BuySheet, declared after the Box, is composed only while the ready state carries
        // a sheet. It receives the buying flag as submitting and calls the view model for aura
        // choice, confirmation and dismissal.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
        )
    }
    (state as? ShopReadyState)?.sheet?.let { sheet ->
        BuySheet(
            state = sheet,
            submitting = (state as ShopReadyState).buying,
            onAuraSelected = viewModel::selectAura,
            onConfirm = viewModel::confirmBuy,
            onDismiss = viewModel::closeSheet,
        )
    }
}

/**
 * The progress form needs both progress and target. If either is null, only the condition label is
 * shown; for example, progress 4 with a null target gives the plain locked text.
 */
@Composable
private fun lockedText(condition: BadgeCondition): String {
    val progress = condition.progress
    val target = condition.target
    return if (progress != null && target != null) {
        stringResource(R.string.rewards_v2_shop_locked_progress, condition.label, progress, target)
    } else {
        stringResource(R.string.rewards_v2_shop_locked, condition.label)
    }
}

/**
 * Returns null for items that are not owned. For owned items, PERMANENT wins regardless of
 * daysLeft. Otherwise daysLeft is both the plural quantity and the shown number, so 3 renders the
 * days-left text with 3. A null daysLeft returns null, and the card falls back to the duration
 * name.
 */
@Composable
private fun ownedLine(item: ShopItem): String? {
    val owned = item.owned ?: return null
    val days = owned.daysLeft
    return when {
        item.lasts == ShopItemCategory.PERMANENT -> stringResource(R.string.rewards_v2_lasts_permanent)
        days != null ->
            pluralStringResource(
                R.plurals.rewards_v2_days_left,
                days,
                days,
            )
        else -> null
    }
}
