/*
 * Draws the wallet page from WalletViewModel's state as a two-column grid. The grid holds a
 * balance card, an optional banner, either coin packs or age-gate content, and rows that open
 * history and the gifts page. Three local flags decide what overlays or replaces the grid: the
 * birthday picker, the diamond policy sheet, and the saveable history flag. Whether the convert
 * sheet is open comes from model state. Every user action goes back to the model as a call, such
 * as purchase, convert, saveDateOfBirth or dismissBanner, and the screen only redraws from the
 * next state. One shared NumberFormat is passed down so every count is formatted the same way.
 */
package live.vync.features.wallet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import java.text.NumberFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.AppColors.OnPrimary
import money.formatRupees
import app.cover.VyncTopAppBar
import ui.findActivity

/**
 * Composition follows a fixed order: birthday dialog, then history (which ends composition early),
 * then the policy sheet, then the convert sheet, then the main column. Anything composed before
 * the history check can still appear while history is open.
 */
@Composable
fun WalletScreen(
    onBack: () -> Unit,
    onConvert: () -> Unit,
    onOpenGifter: () -> Unit = {},
    model: WalletViewModel = hiltViewModel(),
) {
    // Called with no initial value, so uiState is a StateFlow; its current value is read at once
    // and every new emission recomposes the screen.
    val state by model.uiState.collectAsState()
    // The result is nullable, as its ?. use shows; only pack purchases read it.
    val activity = findActivity(LocalContext.current)
    // Integer formatter for the default locale, shared by the children. For example, 1234567 shows
    // as "1,234,567" in an English locale.
    val whole = NumberFormat.getIntegerInstance()
    val back = stringResource(R.string.back)
    // Plain remember, unlike HistoryOpen, so an open policy sheet closes when the activity is
    // recreated.
    var showPolicy by remember { mutableStateOf(false) }
    // Plain remember as well, so an open birthday picker also closes when the activity is
    // recreated.
    var birthdayPrompt by remember { mutableStateOf(false) }

    // Shown whenever the flag is set, whatever the loading state or age gate is.
    if (birthdayPrompt) {
        // onSave closes the picker before the save starts. The lambda handed to saveDateOfBirth
        // sets the flag again, so the picker reopens whenever the model invokes it.
        BirthdayPickerDialog(
            onSave = { dob ->
                birthdayPrompt = false
                model.saveDateOfBirth(dob) { birthdayPrompt = true }
            },
            onDismiss = { birthdayPrompt = false },
        )
    }

    // The history page replaces the wallet while this saveable flag is set.
    var HistoryOpen by rememberSaveable { mutableStateOf(false) }
    if (HistoryOpen) {
        // Registered only while history is open, so system back first closes history rather than
        // leaving this screen.
        BackHandler { HistoryOpen = false }
        // The history screen's own back and system back both clear the same flag, which brings
        // back the wallet grid.
        WalletHistoryScreen(onBack = { HistoryOpen = false })
        // While history is open, the early return skips the policy and convert sheets and the
        // wallet grid. The birthday dialog above is composed before this check, so it can still
        // show over history.
        return
    }
    // Copied into a local so the null check below smart-casts and the sheet receives a non-null
    // policy.
    val policy = state.diamondPolicy
    // The sheet needs both the flag and a policy. If the policy turns null the sheet disappears
    // while the flag stays true, and it shows again once a policy arrives.
    if (showPolicy && policy != null) {
        // The trailing lambda clears showPolicy. Besides the policy going null, it is the only way
        // this sheet closes from here.
        DiamondPolicySheet(
            policy,
            state.conversion,
            state.diamondsAvailable,
            state.diamondsPending,
            whole,
        ) { showPolicy = false }
    }

    // Copied into a local for the same smart-cast reason; the sheet needs a non-null conversion
    // policy.
    val conversion = state.conversion
    // Whether the convert sheet is open is held in model state, not here. Closing it goes through
    // model.closeConvert.
    if (state.convert.isOpen && conversion != null) {
        // Editing the amount calls clearConvertError, so a shown error goes away as soon as the
        // user types. Confirming and dismissing are both model calls, which then change
        // state.convert.
        ConvertDiamondsSheet(
            policy = conversion,
            balance = state.diamondsAvailable,
            ui = state.convert,
            format = whole,
            onAmountChange = model::clearConvertError,
            onConvert = model::convert,
            onDismiss = model::closeConvert,
        )
    }

    // Only the status-bar inset is applied here. The navigation-bar inset goes on the grid, so the
    // spinner branch is not padded at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.statusBars),
    ) {
        // Zero insets, because the column already pads for the status bar; without this the top
        // inset would be applied twice.
        VyncTopAppBar(
            title = stringResource(R.string.wallet_title),
            onBack = onBack,
            windowInsets = WindowInsets(0),
        )
        // While loading, a centred spinner replaces the whole grid, including the history and
        // gifts rows.
        if (state.loading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // Navigation-bar padding on the grid keeps the last rows clear of the system
            // navigation bar.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.navigationBars),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Spanning maxLineSpan makes this row take both columns. Pack cards take one cell
                // each, two per row.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // onConvert is null, which hides the convert button, when there is no
                    // conversion policy, no available diamonds, or a conversion already pending in
                    // the model. For example, with 0 available and 50 pending the card shows the
                    // diamond section but no button.
                    BalanceCard(
                        coins = state.coins,
                        available = state.diamondsAvailable,
                        pending = state.diamondsPending,
                        policy = state.diamondPolicy,
                        whole = whole,
                        onPolicyClick = { showPolicy = true },
                        onConvert = if (state.conversion == null || state.diamondsAvailable <= 0L ||
                            model.pendingConvert != null
                        ) null else model::openConvert,
                    )
                }

                // No grid item is added when there is no banner; dismissing is left to the model,
                // which clears it in state.
                state.banner?.let { banner ->
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        BannerRow(
                            banner = banner,
                            onDismiss = model::dismissBanner,
                        )
                    }
                }

                // Under age, only this notice is added. The packs need a null gate and the
                // birthday notice needs NeedsBirthday, so neither appears.
                if (state.ageGate == AgeGateStatus.UnderAge) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        Under18Content()
                    }
                }

                // Without able, the packs are replaced by the birthday notice. Its button opens
                // the picker defined above.
                if (state.ageGate == null) {
                    // With no gate and no packs, nothing sits between the banner and the history
                    // row.
                    if (state.packs.isNotEmpty()) {
                        // Keys are pack ids, and a lazy grid throws on a duplicate key, so ids
                        // must be unique within packs. An empty list adds no items.
                        items(state.packs, key = { it.productId }) { pack ->
                            PackCard(
                                pack = pack,
                                whole = whole,
                                purchasable = pack.purchasable,
                                size = 40.dp,
                                onClick = {
                                    activity?.let {
                                        // If the context has no activity, the tap does nothing,
                                        // because the purchase needs one.
                                        model.purchase(pack, it)
                                    }
                                },
                            )
                        }
                    }
                } else if (state.ageGate == AgeGateStatus.NeedsBirthday) {
                    // Shown instead of the packs until a birthday is on file; saving one goes
                    // through the dialog and saveDateOfBirth.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        Notice(
                            text = stringResource(R.string.wallet_birthday_required_notice),
                            content = {
                                Button(
                                    onClick = { birthdayPrompt = true },
                                    modifier = Modifier.testTag("wallet_add_birthday"),
                                    enabled = !state.savingBirthday,
                                    colors = ButtonDefaults.buttonColors(containerColor = OnPrimary),
                                ) {
                                    // While a save is running, the button is disabled and a small
                                    // spinner replaces its label, so the picker cannot be opened
                                    // again mid-save.
                                    if (state.savingBirthday) {
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(18.dp),
                                            color = Color.White,
                                            strokeWidth = 2.dp,
                                        )
                                    } else {
                                        Text(
                                            text = stringResource(R.string.wallet_add_birthday),
                                            color = Color.White,
                                        )
                                    }
                                }
                                if (state.birthdayFailed) {
                                    // Shown under the button whenever the model reports the last
                                    // birthday save failed.
                                    Text(
                                        text = stringResource(R.string.common_error_generic),
                                        color = MaterialTheme.colorScheme.error,
                                        style = AppTypography.bodySmall,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            },
                        )
                    }
                }

                // Added in every non-loading state, whatever the age gate; tapping it sets the
                // saveable flag, so history stays open across recreation.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    LinkRow(
                        title = stringResource(R.string.wallet_history_title),
                        subtitle = stringResource(R.string.wallet_history_subtitle),
                        onClick = { HistoryOpen = true },
                        modifier = Modifier.testTag("wallet_history"),
                    )
                }

                item(span = { GridItemSpan(maxLineSpan) }) {
                    // Goes to onOpenGifter, which defaults to a no-op when the caller passes
                    // nothing.
                    GiftsAndLevelRow(onClick = onOpenGifter)
                }
            }
        }
    }
}


