/*
 * Renders a bottom sheet for gifting on a post or room: a title with the post's coin total,
 * optionally a horizontal row of gift tiles with the user's balance, the outcome of the last send,
 * and for rooms a list of gifters. Data comes from two sources: the controller's shared state flow
 * (gifts, coin balance, per-post totals) and a per-post response from controller.gifters, fetched
 * when postId changes and again after each successful send. Tapping a tile launches a coroutine
 * that marks that gift as sending, awaits controller.send, stores the status and clears the mark;
 * while a send is in flight every other tile is disabled. An enclosing sheet can provide
 * LocalSheetDismissAction, which the wallet button calls after this sheet's own onDismiss.
 */
package live.vync.features.postgifts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import formatting.CountFormatter
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.UserAvatar

/**
 * Dismiss action of an enclosing sheet, if there is one. `null` by default;
 * when set, [PostGiftSheet] shows its wallet button, which dismisses both
 * this sheet and the enclosing one.
 */
val LocalSheetDismissAction = compositionLocalOf<(() -> Unit)?> { null }

/**
 * Coin icon followed by the amount as formatted by CountFormatter.formatCount; used for the header
 * total, each tile's price, the balance and each gifter's coins.
 */
@Composable
private fun CoinAmount(amount: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(R.drawable.ic_vync_coin),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = CountFormatter.formatCount(amount),
            style = AppTypography.currentTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * Fixed 84dp tile; clip comes before border and background so both follow the rounded shape, and
 * clickable comes before padding so the padded area is also tappable. Dimming depends only on
 * lockReason, so a tile that is disabled because another gift is sending or because the post is
 * the user's own keeps full opacity.
 */
@Composable
private fun GiftTile(
    gift: OfferedGift,
    lockReason: LockReason,
    loading: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(14.dp)
    Column(
        modifier = Modifier
            .width(84.dp)
            .clip(shape)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, shape)
            .background(MaterialTheme.colorScheme.surface)
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (lockReason == LockReason.NONE) 1f else 0.5f)
            .padding(horizontal = 6.dp, vertical = 10.dp)
            .testTag("post_gift_${gift.giftId}"),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed 44dp box keeps tile height steady while switching between the spinner, the
        // remote thumbnail and the bundled gift icon; loading takes priority over both images.
        Box(modifier = Modifier.size(44.dp), contentAlignment = Alignment.Center) {
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
            } else if (gift.thumbUrl != null) {
                AsyncImage(
                    model = gift.thumbUrl,
                    contentDescription = null,
                    modifier = Modifier.size(44.dp),
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.ic_gift_box),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                )
            }
        }
        // Limited to one line so tiles with long names keep the same height.
        Text(
            text = gift.name,
            style = AppTypography.currentTypography.labelMedium,
            maxLines = 1,
        )
        CoinAmount(gift.points)
    }
}

