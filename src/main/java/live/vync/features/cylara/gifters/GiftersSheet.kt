/*
 * Renders a modal bottom sheet summarising coins gifted to a room. It shows a title, a coin icon
 * with the total, a people count, and then the sent and received gifter rows in one lazily built
 * list. GiftersSheet only supplies the sheet and its dismissal and passes all layout to
 * GiftersSheetContent, which the previews call directly so they render without a sheet state.
 * GifterRow and Avatar build each entry. No state is held here: every value comes from the
 * caller's parameters on each recomposition.
 */
@file:JvmName("GiftersSheetKt")

package live.vync.features.cylara.gifters

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.facebook.imagepipeline.nativecode.c_2
import live.social.R
import live.vync.core.components.VerifiedName
import live.vync.features.cylara.models.RoomGifter

/**
 * Bottom sheet for the room's gifters: the total coins gifted to the room,
 * plus who is sending them — the ranked contributor list.
 *
 * [sent] is listed alongside the received list; when both are empty the
 * sheet shows an empty-state message instead.
 */
@Composable
fun GiftersSheet(
    /** Received — who is sending the coins, ranked top-gifter first. */
    received: List<RoomGifter>,
    /** Total coins gifted to the room. */
    coins: Long,
    onDismissRequest: () -> Unit,
    /** Sent — the room's own outflow. */
    sent: List<RoomGifter> = emptyList(),
) {
    // The sheet state is remembered in the composition, so it survives recomposition but is
    // recreated if GiftersSheet leaves and re-enters the tree. Dismissal is only reported through
    // onDismissRequest, and the sheet stays up for as long as the caller keeps composing it.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(),
    ) {
        GiftersSheetContent(received = received, coins = coins, sent = sent)
    }
}

@Composable
private fun Avatar(avatar: String?) {
    // isNullOrBlank treats both null and whitespace-only values as missing, so neither reaches
    // AsyncImage and both fall through to the placeholder circle.
    if (!avatar.isNullOrBlank()) {
        AsyncImage(
            model = avatar,
            contentDescription = stringResource(R.string.room_gifters_avatar),
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
    } else {
        // The placeholder keeps the same 28dp circle as a loaded image, so rows line up the same
        // way for gifters with and without an avatar.
        Box(
            Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant),
        )
    }
}

@Composable
private fun GifterRow(rank: Int, gifter: RoomGifter) {
    // The items are spaced 10dp apart across the full width, and the weighted Spacer placed before
    // the coin amount pushes that amount to the trailing edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Leaderboard rank.
        Text(
            c_2.r(rank.toLong()),
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Avatar(avatar = gifter.avatar)
        // The contributor's gifter level and badge tier from the gifters list.
        VerifiedName(
            gifter.username,
            emptyList(),
            MaterialTheme.typography.bodyMedium,
            Color.Unspecified,
            gifterCount = gifter.gifterLevel,
            roomLevel = gifter.gifterBadgeTier,
        )
        // A weight of 1f takes all the width left after the rank, avatar and name, so the coin
        // text stays at the end of the row whatever the name's length.
        Spacer(Modifier.weight(1f))
        // Each gifter's coins go through the same c_2.r call as the rank and the sheet total.
        Text(
            c_2.r(gifter.coins),
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

@Composable
private fun SectionHeading(text: String) {
    // The heading semantics let accessibility services jump between the sent and received
    // sections.
    Text(
        text,
        modifier = Modifier
            .padding(top = 10.dp, bottom = 2.dp)
            .semantics { heading() },
        style = MaterialTheme.typography.labelLarge,
        fontWeight = FontWeight.SemiBold,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

@Composable
private fun GiftersSheetContent(
    received: List<RoomGifter>,
    coins: Long,
    sent: List<RoomGifter> = emptyList(),
) {
    // navigationBarsPadding keeps the last rows above the system navigation bar inside the sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 20.dp)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(R.string.room_gifters_sheet_title),
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier.semantics { heading() },
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_vync_coin),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
            )
            // The total comes from the coins parameter, not from a sum of either list. In the
            // populated preview, 48200 is shown although the received rows add up to 21400 + 9800
            // + 640 = 31840.
            Text(
                c_2.r(coins),
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.SemiBold,
            )
        }
        // People count covers the received list only.
        Text(
            stringResource(
                R.string.room_gifters_sheet_total,
                pluralStringResource(R.plurals.room_gifters_people, received.size, received.size),
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.size(4.dp))
        // The empty-state message appears only when both lists are empty. If just one list has
        // entries, the LazyColumn shows that section alone with its heading.
        if (received.isEmpty() && sent.isEmpty()) {
            Text(
                stringResource(R.string.room_gifters_empty),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The sent section is emitted before the received one, so it appears first. Each
                // section's heading is added only when its list has entries.
                if (sent.isNotEmpty()) {
                    item { SectionHeading(stringResource(R.string.room_gifters_sent_heading)) }
                    // Ranks restart at 1 in each section, and index + 1 follows list order without
                    // sorting by coins. For example, two sent rows show 1 and 2, then three
                    // received rows show 1, 2 and 3.
                    itemsIndexed(sent) { index, gifter -> GifterRow(rank = index + 1, gifter = gifter) }
                }
                if (received.isNotEmpty()) {
                    item { SectionHeading(stringResource(R.string.room_gifters_received_heading)) }
                    itemsIndexed(received) { index, gifter -> GifterRow(rank = index + 1, gifter = gifter) }
                }
            }
        }
    }
}

@Composable
@Preview
private fun GiftersSheetEmptyPreview() {
    // Covers the empty-state branch, with received empty and sent left at its empty default.
    GiftersSheetContent(received = emptyList(), coins = 0)
}

@Composable
@Preview
private fun GiftersSheetPopulatedPreview() {
    val received = listOf(
        RoomGifter("u1", "priya", null, 21400),
        RoomGifter("u2", "arjun", null, 9800),
        RoomGifter("u3", "meera", null, 640),
    )
    val sent = listOf(
        RoomGifter("u9", "host_rhea", null, 30100),
        RoomGifter("u2", "arjun", null, 18100),
    )
    // Both sections are populated here. The same user id can appear in both lists, since each list
    // is rendered on its own.
    GiftersSheetContent(received = received, coins = 48200, sent = sent)
}

@Composable
@Preview
private fun GiftersSheetSentOnlyPreview() {
    // Only received is passed, so sent defaults to empty and only the received heading and its
    // single row render.
    GiftersSheetContent(
        received = listOf(RoomGifter("u1", "priya", null, 21400)),
        coins = 21400,
    )
}
