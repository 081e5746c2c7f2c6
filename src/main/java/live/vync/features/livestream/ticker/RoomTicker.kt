package live.vync.features.livestream.ticker

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import live.social.R
import live.vync.core.components.gifterBannerColors
import live.vync.core.components.NamedPerson
import live.vync.core.components.VerifiedSentence
import live.vync.core.theme.AppTheme
import live.vync.features.editor.cinema.rememberReduceMotion

private val defaultIndex = 0

private val scrimColor = Color.Black.copy(alpha = 0.5f)

private val avatarBackgroundColor = Color(0xFF3A3D44)

private val comboTextColor = Color(0xFFEF9F27) // gift-orange

/** The little ×N badge that punches in on every gift tap. It snaps oversized
 *  and eases back to neutral whenever the count changes, unless reduced
 *  motion is on. */
@Composable
private fun ComboCount(count: Int) {
    val reduceMotion = rememberReduceMotion()
    val scale = remember { Animatable(1f) }
    LaunchedEffect(count, reduceMotion) {
        if (reduceMotion) return@LaunchedEffect
        // A new count cancels the running effect and snaps up again, so rapid taps restart the pop
        // each time.
        scale.snapTo(1.45f)
        scale.animateTo(1f, tween(220, easing = FastOutSlowInEasing))
    }
    Text(
        text = stringResource(R.string.room_ticker_combo, count),
        style = AppTheme.currentTypography.bodySmall.copy(fontWeight = FontWeight.Bold),
        color = comboTextColor,
        maxLines = 1,
        modifier = Modifier.graphicsLayer {
            scaleX = scale.value
            scaleY = scale.value
        },
    )
}

/** The stacked fan-out queue. Renders [items] as stacked slide-in rows
 *  that trail toward the oldest. It tracks previous items across recompositions
 *  and keeps just-expired items rendered one last loop so they can slide out
 *  via [AnimatedVisibility].
 */
@Composable
fun RoomTicker(
    items: List<TickerItem>,
    modifier: Modifier = Modifier,
) {
    // Mutable bookkeeping held in remember{} so LaunchedEffect(Unit) can mutate
    // the exiting items without causing extra recompositions, and so
    // each instance of this composable gets its own isolated state.
    val exitingItems = remember { mutableMapOf<String, TickerItem>() }
    // A plain array rather than observable state, so storing the last list here never triggers
    // another recomposition.
    val previous = remember { arrayOf<List<TickerItem>>(emptyList()) }
    val removalTrigger = remember { mutableIntStateOf(0) }
    // Read the state so this composable subscribes to its changes and recomposes.
    @Suppress("UNUSED_EXPRESSION")
    removalTrigger.intValue

    val currentKeys = items.mapTo(HashSet()) { it.id }
    // Ids in the last composed list but missing now become exiting rows. For example, a previous
    // list of a, b, c and a current one of b, c records a as exiting.
    for (previousItem in previous[defaultIndex]) {
        if (previousItem.id !in currentKeys) {
            exitingItems[previousItem.id] = previousItem
        }
    }

    // An id that comes back in the live list stops exiting and is rendered only once, as a live
    // row.
    exitingItems.keys.removeAll(currentKeys)

    previous[defaultIndex] = items

    // Render every live item, plus the just-expired ones still recorded in
    // [exitingItems] (so they play their exit). The just-expired ones are
    // recorded synchronously above (before render) so the composition is
    // stable in one frame.
    val renderItems = items + exitingItems.values
    val reversedItems = renderItems.asReversed()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        reversedItems.forEach { item ->
            // Stable per-item identity keeps each line's animations across list
            // reorders.
            key(item.id) {
                val isExiting = exitingItems.containsKey(item.id)
                // Separate mutable state for expired items: they animate out when the transition's targetState is changed to false.
                // These just-expired rows stay in the rendered list for one loop together with a target of false,
                // which is what lowers the visibility and starts the exit animations.
                val childTransitionState = remember { MutableTransitionState(false) }
                childTransitionState.targetState = !isExiting

                // Once an exiting item has finished its exit animation, this effect removes it from the exitingItems map above.
                // It then increments the mutable state above, which forces the composition to re-render,
                // and the item drops out of the render list.
                if (isExiting &&
                    childTransitionState.isIdle &&
                    !childTransitionState.currentState
                ) {
                    // Keyed on Unit, so it runs once while this row sits in this branch. The map
                    // change alone is not observed, so the counter bump below is what drops the
                    // row.
                    LaunchedEffect(Unit) {
                        val id = item.id
                        exitingItems.remove(id)

                        // Bump the observed state so the composition re-renders
                        // and this item leaves the render list for good.
                        removalTrigger.intValue++
                    }
                }

                AnimatedVisibility(
                    visibleState = childTransitionState,
                    enter = slideInHorizontally(
                        animationSpec = tween(260, easing = FastOutSlowInEasing),
                    ) { it / 4 } + fadeIn(tween(260)),
                    exit = fadeOut(tween(200)) + shrinkVertically(tween(200)),
                ) {
                    TickerLine(item = item)
                }
            }
        }
    }
}