/**
 * The coin count is always shown. The diamond section is built only for a positive balance and
 * depends on an optional policy for the worth and date lines and for the info button. Every count
 * goes through the shared whole formatter.
 */
@Composable
private fun BalanceCard(
    coins: Long,
    available: Long,
    pending: Long,
    policy: DiamondPolicy?,
    whole: NumberFormat,
    onPolicyClick: () -> Unit,
    onConvert: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // Coin icon beside a label and the formatted coin total.
        Row(horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.ic_vync_coin),
                contentDescription = null,
                modifier = Modifier.size(52.dp)
            )
            Column(verticalArrangement = Arrangement.Top) {
                Text(
                    text = stringResource(R.string.wallet_coins),
                    style = AppTypography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Text(
                    text = whole.format(coins),
                    style = AppTypography.current.displaySmall.copy(fontWeight = FontWeight.Bold),
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }
        }
        // The whole diamond section, including the convert button, is skipped when both available
        // and pending are zero or below.
        if (available > 0 || pending > 0) {
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(26.dp), modifier = Modifier.weight(1f)) {
                    // listOfNotNull drops the worth line when policy is null. The worth is
                    // diamondValuePaise times the count, handed to formatRupees; for example, 50 ×
                    // 120 = 6000.
                    Stat(
                        label = stringResource(R.string.wallet_diamonds_available),
                        value = whole.format(available),
                        details = listOfNotNull(
                            policy?.let { stringResource(R.string.wallet_diamonds_worth, formatRupees(it.diamondValuePaise * available)) }
                        ),
                    )
                    // The pending stat appears only when pending is positive, while the available
                    // stat shows even at zero.
                    if (pending > 0) {
                        // Its details may hold up to two lines, the worth and the release date,
                        // each present only when the policy and its nextReleaseAt are non-null.
                        Stat(
                            label = stringResource(R.string.wallet_diamonds_pending),
                            value = whole.format(pending),
                            details = listOfNotNull(
                                policy?.let {
                                    stringResource(
                                        R.string.wallet_diamonds_worth,
                                        formatRupees(it.diamondValuePaise * pending),
                                    )
                                },
                                policy?.nextReleaseAt?.let { at ->
                                    val date = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                                        .withLocale(Locale.getDefault())
                                        .format(at.atZone(ZoneId.systemDefault()))
                                    // The release time is placed in the device's default zone and
                                    // printed as a medium-length date in the default locale.
                                    stringResource(R.string.wallet_diamonds_available_from, date)
                                },
                            ),
                        )
                    }
                }
                // The policy button appears only when a policy is known, because the sheet needs
                // one.
                if (policy != null) {
                    // Tapping it only calls onPolicyClick; the caller decides whether the sheet
                    // opens.
                    IconButton(
                        onClick = onPolicyClick,
                        modifier = Modifier
                            .size(32.dp),
                    ) {
                        PolicyIconContent()
                    }
                }
            }
            // The button lives inside the diamond section, so it needs both a positive balance
            // here and a non-null onConvert from the caller.
            onConvert?.let {
                OutlinedButton(
                    onClick = it,
                    modifier = Modifier.fillMaxWidth().testTag("wallet_convert"),
                    border = BorderStroke(1.dp, OnPrimary)
                ) {
                    ConvertActionContent()
                }
            }
        }
    }
}