/**
 * Bottom sheet for sending gifts on a post. With [showGiftList] it offers the
 * gifts and the user's balance; with [isRoom] it lists the top gifters.
 *
 * Balance, totals and offers come from [controller]'s shared state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PostGiftSheet(
    postId: String,
    showGiftList: Boolean,
    controller: PostGiftsController,
    isRoom: Boolean,
    onDismiss: () -> Unit,
) {
    // Recomposes the sheet on every emission of controller.state, which supplies gifts, per-post
    // totals and the coin balance.
    val state by controller.state.collectAsState()
    // This scope is cancelled when the sheet leaves composition, so a send still awaiting its
    // result then never updates sendingGiftId, lastStatus or fetchedResponse.
    val scope = rememberCoroutineScope()
    // Set only when this sheet is shown inside another sheet.
    val sheetDismiss = LocalSheetDismissAction.current
    // Keyed on postId so a new post starts with no response and no outcome. sendingGiftId is not
    // keyed and carries over when postId changes.
    var fetchedResponse by remember(postId) { mutableStateOf<PostGiftsResponse?>(null) }
    var sendingGiftId by remember { mutableStateOf<String?>(null) }
    var lastStatus by remember(postId) { mutableStateOf<PostGiftStatus?>(null) }
    // Turns true once the first gifter fetch has finished, whatever its result,
    // so the spinner is only shown before that.
    var loadedOnce by remember(postId) { mutableStateOf(false) }

    // Restarts when postId changes, cancelling a fetch still running for the previous post; the
    // forced refresh finishes before the gifter fetch starts. controller.gifters may return null,
    // and loadedOnce is set in that case too.
    LaunchedEffect(postId) {
        // The balance row is only shown together with the gift list.
        if (showGiftList) controller.refresh(force = true)
        fetchedResponse = controller.gifters(postId)
        loadedOnce = true
    }

    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp)
                .testTag("post_gift_sheet"),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Show the larger of the fetched total and the live total.
            val seedCoins = fetchedResponse?.giftCoins
            // A post missing from totals counts as zero. Example: fetched 120 and live 80 shows
            // 120; no response and live 300 shows 300.
            val liveCoins = state.totals[postId] ?: 0
            val displayedCoins = maxOf(seedCoins ?: 0, liveCoins)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(
                        if (isRoom) R.string.room_gifters_sheet_title else R.string.post_gifts_sheet_title,
                    ),
                    style = AppTypography.currentTypography.titleMedium,
                    modifier = Modifier.weight(1f),
                )
                // The header total is hidden while it is zero.
                if (displayedCoins > 0) CoinAmount(displayedCoins)
            }

            if (showGiftList) {
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Items are keyed by giftId, so gift ids in state.gifts must be unique for
                    // LazyRow.
                    items(state.gifts, key = { it.giftId }) { gift ->
                        // A tile locks while the post's total is below the unlock
                        // floor or below the gift's own minimum.
                        val coins = maxOf(fetchedResponse?.giftCoins ?: 0, state.totals[postId] ?: 0)
                        val unlockCreatorCoins = fetchedResponse?.unlockCreatorCoins
                        // False until a response arrives, so until then the unlock check applies
                        // and tiles are enabled unless locked.
                        val effectiveIsMine = fetchedResponse?.isMine == true
                        val lockReason = when {
                            // The unlock check runs first and wins over the tier check. Example:
                            // unlock 500, coins 300, gift minimum 100 gives LOCKED_BY_UNLOCK; for
                            // the owner the unlock check is skipped, and with coins 300 and
                            // minimum 400 the result is LOCKED_BY_TIER.
                            !effectiveIsMine && unlockCreatorCoins != null && coins < unlockCreatorCoins ->
                                LockReason.LOCKED_BY_UNLOCK
                            gift.minCoinsRequired != null && coins < gift.minCoinsRequired ->
                                LockReason.LOCKED_BY_TIER
                            else -> LockReason.NONE
                        }
                        // Example: with gift A sending, A stays enabled and shows the spinner
                        // while B is disabled; once sendingGiftId is null again both are enabled
                        // if unlocked and the post is not the user's own.
                        GiftTile(
                            gift = gift,
                            lockReason = lockReason,
                            loading = sendingGiftId == gift.giftId,
                            enabled = lockReason == LockReason.NONE &&
                                (sendingGiftId == null || sendingGiftId == gift.giftId) &&
                                !effectiveIsMine,
                            onClick = {
                                scope.launch {
                                    // Set before awaiting the send so the tile shows a spinner and
                                    // the other tiles are disabled for the whole call.
                                    sendingGiftId = gift.giftId
                                    val status = controller.send(postId, gift)
                                    lastStatus = status
                                    // Cleared whatever the status, so a failure re-enables all
                                    // tiles.
                                    sendingGiftId = null
                                    // Re-fetch the gifter list only after a successful send.
                                    if (status is SentPostGift) {
                                        // A null result keeps the previous response instead of
                                        // blanking the list.
                                        controller.gifters(postId)?.let { fetchedResponse = it }
                                    }
                                }
                            },
                        )
                    }
                }

                // Balance row; the wallet button only appears inside an enclosing sheet.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Hidden while the balance is null.
                    state.coins?.let { CoinAmount(it.toInt()) }
                    Spacer(modifier = Modifier.weight(1f))
                    // Closes this sheet first, then the enclosing one.
                    if (sheetDismiss != null) {
                        TextButton(
                            onClick = {
                                onDismiss()
                                sheetDismiss()
                            },
                        ) { Text(text = stringResource(R.string.wallet_get_coins)) }
                    }
                }
            }

            // The outcome stays visible until the next send replaces it or postId changes; success
            // uses the primary color, every other status the error color, and statuses not listed
            // fall back to the generic failure text.
            lastStatus?.let { status ->
                val (message, success) = when (status) {
                    is SentPostGift -> stringResource(R.string.post_gift_sent) to true
                    is InsufficientPostGiftCoins -> stringResource(R.string.gift_insufficient_coins) to false
                    GiftNotAccepted -> stringResource(R.string.post_gift_not_accepted) to false
                    GiftLevelRequired -> stringResource(R.string.post_gift_level_required) to false
                    is TooMany -> stringResource(R.string.post_gift_too_many) to false
                    FailedToSend -> stringResource(R.string.post_gift_failed) to false
                    else -> stringResource(R.string.post_gift_failed) to false
                }
                Text(
                    text = message,
                    style = AppTypography.currentTypography.bodyMedium,
                    color = if (success) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                    modifier = Modifier.testTag("post_gift_outcome"),
                )
            }

            // A null response yields an empty list, so the checks below depend on fetchedResponse
            // itself to tell loading from empty.
            val gifters = fetchedResponse?.gifters.orEmpty()
            // For rooms, at most the first ten gifters are shown, in the order the response gives
            // them.
            when {
                !isRoom -> Unit // The gifter list is only shown for rooms.
                // Once the fetch has finished with a null response, nothing is shown here: neither
                // spinner nor empty text.
                fetchedResponse == null -> if (!loadedOnce) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                        contentAlignment = Alignment.Center,
                    ) { CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp) }
                }
                // Shown only when a response arrived with no gifters.
                gifters.isEmpty() -> Text(
                    text = stringResource(R.string.room_gifters_empty),
                    style = AppTypography.currentTypography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                else -> gifters.take(10).forEach { g ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Each row shows the gifter's avatar, name and coins, with the name taking
                        // the remaining width.
                        UserAvatar(avatarUrl = g.user.avatarUrl, size = 32.dp)
                        Spacer(modifier = Modifier.width(10.dp))
                        // Falls back to the username when the full name is empty or whitespace.
                        Text(
                            text = g.user.fullName.ifBlank { g.user.username },
                            style = AppTypography.currentTypography.bodyMedium,
                            maxLines = 1,
                            modifier = Modifier.weight(1f),
                        )
                        // The coins given by this gifter, as reported in the fetched response.
                        CoinAmount(g.coins)
                    }
                }
            }
        }
    }
}
