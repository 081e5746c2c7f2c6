/*
 * Builds the header of a rewards screen: a title bar with a back button, a profile row (avatar or
 * initial, name, joined date, points and a rewards icon), and a two-tab bar. All data arrives as
 * parameters, and user actions go back out through `onBack` and `onTabSelected`. The tab bar takes
 * two inputs: label colours follow `selectedTab`, while the underline indicator follows the
 * pager's live scroll position. During a swipe the indicator therefore moves smoothly, and the
 * highlighted label changes only when the caller updates `selectedTab`.
 */
package live.vync.features.rewards.components.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import live.social.R
import live.vync.core.theme.AppTypography
import app.cover.VyncBackButton
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Stateless header composable. The caller owns tab selection and the pager, and this function only
 * reads them. If `onHeaderPositioned` is given, it receives the measured header height in pixels
 * after each layout pass, which lets a parent offset or pad content placed below the header.
 */
@Composable
fun RewardsHeader(
    selectedTab: Int,
    pagerState: androidx.compose.foundation.pager.PagerState,
    onTabSelected: (Int) -> Unit,
    points: Int,
    avatarUrl: String?,
    displayName: String?,
    joinedAt: String?,
    onHeaderPositioned: ((Int) -> Unit)? = null,
    onBack: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // `onGloballyPositioned` comes after `windowInsetsPadding` in the chain, so the height it
    // reports excludes the status-bar inset and covers only the visible header content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.statusBars)
            .onGloballyPositioned { onHeaderPositioned?.invoke(it.size.height) }
    ) {
        // Title bar
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The lambda wraps `onBack`, so the default no-op makes the button inert when the
            // caller does not supply a handler.
            VyncBackButton(
                onBack = { onBack() },
            )
            Spacer(Modifier.width(16.dp))
            Text(
                text = stringResource(R.string.rewards_title),
                style = AppTypography.headlineSmall,
                color = MaterialTheme.colorScheme.onBackground,
            )
        }

        // User profile row with the rewards icon at its end
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(top = 16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Profile image or initials
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surfaceVariant),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // A null, empty or whitespace-only URL shows the initial instead. A URL that
                    // fails to load shows the placeholder drawable through Coil's `error` slot
                    // rather than the initial.
                    if (!avatarUrl.isNullOrBlank()) {
                        AsyncImage(
                            model = ImageRequest.Builder(androidx.compose.ui.platform.LocalContext.current)
                                .data(avatarUrl)
                                .crossfade(true)
                                .placeholder(R.drawable.il_avatar_placeholder)
                                .error(R.drawable.il_avatar_placeholder)
                                .build(),
                            contentDescription = displayName,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize(),
                        )
                    } else {
                        // A null name becomes "U". Otherwise the first character is upper-cased,
                        // so a name starting with "m" shows "M".
                        val initial = (displayName ?: "U").take(1).uppercase()
                        Text(
                            text = initial,
                            style = AppTypography.titleMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Display name
                    val name = displayName ?: ""
                    // A null name renders as an empty line, so the date and points keep their
                    // positions.
                    Text(
                        text = name,
                        style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.Medium),
                        color = MaterialTheme.colorScheme.onBackground,
                    )

                    // Joined date
                    if (joinedAt != null) {
                        // This output formatter has no time zone set, so it uses the device's
                        // default zone. A timestamp parsed as UTC near midnight can therefore show
                        // the neighbouring day for users in other zones.
                        val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
                        // Try multiple timestamp formats; fall back to the raw value
                        val formats =
                            listOf(
                                "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
                                "yyyy-MM-dd'T'HH:mm:ss.SSSSSS",
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "yyyy-MM-dd'T'HH:mm:ss.SSS",
                                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                                "yyyy-MM-dd'T'HH:mm:ss",
                            )
                        // Stays null when every pattern fails, which triggers the raw-string
                        // fallback below.
                        var date: java.util.Date? = null
                        for (fmt in formats) {
                            try {
                                val sdf = SimpleDateFormat(fmt, Locale.getDefault())
                                // Each candidate parser treats the input as UTC. The quoted 'Z' is
                                // matched only as a literal letter, so it never sets the zone
                                // itself.
                                sdf.timeZone = java.util.TimeZone.getTimeZone("UTC")
                                // The regex keeps the first three fractional digits and drops the
                                // rest: ".123456" becomes ".123". The millisecond field then holds
                                // true milliseconds instead of the six-digit number being read as
                                // a large millisecond count.
                                date = sdf.parse(joinedAt.replace(Regex("(\\.\\d{3})\\d+"), "$1"))
                                // `parse` either returns a date or throws `ParseException`, so the
                                // first successful pattern ends the loop.
                                if (date != null) break
                            } catch (_: Exception) {
                                // A failed pattern is not an error here; the loop just moves on to
                                // the next format.
                                continue
                            }
                        }
                        // An unparseable value is shown exactly as received, so the joined line
                        // still appears.
                        val formattedDate = date?.let { dateFormat.format(it) } ?: joinedAt
                        Text(
                            text = stringResource(R.string.rewards_joined, formattedDate),
                            style = AppTypography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.padding(vertical = 4.dp),
                        )
                    }

                    // Points in the primary color
                    Text(
                        text = stringResource(R.string.rewards_points, points),
                        style = AppTypography.bodyMedium,
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            }

            // Rewards icon at the end of the profile row
            androidx.compose.foundation.Image(
                painter = androidx.compose.ui.res.painterResource(R.drawable.il_rewards),
                contentDescription = null,
                modifier = Modifier.size(56.dp),
                contentScale = androidx.compose.ui.layout.ContentScale.Fit,
            )
        }

        // Tab bar: Leaderboard | Rewards
        RewardsTabBar(
            selectedTab = selectedTab,
            pagerState = pagerState,
            onTabSelected = onTabSelected,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
        )
    }
}