/**
 * Label, then value, then each detail line in list order; an empty list leaves just the first two
 * lines.
 */
@Composable
private fun Stat(
    label: String,
    value: String,
    details: List<String> = emptyList(),
) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {
        Text(label, style = AppTypography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, style = AppTypography.bodyLarge, color = MaterialTheme.colorScheme.onSurface)
        details.forEach { line ->
            Text(line, style = AppTypography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * A LinkRow with the gifts texts and no test tag.
 */
@Composable
private fun GiftsAndLevelRow(onClick: () -> Unit) {
    LinkRow(
        title = stringResource(R.string.gifter_screen_title),
        subtitle = stringResource(R.string.gifter_screen_row_subtitle),
        onClick = onClick
    )
}

/** A tappable surface that opens a hub page — gifts and levels, and the wallet history. */
@Composable
private fun LinkRow(title: String, subtitle: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The clip comes before background and clickable, so both the fill and the ripple follow the
    // rounded shape. Padding comes after clickable, so the padded area is tappable too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the text column take the remaining width and keeps the arrow pinned to
        // the end.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
            Text(
                text = title,
                style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.Medium),
                color = MaterialTheme.colorScheme.onSurface,
            )
            Text(text = subtitle, style = AppTypography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Internal, so other screens in the module can use it. The text comes first, with any extra
 * content centred below it.
 */
@Composable
internal fun Notice(text: String, content: (@Composable () -> Unit)? = null) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text, color = MaterialTheme.colorScheme.onSurface, textAlign = TextAlign.Center, style = AppTypography.bodyMedium)
        // Without content, only the text is drawn.
        content?.invoke()
    }
}

/**
 * A card for one coin pack: total coins, an optional bonus badge, and the price pill. When
 * purchasable is false, taps are ignored and the pill turns grey.
 */
@Composable
private fun PackCard(
    pack: PackUi,
    whole: NumberFormat,
    purchasable: Boolean,
    size: Dp,
    onClick: () -> Unit,
)
{
    // clickable with enabled = purchasable makes a pack that cannot be bought ignore taps, while
    // it is still drawn.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.surface)
            .clickable(enabled = purchasable, onClick = onClick)
            .padding(start = 12.dp, end = 12.dp, top = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_vync_coin),
            contentDescription = null,
            modifier = Modifier.size(size),
        )

        // The headline is totalCoins; the bonus is shown separately below it.
        Text(
            text = whole.format(pack.totalCoins),
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
        )
        // Bonus badge only for a positive bonus.
        if (pack.bonusCoins > 0) {
            Text(
                text = stringResource(R.string.wallet_bonus, whole.format(pack.bonusCoins)),
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = OnPrimary,
                        shape = RoundedCornerShape(100.dp)
                    )
                    .padding(horizontal = 10.dp, vertical = 3.dp),
                color = OnPrimary,
                style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Medium),
            )
        }
        // The price string is shown as given, not passed through the whole formatter. Its pill
        // colour and text colour both follow purchasable.
        Text(
            text = pack.price,
            modifier = Modifier
                .clip(RoundedCornerShape(percent = 100))
                .background(if (purchasable) OnPrimary else MaterialTheme.colorScheme.surfaceVariant)
                .padding(horizontal = 22.dp, vertical = 8.dp),
            color = if (purchasable) Color.White else MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.Medium),
        )
    }
}