@Composable
private fun TickerLine(item: TickerItem) {
    val kind = item.kind
    val giftId = item.giftId
    val giftCount = item.count
    val giftName = item.giftName
    val recipientNames = item.recipientNames
    val name = item.name
    val avatarUrl = item.avatarUrl
    // Join rows get no level colours, which also drops the gifter level from the name badge below.
    val levelColors = if (kind == FanfareKind.JOIN) null
    else gifterBannerColors(item.bannerTier)
    val shape = RoundedCornerShape(14.dp)
    // The scrim is drawn first and the level colours on top of it, inside the same clipped shape.
    Row(
        modifier = Modifier
            .widthIn(max = 240.dp)
            .clip(shape)
            .background(scrimColor)
            .then(
                levelColors?.let {
                    Modifier
                        .background(it.ground)
                        .border(1.dp, it.border, shape)
                }
                    ?: Modifier
            )
            .padding(start = 4.dp, end = 10.dp, top = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(22.dp)
                .clip(CircleShape)
                .background(avatarBackgroundColor),
            contentAlignment = Alignment.Center,
        ) {
            // With no photo, the first letter of the name is shown. An empty name gives an empty
            // circle.
            if (avatarUrl.isNullOrBlank()) {
                Text(
                    text = name.take(1).uppercase(),
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                )
            } else {
                // The uploaded profile photo, when there is one.
                AsyncImage(
                    model = avatarUrl,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp).clip(CircleShape),
                    contentScale = androidx.compose.ui.layout.ContentScale.Crop,
                )
            }
        }
        val text = when (kind) {
            FanfareKind.GIFT ->
                if (recipientNames.isEmpty()) {
                    stringResource(
                        R.string.room_ticker_sent,
                        name,
                        giftName ?: giftId ?: "",
                    )
                } else {
                    stringResource(
                        R.string.room_ticker_sent_to,
                        name,
                        giftName ?: giftId ?: "",
                        recipientsText(recipientNames),
                    )
                }

            FanfareKind.JOIN -> stringResource(R.string.room_ticker_joined, name)

            // Combo echoes and gift streaks name their recipients when there are any.
            FanfareKind.COMBO, FanfareKind.STREAK ->
                if (recipientNames.isEmpty()) {
                    stringResource(
                        R.string.gift_combo_ticker,
                        name,
                        giftName.orEmpty(),
                        giftCount,
                    )
                } else {
                    stringResource(
                        R.string.gift_combo_ticker_to,
                        name,
                        giftName.orEmpty(),
                        giftCount,
                        recipientsText(recipientNames),
                    )
                }
        }
        VerifiedSentence(
            text = text,
            people = listOf(
                NamedPerson(
                    name,
                    null,
                    gifterLevel = if (levelColors != null) item.gifterLevel else null,
                    gifterTier = item.gifterTier,
                ),
            ),
            style = AppTheme.currentTypography.bodySmall,
            color = Color.White,
            maxLines = 1,
        )
        if (kind == FanfareKind.GIFT) {
            val thumb = item.giftThumbUrl
            if (!thumb.isNullOrBlank()) {
                AsyncImage(model = thumb, contentDescription = null, modifier = Modifier.size(24.dp))
            }
        }
        // The ×N badge appears only on gift lines with more than one item.
        if (kind == FanfareKind.GIFT && giftCount > 1) {
            ComboCount(giftCount)
        }
    }
}

@Composable
private fun recipientsText(recipientNames: List<String>): String {
    // At most two names are listed. For example, five recipients give "A, B" plus a count of 3
    // more; two or fewer add no suffix.
    val shown = recipientNames.take(2)
    val extra = (recipientNames.size - 2).coerceAtLeast(0)
    var text = shown.joinToString(", ")
    if (extra > 0) text = stringResource(R.string.gift_recipients_more, text, extra)
    return text
}