/**
 * Draws two equal-width tabs and a sliding underline. The row measures its own width, and each tab
 * width is that width divided by `tabsCount`. The indicator's x-offset is the pager's fractional
 * page position multiplied by the tab width.
 */
@Composable
private fun RewardsTabBar(
    selectedTab: Int,
    pagerState: androidx.compose.foundation.pager.PagerState,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val density = androidx.compose.ui.platform.LocalDensity.current
    // Stays 0 until the first layout pass. While it is 0, the indicator is not drawn, which avoids
    // a zero-width or misplaced bar on the first frame.
    val totalTabsWidthPx = remember { mutableStateOf(0f) }
    // Must match the number of `RewardsTabItem` calls below. The width division and the offset
    // math both assume exactly this count.
    val tabsCount = 2
    val tabBounds = remember { mutableStateOf<List<Float>>(List(tabsCount) { 0f }) }
    // Seeded with the current page, so the indicator is in the right place before the flow below
    // emits.
    val pagerOffsetPxState = remember { mutableStateOf(pagerState.currentPage.toFloat()) }

    // Keyed on `pagerState`, so passing a different pager restarts collection. `snapshotFlow`
    // emits whenever the page index or the swipe fraction changes, which updates the indicator on
    // every frame of a drag.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage + pagerState.currentPageOffsetFraction }
            .collect { offset ->
                pagerOffsetPxState.value = offset
            }
    }

    // Example: a measured width of 1080 px gives a tab width of 540 px.
    val tabWidthPx = if (totalTabsWidthPx.value > 0f) totalTabsWidthPx.value / tabsCount else 0f
    // Example: on page 0 dragged halfway (0 + 0.5), the offset is 0.5 × 540 = 270 px. On page 1 at
    // rest, it is 540 px, aligned under the second tab.
    val indicatorOffsetPx = if (totalTabsWidthPx.value > 0f) pagerOffsetPxState.value * tabWidthPx else 0f
    val tabHeightDp = 48.dp
    val indicatorHeightDp = 2.dp

    // The indicator is declared before the row, and `zIndex(1f)` draws it above the tab items,
    // which would otherwise cover it.
    Box(modifier = modifier.fillMaxWidth().height(tabHeightDp)) {
        // Indicator follows the pager position
        if (totalTabsWidthPx.value > 0f && tabWidthPx > 0f) {
            // Pixel values convert to dp through the current density, because `width` and `offset`
            // take dp.
            Box(
                modifier = Modifier
                    .width(with(density) { tabWidthPx.toDp() })
                    .height(indicatorHeightDp)
                    .offset(x = with(density) { indicatorOffsetPx.toDp() })
                    .background(MaterialTheme.colorScheme.primary)
                    .align(Alignment.BottomStart)
                    .zIndex(1f),
            )
        }

        // Both items use `weight(1f)`, so each takes half the width and `SpaceBetween` leaves no
        // gap. Half of the measured width therefore matches each item's real width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(tabHeightDp)
                .onGloballyPositioned { coords ->
                    totalTabsWidthPx.value = coords.size.width.toFloat()
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The click only reports the index. Scrolling the pager and updating `selectedTab` are
            // left to the caller's `onTabSelected`.
            RewardsTabItem(
                label = stringResource(R.string.rewards_leaderboard),
                selected = selectedTab == 0,
                onClick = {
                    onTabSelected(0)
                },
                modifier = Modifier
                    .weight(1f)
                    .onGloballyPositioned { coords ->
                        tabBounds.value = listOf(coords.size.width.toFloat(), 0f)
                    },
            )
            RewardsTabItem(
                label = stringResource(R.string.rewards_rewards),
                selected = selectedTab == 1,
                onClick = { onTabSelected(1) },
                modifier = Modifier
                    .weight(1f)
                    .onGloballyPositioned { coords ->
                        tabBounds.value = listOf(0f, coords.size.width.toFloat())
                    },
            )
        }
    }
}

@Composable
private fun RewardsTabItem(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The item is 44 dp tall inside the 48 dp bar. With the row aligned to the top, this leaves 4
    // dp free at the bottom, where the 2 dp indicator sits without covering the label.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The selected label uses the primary colour. Unselected labels use the background's
        // content colour at half opacity. `maxLines = 1` keeps long translations from growing the
        // fixed-height item.
        Text(
            text = label,
            style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.Medium),
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
            maxLines = 1,
        )
    }
}
