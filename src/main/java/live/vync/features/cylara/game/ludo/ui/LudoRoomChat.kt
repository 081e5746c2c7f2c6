/*
 * Draws a game-room chat panel from a list of CylaRaMessage values. LudoRoomChat shows a title and
 * then either an empty-state hint or a keyed LazyColumn whose rows come from LudoChatLine.
 * LudoChatDefaults holds the colours and sizes both composables share. Auto-scroll relies on two
 * remembered values, the list state and a first-scroll flag, which a LaunchedEffect reads each
 * time the message count or the last message id changes. Each row is either italic system text, or
 * an initial-letter circle (overlaid by an avatar when a URL exists) followed by a sentence built
 * from the username and the content.
 */
package live.vync.features.cylara.game.ludo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import live.social.R
import live.vync.core.components.NamedPerson
import live.vync.core.components.VerifiedSentence
import live.vync.features.cylara.models.CylaRaMessage

/**
 * Dimensions are stored as plain Ints and turned into Dp with .dp where they are used.
 */
private object LudoChatDefaults {
    val ChatBg: Color = Color.White.copy(alpha = 0.06f)
    val NameAccent: Color = Color(0xFF88C8F8)
    const val InitialAvatarSizeDp: Int = 22
    const val HorizontalPaddingDp: Int = 12
    /**
     * Sets how close to the end the last visible row must be for new messages to be followed. For
     * example, with 20 items, a last visible index of 18 passes (18 >= 20 - 2) but 17 does not.
     */
    const val AutoScrollLookaheadItems: Int = 2
    val SystemText: Color = Color.White.copy(alpha = 0.5f)
    val NameText: Color = Color.White
}

/**
 * Game-room chat panel: a title followed by either an empty-state hint or a
 * lazy column of messages. Scrolls to the latest message on first load, and
 * afterwards only when the user is already near the bottom of the list.
 */
@Composable
fun LudoRoomChat(
    messages: List<CylaRaMessage>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(horizontal = LudoChatDefaults.HorizontalPaddingDp.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(LudoChatDefaults.ChatBg)
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.cylara_ludo_room_chat_title),
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.SemiBold,
            color = Color.White.copy(alpha = 0.7f),
            modifier = Modifier
                .padding(horizontal = LudoChatDefaults.HorizontalPaddingDp.dp),
        )

        // Because of this early return, the list state and flag below exist only while there are
        // messages. When the first message arrives they start fresh, so the initial jump happens
        // again.
        if (messages.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.cylara_ludo_room_chat_empty),
                    style = MaterialTheme.typography.bodySmall,
                    color = Color.White.copy(alpha = 0.5f),
                )
            }
            // Leaves only the Column's content lambda, so the title stays and the list is skipped.
            return@Column
        }

        val listState = rememberLazyListState()
        // Stays false until the first scroll, so the opening jump to the end happens whatever the
        // list's position is.
        val initialScrollDone = remember { mutableStateOf(false) }

        // Keyed on both count and last id, so the effect reruns when a message is appended or the
        // tail is replaced. A change in the middle that keeps both values the same does not
        // trigger it.
        LaunchedEffect(messages.size, messages.lastOrNull()?.id) {
            // Follow new messages only if the user is near the bottom, so
            // scrolling up to read history is not interrupted.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            val total = listState.layoutInfo.totalItemsCount
            // When nothing is visible, the index is -1, so the check passes only when the total is
            // 1 or less.
            val isNearBottom = (lastVisible?.index ?: -1) >= total - LudoChatDefaults.AutoScrollLookaheadItems
            if (!initialScrollDone.value || isNearBottom) {
                // lastIndex is at least 0 here, since the empty case already returned.
                listState.scrollToItem(messages.lastIndex)
                initialScrollDone.value = true
            }
        }

        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(
                horizontal = LudoChatDefaults.HorizontalPaddingDp.dp,
                vertical = 6.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Keys keep each row tied to its message as the list grows. Message ids must be
            // unique, because LazyColumn rejects duplicate keys.
            items(messages, key = { it.id }) { msg ->
                LudoChatLine(message = msg)
            }
        }
    }
}

/**
 * Renders one chat row. System messages take a separate, simpler branch and return early.
 */
@Composable
private fun LudoChatLine(message: CylaRaMessage) {
    // System messages span the full width in dimmed italics, with no avatar or name.
    if (message.isSystemMessage) {
        Text(
            text = message.content,
            style = MaterialTheme.typography.bodySmall,
            color = LudoChatDefaults.SystemText,
            fontStyle = FontStyle.Italic,
            modifier = Modifier.fillMaxWidth(),
        )
        return
    }
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Box(
            modifier = Modifier
                .size(LudoChatDefaults.InitialAvatarSizeDp.dp)
                .clip(CircleShape)
                .background(LudoColors.BgCardElevated),
            contentAlignment = Alignment.Center,
        ) {
            // Shows the first character of the trimmed username in upper case, so " bob" gives
            // "B". A blank username leaves the circle empty.
            Text(
                text = message.username.trim().take(1).uppercase(),
                style = MaterialTheme.typography.labelSmall,
                color = Color.White,
            )
            // Overlay avatar when available — underlying text stays as the
            // fallback if the url is blank or Coil hasn't painted yet.
            if (!message.avatarUrl.isNullOrBlank()) {
                // Drawn above the letter and cropped by the Box's circular clip. The letter
                // remains underneath as the fallback.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(message.avatarUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // The displayed text is the username, two spaces, then the content. The sender is passed
        // as the only NamedPerson, together with the accent-coloured semibold span style.
        VerifiedSentence(
            text = "${message.username}  ${message.content}",
            people = listOf(
                NamedPerson(
                    name = message.username,
                    badges = message.verificationBadges,
                    gifterLevel = message.gifterLevel,
                    gifterTier = message.gifterBadgeTier,
                ),
            ),
            style = MaterialTheme.typography.bodySmall,
            color = LudoChatDefaults.NameText,
            spanStyle = SpanStyle(
                color = LudoChatDefaults.NameAccent,
                fontWeight = FontWeight.SemiBold,
            ),
        )
    }
}
