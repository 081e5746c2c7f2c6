/*
 * Turns a GiftingState into the My gifting tab: a spinner before any data, an error text with a
 * retry button that calls onRefresh, or one lazy list of ranked people followed by paged recent
 * gifts. Ranked and recent rows both go through personRow, which lays out an optional leading
 * label, the avatar, a name with an optional subtitle and a trailing formatted number. Paging runs
 * from the composition: showing the last recent row while a next page exists calls onLoadMore. New
 * items and the footer spinner then appear only when the caller passes a new state.
 */
package live.vync.features.wallet.gifts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import java.text.NumberFormat
import live.social.R
import live.vync.features.wallet.api.GiftingRankDto
import live.vync.features.wallet.api.GiftingUserDto
import live.vync.features.wallet.api.RecentGiftDto

/**
 * The gifter screen's My gifting tab: the top recipients and supporters of the user's gifts, then
 * the recent gifts, one page at a time ([onLoadMore] near the end of the list). A tap on a person
 * opens their profile through [onTapSession].
 */
@Composable
internal fun MyGiftingTab(
    state: GiftingState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onTapSession: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (state) {
        // IdleState means nothing has loaded yet, so only a centred spinner shows and no callback
        // fires.
        IdleState -> Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        GiftingErrorState -> Column(
            modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.gifter_screen_loading_failed), color = MaterialTheme.colorScheme.onSurfaceVariant)
            // Retry reuses onRefresh, so the error screen has no loading logic of its own.
            Button(onClick = onRefresh) { Text(stringResource(R.string.gifter_screen_retry)) }
        }
        is LoadedState -> {
            // A tap does nothing when the user is null or the id is blank; otherwise it sends the
            // route "user_profile/<id>", so id "42" gives "user_profile/42".
            val openUser: (GiftingUserDto?) -> Unit = { user -> user?.id?.takeIf { it.isNotBlank() }?.let { onTapSession("user_profile/$it") } }
            LazyColumn(modifier.fillMaxSize()) {
                // Each top section, heading included, is left out when its list is empty, while
                // the Recent heading below always shows, even with no recent items.
                if (state.summary.topRecipients.isNotEmpty()) {
                    item { sectionTitle(stringResource(R.string.gifter_my_top_recipients)) }
                    // index + 1 turns the zero-based position into the shown rank, so the first
                    // entry reads "#1"; these rows have no key, so they are keyed by position.
                    itemsIndexed(state.summary.topRecipients) { index, entry -> rankRow(index + 1, entry) { openUser(entry.user) } }
                }
                if (state.summary.topSupporters.isNotEmpty()) {
                    item { sectionTitle(stringResource(R.string.gifter_my_top_supporters)) }
                    itemsIndexed(state.summary.topSupporters) { index, entry -> rankRow(index + 1, entry) { openUser(entry.user) } }
                }
                item { sectionTitle(stringResource(R.string.gifter_my_recent)) }
                // Recent rows are keyed by gift id, so ids must be unique across all loaded pages;
                // a duplicate key makes LazyColumn throw.
                itemsIndexed(state.recent.items, key = { _, gift -> gift.id }) { index, gift ->
                    // The next page is asked for when the last row shows.
                    if (index == state.recent.items.lastIndex && state.recent.nextPage != null) {
                        // The effect lives only while this row is composed and is keyed on its
                        // index, so it runs once when the row appears as the last one. After a
                        // page arrives, a new last row has a new index and triggers the next load;
                        // a row scrolled away and back runs it again.
                        LaunchedEffect(index) { onLoadMore() }
                    }
                    recentRow(gift) { openUser(gift.user) }
                }
                // The footer spinner depends only on loadingMore, not on nextPage.
                if (state.recent.loadingMore) {
                    item {
                        Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
                        }
                    }
                }
            }
        }
    }
}

/** A section heading of the tab. */
@Composable
internal fun sectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleSmall,
        fontWeight = FontWeight.SemiBold,
    )
}

/** A ranked person with the coins and gifts between them and the user. */
@Composable
internal fun rankRow(rank: Int, entry: GiftingRankDto, onClick: () -> Unit) {
    personRow(
        leading = "#$rank",
        user = entry.user,
        trailing = NumberFormat.getIntegerInstance().format(entry.coins),
        onClick = onClick,
    )
}

/** One recent gift, sent or received, with the other person and its coins. */
@Composable
internal fun recentRow(gift: RecentGiftDto, onClick: () -> Unit) {
    // The trailing number is the coins when positive, otherwise the diamonds; coins 0 and diamonds
    // 50 shows "50".
    personRow(
        leading = null,
        user = gift.user,
        subtitle = gift.giftName,
        trailing = NumberFormat.getIntegerInstance().format(if (gift.coins > 0) gift.coins else gift.diamonds),
        onClick = onClick,
    )
}

@Composable
private fun personRow(leading: String?, user: GiftingUserDto?, trailing: String, onClick: () -> Unit, subtitle: String? = null) {
    // clickable comes before padding, so the padded area is part of the tap target and the ripple.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Only ranked rows pass a label; recentRow passes null, so recent rows start at the
        // avatar.
        if (leading != null) Text(leading, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
        // A null user gives a null model, so the circle shows only its surfaceVariant background.
        AsyncImage(
            model = user?.avatarUrl,
            contentDescription = null,
            modifier = Modifier.size(40.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant),
            contentScale = ContentScale.Crop,
        )
        // weight(1f) gives the name column all width left after the label, avatar and number,
        // which keeps the number at the row's end.
        Column(Modifier.weight(1f)) {
            // The full name wins whenever it is not null, even when it is empty; otherwise the
            // username, and an empty text when both are null.
            Text(user?.fullName ?: user?.username.orEmpty(), color = MaterialTheme.colorScheme.onSurface, maxLines = 1)
            if (!subtitle.isNullOrBlank()) Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        Text(trailing, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.labelLarge)
    }
}

/**
 * File-private copy. The RowScope receiver means it can only be called within Row content.
 */
@Composable
private fun RowScope.retryText() {
    // Same retry string as the error button's label, drawn in white.
    Text(text = stringResource(R.string.gifter_screen_retry), color = Color.White)
}

@Composable
private fun LazyItemScope.recentHeader() {
    // Produces the same heading as the Recent section title built inline in MyGiftingTab.
    sectionTitle(stringResource(R.string.gifter_my_recent))
}

@Composable
private fun LazyItemScope.loadingIndicator() {
    // Full width plus centre alignment puts the spinner mid-row. 24dp with a 2dp stroke keeps it
    // compact.
    Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
    }
}