/**
 * Maps the banner type to a string and draws it beside an OK button that calls onDismiss.
 */
@Composable
private fun BannerRow(
    banner: WalletBanner,
    onDismiss: () -> Unit,
) {
    // A WalletBanner subtype without a branch here shows no banner.
    val text = when (banner) {
        CreditedBanner -> stringResource(R.string.wallet_credited)
        PendingBanner -> stringResource(R.string.wallet_pending)
        FailedBanner -> stringResource(R.string.wallet_failed)
        is RejectedBanner -> stringResource(R.string.wallet_rejected)
        is Converted -> {
            // Formats the converted counts in the default locale, like the screen's shared
            // formatter.
            val whole = NumberFormat.getIntegerInstance()
            // Each converted count is formatted and placed into the wallet_converted string,
            // diamonds first, then coins.
            stringResource(
                R.string.wallet_converted,
                whole.format(banner.diamonds),
                whole.format(banner.coins),
            )
        }
        else -> return
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(start = 16.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.bodyMedium,
        )
        // The only action on the row; it hands dismissal to the caller.
        TextButton(onClick = onDismiss) {
            OkContent()
        }
    }
}

/** Date picker for the date of birth; only days up to today can be confirmed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BirthdayPickerDialog(
    onSave: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
) {
    // This is today's local date expressed as UTC-midnight millis, the same form the picker uses
    // for each day, so picking today compares equal and passes. It is remembered once, so a dialog
    // left open across midnight keeps the old bound.
    val today = remember { LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }
    // The year range ends at the current year. Input mode opens on text entry rather than the
    // calendar.
    val pickerState = rememberDatePickerState(
        yearRange = IntRange(1900, LocalDate.now().year),
        initialDisplayMode = DisplayMode.Input,
        selectableDates = object : SelectableDates {
            // Days after today cannot be picked, while today itself can.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean = utcTimeMillis <= today
        },
    )
    // Read on each recomposition, so the confirm button's enabled state follows the current pick.
    val selected = pickerState.selectedDateMillis
    // Tapping outside or pressing back calls onDismiss, the same as Cancel.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    selected?.let {
                        // Picker millis are UTC midnight, so they are read back in UTC. Reading
                        // them in the system zone would shift the date one day earlier west of
                        // UTC; for example, midnight UTC is still the previous evening in UTC-5.
                        onSave(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate())
                    }
                },
                enabled = selected != null && selected <= today,
            ) {
                // Uses the platform's standard OK and Cancel strings.
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(android.R.string.cancel))
            }
        },
    ) {
        // Titled with the same string as the wallet's add-birthday button.
        DatePicker(
            state = pickerState,
            title = { Text(stringResource(R.string.wallet_add_birthday)) },
        )
    }
}
